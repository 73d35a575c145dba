/*
 * Holds one favorited video as a FavorRecord. The full constructor fills every field, and the
 * accessors drop the field prefix. The FavorRecord overrides give the list its cover (the
 * thumbnail), primary text (the title) and secondary text (the browse count).
 */
package app.video.core.data.favor;

import app.net.api.model.ThumbnailInfo;
import com.nordalix.module_me.bean.FavorRecord;
import app.storage.local.db.session.DaoSession;

public class VideoFavorRecord extends FavorRecord {
    private Long toonid;
    private String toonfavorId;
    private String toonvideoId;
    private String toontitle;
    private ThumbnailInfo toonthumbnail;
    /**
     * The browse count is kept as text and shown unchanged as the secondary text, so it carries no
     * numeric formatting rules.
     */
    private String toontotalBrowse;
    private long toonduration;
    private long toonfavorTime;
    private int toonmContentArea;
    /**
     * Because it is transient, Java serialization and Gson's default settings leave the session
     * out, so a restored record has it null until attachDaoSession runs again.
     */
    private transient DaoSession daoSession;

    public VideoFavorRecord() {
    }

    /**
     * The arguments are assigned in declaration order, so a caller passing positional values must
     * keep that order. For example, duration comes before favorTime, and swapping the two longs
     * compiles without error.
     */
    public VideoFavorRecord(Long toonid, String toonfavorId, String toonvideoId, String toontitle, ThumbnailInfo toonthumbnail, String toontotalBrowse, long toonduration, long toonfavorTime, int toonmContentArea) {
        this.toonid = toonid;
        this.toonfavorId = toonfavorId;
        this.toonvideoId = toonvideoId;
        this.toontitle = toontitle;
        this.toonthumbnail = toonthumbnail;
        this.toontotalBrowse = toontotalBrowse;
        this.toonduration = toonduration;
        this.toonfavorTime = toonfavorTime;
        this.toonmContentArea = toonmContentArea;
    }

    public Long getId() { return toonid; }
    public void setId(Long toonid) { this.toonid = toonid; }
    public String getFavorId() { return toonfavorId; }
    public void setFavorId(String toonfavorId) { this.toonfavorId = toonfavorId; }
    public String getVideoId() { return toonvideoId; }
    public void setVideoId(String toonvideoId) { this.toonvideoId = toonvideoId; }
    public String getTitle() { return toontitle; }
    public void setTitle(String toontitle) { this.toontitle = toontitle; }
    public ThumbnailInfo getThumbnail() { return toonthumbnail; }
    public void setThumbnail(ThumbnailInfo toonthumbnail) { this.toonthumbnail = toonthumbnail; }
    public String getTotalBrowse() { return toontotalBrowse; }
    public void setTotalBrowse(String toontotalBrowse) { this.toontotalBrowse = toontotalBrowse; }
    public long getDuration() { return toonduration; }
    public void setDuration(long toonduration) { this.toonduration = toonduration; }
    public long getFavorTime() { return toonfavorTime; }
    public void setFavorTime(long toonfavorTime) { this.toonfavorTime = toonfavorTime; }
    public int getContentArea() { return toonmContentArea; }
    public void setContentArea(int toonmContentArea) { this.toonmContentArea = toonmContentArea; }

    public void attachDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
    /**
     * Returning the thumbnail here makes it the cover the parent record displays.
     */
    @Override protected ThumbnailInfo cover() { return toonthumbnail; }
    @Override public CharSequence getPrimaryText() { return toontitle; }
    @Override public CharSequence getSecondaryText() { return toontotalBrowse; }
    /**
     * Returns the same stored duration as getDuration, with no unit conversion applied.
     */
    public long getDurationSeconds() { return toonduration; }
}
