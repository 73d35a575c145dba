/*
 * A saved gallery entry that is also a FavorRecord, so code written against FavorRecord reads its
 * id, cover image and two lines of text from these fields. The overrides map the favor id to
 * getFavorId, the thumbnail to cover, the title to the primary text and the total browse string to
 * the secondary text.
 */
package app.storage.local.db.favor;

import app.net.api.model.ThumbnailInfo;
import com.nordalix.module_me.bean.FavorRecord;
import app.storage.local.db.session.DaoSession;

public class GalleryFavorRecord extends FavorRecord {
    private Long toonid;
    /**
     * The favor id and the gallery id are separate strings; getFavorId returns the first,
     * getGalleryId and getToongalleryId the second.
     */
    private String toonfavorId;
    private String toongalleryId;
    /**
     * A count kept on its own; this record holds no picture list to check it against.
     */
    private int toonpicsAmount;
    private String toontitle;
    private ThumbnailInfo toonthumbnail;
    private String toontotalBrowse;
    /**
     * Primitive, so a record made with the no-arg constructor reads 0 until setToonfavorTime runs.
     */
    private long toonfavorTime;
    private int toonmContentArea;
    private transient DaoSession daoSession;

    public GalleryFavorRecord() {
    }

    public GalleryFavorRecord(Long toonid, String toonfavorId, String toongalleryId, int toonpicsAmount, String toontitle, ThumbnailInfo toonthumbnail, String toontotalBrowse, long toonfavorTime, int toonmContentArea) {
        this.toonid = toonid;
        this.toonfavorId = toonfavorId;
        this.toongalleryId = toongalleryId;
        this.toonpicsAmount = toonpicsAmount;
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
    public String getToongalleryId() { return toongalleryId; }
    public void setToongalleryId(String toongalleryId) { this.toongalleryId = toongalleryId; }
    public int getToonpicsAmount() { return toonpicsAmount; }
    public void setToonpicsAmount(int toonpicsAmount) { this.toonpicsAmount = toonpicsAmount; }
    public String getToontitle() { return toontitle; }
    public void setToontitle(String toontitle) { this.toontitle = toontitle; }
    public ThumbnailInfo getToonthumbnail() { return toonthumbnail; }
    public void setToonthumbnail(ThumbnailInfo toonthumbnail) { this.toonthumbnail = toonthumbnail; }
    public String getToontotalBrowse() { return toontotalBrowse; }
    public void setToontotalBrowse(String toontotalBrowse) { this.toontotalBrowse = toontotalBrowse; }
    public long getToonfavorTime() { return toonfavorTime; }
    public void setToonfavorTime(long toonfavorTime) { this.toonfavorTime = toonfavorTime; }
    public int getContentArea() { return toonmContentArea; }
    public void setContentArea(int toonmContentArea) { this.toonmContentArea = toonmContentArea; }

    public void setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
    @Override public String getFavorId() { return toonfavorId; }
    /**
     * Protected, so code outside FavorRecord's package and subclasses reads the same thumbnail
     * through getToonthumbnail.
     */
    @Override protected ThumbnailInfo cover() { return toonthumbnail; }
    /**
     * The String fields are returned as CharSequence unchanged, so a null title or browse string
     * reaches the caller as null.
     */
    @Override public CharSequence getPrimaryText() { return toontitle; }
    @Override public CharSequence getSecondaryText() { return toontotalBrowse; }
    public String getGalleryId() { return toongalleryId; }
}
