/*
 * One user feedback entry, held as data: its row id, feedback and user ids, text, host, image
 * list, submit time, a replied flag and the reply info. Values go in through the full constructor
 * or the setters and come back through the getters as stored, with no checks or derived values. A
 * DaoSession can be kept alongside through setDaoSession.
 */
package app.data.local.db.feedback;

import app.net.api.model.FeedbackReplies;
import app.storage.local.db.session.DaoSession;
import java.util.List;

public class ToonFeedback {
    private Long toonid;
    private String toonmFeedbackId;
    private String toonmUserId;
    private String toonmContent;
    private String toonmHost;
    /**
     * Kept by reference: the constructor and setter store the caller's list itself, so later
     * changes to that list show through the getter.
     */
    private List<String> toonmImagesList;
    private long toonmFeedbackTime;
    /**
     * Nothing here ties this flag to toonmReplyInfo; a record can say replied with a null reply or
     * the reverse, so readers must check both.
     */
    private boolean toonmIsReplied;
    private FeedbackReplies.ReplyInfo toonmReplyInfo;
    /**
     * transient, so Java serialization skips it; it is null until setDaoSession is called.
     */
    private transient DaoSession daoSession;

    public ToonFeedback() {
    }

    /**
     * Positional arguments with several String neighbours: swapping two of them still compiles, so
     * call sites must keep this order.
     */
    public ToonFeedback(Long toonid, String toonmFeedbackId, String toonmUserId, String toonmContent, String toonmHost, List<String> toonmImagesList, long toonmFeedbackTime, boolean toonmIsReplied, FeedbackReplies.ReplyInfo toonmReplyInfo) {
        this.toonid = toonid;
        this.toonmFeedbackId = toonmFeedbackId;
        this.toonmUserId = toonmUserId;
        this.toonmContent = toonmContent;
        this.toonmHost = toonmHost;
        this.toonmImagesList = toonmImagesList;
        this.toonmFeedbackTime = toonmFeedbackTime;
        this.toonmIsReplied = toonmIsReplied;
        this.toonmReplyInfo = toonmReplyInfo;
    }

    public Long getToonid() { return toonid; }
    public void setToonid(Long toonid) { this.toonid = toonid; }
    public String getToonmFeedbackId() { return toonmFeedbackId; }
    public void setToonmFeedbackId(String toonmFeedbackId) { this.toonmFeedbackId = toonmFeedbackId; }
    public String getToonmUserId() { return toonmUserId; }
    public void setToonmUserId(String toonmUserId) { this.toonmUserId = toonmUserId; }
    public String getToonmContent() { return toonmContent; }
    public void setToonmContent(String toonmContent) { this.toonmContent = toonmContent; }
    public String getToonmHost() { return toonmHost; }
    public void setToonmHost(String toonmHost) { this.toonmHost = toonmHost; }
    public List<String> getToonmImagesList() { return toonmImagesList; }
    public void setToonmImagesList(List<String> toonmImagesList) { this.toonmImagesList = toonmImagesList; }
    public long getToonmFeedbackTime() { return toonmFeedbackTime; }
    public void setToonmFeedbackTime(long toonmFeedbackTime) { this.toonmFeedbackTime = toonmFeedbackTime; }
    public boolean getToonmIsReplied() { return toonmIsReplied; }
    public void setToonmIsReplied(boolean toonmIsReplied) { this.toonmIsReplied = toonmIsReplied; }
    public FeedbackReplies.ReplyInfo getToonmReplyInfo() { return toonmReplyInfo; }
    public void setToonmReplyInfo(FeedbackReplies.ReplyInfo toonmReplyInfo) { this.toonmReplyInfo = toonmReplyInfo; }

    public void setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
