/*
 * A home-page banner with its index, action type and link, and, in recommendInfo, a content id and
 * content type.
 */
package app.network.api.model;

import app.net.api.model.ThumbnailInfo;

/** A recommendation (banner) of the home page. */
public class Recommend {
    public int index;
    public int actionType;
    public String bannerId;
    public String title;
    public ThumbnailInfo thumbnail;
    public String link;
    public String gapContent;
    public RecommendInfo recommendInfo;

    public static class RecommendInfo {
        public String contentId;
        public int contentType;
    }
}
