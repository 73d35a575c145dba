/*
 * Holds one stored video-browse entry: ids, title, thumbnail, a total as text, three long timings
 * and a content area number. The fields carry a toon prefix, and the accessors drop it, so getId
 * reads toonid. The empty constructor leaves every field null or 0; the full one sets all fields
 * except the session.
 */
package core.storage.db.greendao.entity;

import app.net.api.model.ThumbnailInfo;
import app.storage.local.db.session.DaoSession;

public class VideoBrowseRecord {
    /**
     * A boxed Long, so it can be null; the other numeric fields are primitives that default to 0.
     */
    private Long toonid;
    private String toonvideoId;
    private String toonrecentEpisodeId;
    private String toontitle;
    private ThumbnailInfo toonthumbnail;
    /**
     * Kept as a String, not a number.
     */
    private String toontotalBrowse;
    private long toonduration;
    private long toonwatchedTime;
    private long toonlastBrowseTime;
    private int toonmContentArea;
    /**
     * Transient, so Java serialization and Gson skip it by default.
     */
    private transient DaoSession daoSession;

    public VideoBrowseRecord() {
    }

    /**
     * The arguments follow the field order; duration, watchedTime and lastBrowseTime are adjacent
     * longs, so swapping two of them still compiles.
     */
    public VideoBrowseRecord(Long toonid, String toonvideoId, String toonrecentEpisodeId, String toontitle, ThumbnailInfo toonthumbnail, String toontotalBrowse, long toonduration, long toonwatchedTime, long toonlastBrowseTime, int toonmContentArea) {
        this.toonid = toonid;
        this.toonvideoId = toonvideoId;
        this.toonrecentEpisodeId = toonrecentEpisodeId;
        this.toontitle = toontitle;
        this.toonthumbnail = toonthumbnail;
        this.toontotalBrowse = toontotalBrowse;
        this.toonduration = toonduration;
        this.toonwatchedTime = toonwatchedTime;
        this.toonlastBrowseTime = toonlastBrowseTime;
        this.toonmContentArea = toonmContentArea;
    }

    public Long getId() { return toonid; }
    public void setId(Long toonid) { this.toonid = toonid; }
    public String getVideoId() { return toonvideoId; }
    public void setVideoId(String toonvideoId) { this.toonvideoId = toonvideoId; }
    public String getRecentEpisodeId() { return toonrecentEpisodeId; }
    public void setRecentEpisodeId(String toonrecentEpisodeId) { this.toonrecentEpisodeId = toonrecentEpisodeId; }
    public String getTitle() { return toontitle; }
    public void setTitle(String toontitle) { this.toontitle = toontitle; }
    public ThumbnailInfo getThumbnail() { return toonthumbnail; }
    public void setThumbnail(ThumbnailInfo toonthumbnail) { this.toonthumbnail = toonthumbnail; }
    public String getTotalBrowse() { return toontotalBrowse; }
    public void setTotalBrowse(String toontotalBrowse) { this.toontotalBrowse = toontotalBrowse; }
    public long getDuration() { return toonduration; }
    public void setDuration(long toonduration) { this.toonduration = toonduration; }
    public long getWatchedTime() { return toonwatchedTime; }
    public void setWatchedTime(long toonwatchedTime) { this.toonwatchedTime = toonwatchedTime; }
    public long getLastBrowseTime() { return toonlastBrowseTime; }
    public void setLastBrowseTime(long toonlastBrowseTime) { this.toonlastBrowseTime = toonlastBrowseTime; }
    public int getContentArea() { return toonmContentArea; }
    public void setContentArea(int toonmContentArea) { this.toonmContentArea = toonmContentArea; }

    public void setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
