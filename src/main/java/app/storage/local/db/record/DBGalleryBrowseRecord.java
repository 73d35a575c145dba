/*
 * One browse-history row for a gallery: gallery id, picture count, title, thumbnail, browse text,
 * last browse time and content area, read and written through short accessors such as getGalleryId
 * and getLastBrowseTime.
 */
package app.storage.local.db.record;

import app.net.api.model.ThumbnailInfo;
import app.storage.local.db.session.DaoSession;

public class DBGalleryBrowseRecord {
    /**
     * Boxed key that can be null, unlike the primitive columns that read 0 when unset.
     */
    private Long toonid;
    private String toongalleryId;
    private int toonpicsAmount;
    private String toontitle;
    private ThumbnailInfo toonthumbnail;
    /**
     * Browse count kept as text; getTotalBrowse returns it as stored.
     */
    private String toontotalBrowse;
    /**
     * Primitive long with no unit fixed here; it reads 0 until setLastBrowseTime runs.
     */
    private long toonlastBrowseTime;
    private int toonmContentArea;
    private transient DaoSession daoSession;

    public DBGalleryBrowseRecord() {
    }

    /**
     * Parameters follow the field order one for one, id first and content area last.
     */
    public DBGalleryBrowseRecord(Long toonid, String toongalleryId, int toonpicsAmount, String toontitle, ThumbnailInfo toonthumbnail, String toontotalBrowse, long toonlastBrowseTime, int toonmContentArea) {
        this.toonid = toonid;
        this.toongalleryId = toongalleryId;
        this.toonpicsAmount = toonpicsAmount;
        this.toontitle = toontitle;
        this.toonthumbnail = toonthumbnail;
        this.toontotalBrowse = toontotalBrowse;
        this.toonlastBrowseTime = toonlastBrowseTime;
        this.toonmContentArea = toonmContentArea;
    }

    public Long getId() { return toonid; }
    public void setId(Long toonid) { this.toonid = toonid; }
    public String getGalleryId() { return toongalleryId; }
    public void setGalleryId(String toongalleryId) { this.toongalleryId = toongalleryId; }
    public int getPicsAmount() { return toonpicsAmount; }
    public void setPicsAmount(int toonpicsAmount) { this.toonpicsAmount = toonpicsAmount; }
    public String getTitle() { return toontitle; }
    public void setTitle(String toontitle) { this.toontitle = toontitle; }
    public ThumbnailInfo getThumbnail() { return toonthumbnail; }
    public void setThumbnail(ThumbnailInfo toonthumbnail) { this.toonthumbnail = toonthumbnail; }
    public String getTotalBrowse() { return toontotalBrowse; }
    public void setTotalBrowse(String toontotalBrowse) { this.toontotalBrowse = toontotalBrowse; }
    public long getLastBrowseTime() { return toonlastBrowseTime; }
    public void setLastBrowseTime(long toonlastBrowseTime) { this.toonlastBrowseTime = toonlastBrowseTime; }
    public int getContentArea() { return toonmContentArea; }
    public void setContentArea(int toonmContentArea) { this.toonmContentArea = toonmContentArea; }

    /**
     * Uses the __setDaoSession name, as DBGalleryDetailsInfo does, where other entities here use
     * setDaoSession or attachDaoSession.
     */
    public void __setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
