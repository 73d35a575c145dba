/*
 * One favourited comic, held as stored data that also serves as a FavorRecord for display. Its
 * fields hold the row id, favourite id, comic id, episode count, title, thumbnail, total browse
 * text, favourite time and a content area code; the overrides pass some of them to FavorRecord's
 * getters without change. A DaoSession can be attached through __setDaoSession.
 */
package app.database.local.core.favor;

import app.net.api.model.ThumbnailInfo;
import com.nordalix.module_me.bean.FavorRecord;
import app.storage.local.db.session.DaoSession;

public class ComicFavorRecord extends FavorRecord {
    private Long toonid;
    private String toonfavorId;
    private String tooncomicId;
    private int toonepisodesAmount;
    private String toontitle;
    private ThumbnailInfo toonthumbnail;
    private String toontotalBrowse;
    private long toonfavorTime;
    private int toonmContentArea;
    /**
     * transient, so Java serialization skips it.
     */
    private transient DaoSession daoSession;

    public ComicFavorRecord() {
    }

    /**
     * Arguments are stored in parameter order without checks; the thumbnail object is shared, not
     * copied.
     */
    public ComicFavorRecord(Long toonid, String toonfavorId, String tooncomicId, int toonepisodesAmount, String toontitle, ThumbnailInfo toonthumbnail, String toontotalBrowse, long toonfavorTime, int toonmContentArea) {
        this.toonid = toonid;
        this.toonfavorId = toonfavorId;
        this.tooncomicId = tooncomicId;
        this.toonepisodesAmount = toonepisodesAmount;
        this.toontitle = toontitle;
        this.toonthumbnail = toonthumbnail;
        this.toontotalBrowse = toontotalBrowse;
        this.toonfavorTime = toonfavorTime;
        this.toonmContentArea = toonmContentArea;
    }

    public Long getToonid() { return toonid; }
    public void setToonid(Long toonid) { this.toonid = toonid; }
    public String getToonfavorId() { return toonfavorId; }
    public void setToonfavorId(String toonfavorId) { this.toonfavorId = toonfavorId; }
    public String getTooncomicId() { return tooncomicId; }
    public void setTooncomicId(String tooncomicId) { this.tooncomicId = tooncomicId; }
    public int getToonepisodesAmount() { return toonepisodesAmount; }
    public void setToonepisodesAmount(int toonepisodesAmount) { this.toonepisodesAmount = toonepisodesAmount; }
    public String getToontitle() { return toontitle; }
    public void setToontitle(String toontitle) { this.toontitle = toontitle; }
    public ThumbnailInfo getToonthumbnail() { return toonthumbnail; }
    public void setToonthumbnail(ThumbnailInfo toonthumbnail) { this.toonthumbnail = toonthumbnail; }
    public String getToontotalBrowse() { return toontotalBrowse; }
    public void setToontotalBrowse(String toontotalBrowse) { this.toontotalBrowse = toontotalBrowse; }
    public long getToonfavorTime() { return toonfavorTime; }
    public void setToonfavorTime(long toonfavorTime) { this.toonfavorTime = toonfavorTime; }
    public int getToonmContentArea() { return toonmContentArea; }
    public void setToonmContentArea(int toonmContentArea) { this.toonmContentArea = toonmContentArea; }

    public void __setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
    /**
     * The favourite id comes from toonfavorId, not from the row id toonid.
     */
    @Override public String getFavorId() { return toonfavorId; }
    /**
     * The cover is the stored thumbnail itself, and it is null when none was set.
     */
    @Override protected ThumbnailInfo cover() { return toonthumbnail; }
    /**
     * The title and the total browse text serve as the primary and secondary text, returned as the
     * stored Strings.
     */
    @Override public CharSequence getPrimaryText() { return toontitle; }
    @Override public CharSequence getSecondaryText() { return toontotalBrowse; }
    /**
     * Same value as getTooncomicId, under the name other callers use.
     */
    public String getComicId() { return tooncomicId; }
    /**
     * Same value as getToonepisodesAmount.
     */
    public int getChapterCount() { return toonepisodesAmount; }
}
