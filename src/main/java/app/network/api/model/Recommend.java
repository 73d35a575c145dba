package app.network.api.model;

public class Recommend {

    public static class RecommendInfo {
        public String contentId;
        public int contentType;
    }
}
