/*
 * One browse-history row for a novel: novel id, episode count, the most recent episode id, title,
 * thumbnail, browse text, last browse time and content area. It has the same shape as
 * DBGalleryBrowseRecord with episodes in place of pictures, but its accessors keep the full field
 * names.
 */
package app.storage.local.db.novel;

import app.net.api.model.ThumbnailInfo;
import app.storage.local.db.session.DaoSession;

public class NovelBrowseRecord {
    private Long toonid;
    private String toonnovelId;
    /**
     * The episode count and the recent episode id are separate fields; nothing here checks that
     * the episode id belongs to the novel or that the count is above 0.
     */
    private int toonepisodesAmount;
    private String toonrecentEpisodeId;
    private String toontitle;
    private ThumbnailInfo toonthumbnail;
    private String toontotalBrowse;
    /**
     * Primitive long, so a record made with the no-arg constructor reads 0 until
     * setToonlastBrowseTime runs.
     */
    private long toonlastBrowseTime;
    private int toonmContentArea;
    private transient DaoSession daoSession;

    public NovelBrowseRecord() {
    }

    /**
     * Parameters follow the field order, id first and content area last.
     */
    public NovelBrowseRecord(Long toonid, String toonnovelId, int toonepisodesAmount, String toonrecentEpisodeId, String toontitle, ThumbnailInfo toonthumbnail, String toontotalBrowse, long toonlastBrowseTime, int toonmContentArea) {
        this.toonid = toonid;
        this.toonnovelId = toonnovelId;
        this.toonepisodesAmount = toonepisodesAmount;
        this.toonrecentEpisodeId = toonrecentEpisodeId;
        this.toontitle = toontitle;
        this.toonthumbnail = toonthumbnail;
        this.toontotalBrowse = toontotalBrowse;
        this.toonlastBrowseTime = toonlastBrowseTime;
        this.toonmContentArea = toonmContentArea;
    }

    public Long getToonid() { return toonid; }
    public void setToonid(Long toonid) { this.toonid = toonid; }
    public String getToonnovelId() { return toonnovelId; }
    public void setToonnovelId(String toonnovelId) { this.toonnovelId = toonnovelId; }
    public int getToonepisodesAmount() { return toonepisodesAmount; }
    public void setToonepisodesAmount(int toonepisodesAmount) { this.toonepisodesAmount = toonepisodesAmount; }
    public String getToonrecentEpisodeId() { return toonrecentEpisodeId; }
    public void setToonrecentEpisodeId(String toonrecentEpisodeId) { this.toonrecentEpisodeId = toonrecentEpisodeId; }
    public String getToontitle() { return toontitle; }
    public void setToontitle(String toontitle) { this.toontitle = toontitle; }
    public ThumbnailInfo getToonthumbnail() { return toonthumbnail; }
    public void setToonthumbnail(ThumbnailInfo toonthumbnail) { this.toonthumbnail = toonthumbnail; }
    public String getToontotalBrowse() { return toontotalBrowse; }
    public void setToontotalBrowse(String toontotalBrowse) { this.toontotalBrowse = toontotalBrowse; }
    public long getToonlastBrowseTime() { return toonlastBrowseTime; }
    public void setToonlastBrowseTime(long toonlastBrowseTime) { this.toonlastBrowseTime = toonlastBrowseTime; }
    public int getToonmContentArea() { return toonmContentArea; }
    public void setToonmContentArea(int toonmContentArea) { this.toonmContentArea = toonmContentArea; }

    /**
     * The session is attached through attachDaoSession and kept in a transient field, so
     * serialization skips it.
     */
    public void attachDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
