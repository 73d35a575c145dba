/*
 * Wraps ReplyInfo, a reply's text and time, used by FeedbackRecord.
 */
package app.net.api.model;

public class FeedbackReplies {

    public static class ReplyInfo {
        public String content;
        public long replyTime;
    }
}
