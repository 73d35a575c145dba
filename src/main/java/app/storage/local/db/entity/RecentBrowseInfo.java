/*
 * One row of the recently viewed strip: RecentBrowse.record finds the row by type and content id,
 * or builds one, then sets title, thumbnail and browse time and writes it back with
 * insertOrReplace.
 */
package app.storage.local.db.entity;

import app.net.api.model.ThumbnailInfo;
import app.storage.local.db.session.DaoSession;

public class RecentBrowseInfo {
    /**
     * Null on a row that record has just built, and kept from the lookup otherwise, so
     * insertOrReplace overwrites the matched row instead of adding a second one.
     */
    private Long toonid;
    private int toonmType;
    private String toonmContentId;
    /**
     * record never touches host or content area, so a revisited row keeps its earlier values and a
     * new row starts with null and 0.
     */
    private String toonmHost;
    private String toonmTitle;
    private ThumbnailInfo toonmThumbnail;
    /**
     * Set to System.currentTimeMillis() on every record call, so it holds the latest visit in
     * epoch milliseconds.
     */
    private long toonmTime;
    private int toonmContentArea;
    private transient DaoSession daoSession;

    public RecentBrowseInfo() {
    }

    public RecentBrowseInfo(Long toonid, int toonmType, String toonmContentId, String toonmHost, String toonmTitle, ThumbnailInfo toonmThumbnail, long toonmTime, int toonmContentArea) {
        this.toonid = toonid;
        this.toonmType = toonmType;
        this.toonmContentId = toonmContentId;
        this.toonmHost = toonmHost;
        this.toonmTitle = toonmTitle;
        this.toonmThumbnail = toonmThumbnail;
        this.toonmTime = toonmTime;
        this.toonmContentArea = toonmContentArea;
    }

    public Long getId() { return toonid; }
    public void setId(Long toonid) { this.toonid = toonid; }
    public int getType() { return toonmType; }
    public void setType(int toonmType) { this.toonmType = toonmType; }
    public String getContentId() { return toonmContentId; }
    public void setContentId(String toonmContentId) { this.toonmContentId = toonmContentId; }
    public String getHost() { return toonmHost; }
    public void setHost(String toonmHost) { this.toonmHost = toonmHost; }
    public String getTitle() { return toonmTitle; }
    public void setTitle(String toonmTitle) { this.toonmTitle = toonmTitle; }
    public ThumbnailInfo getThumbnail() { return toonmThumbnail; }
    public void setThumbnail(ThumbnailInfo toonmThumbnail) { this.toonmThumbnail = toonmThumbnail; }
    public long getBrowseTime() { return toonmTime; }
    public void setBrowseTime(long toonmTime) { this.toonmTime = toonmTime; }
    public int getContentArea() { return toonmContentArea; }
    public void setContentArea(int toonmContentArea) { this.toonmContentArea = toonmContentArea; }

    public void setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
