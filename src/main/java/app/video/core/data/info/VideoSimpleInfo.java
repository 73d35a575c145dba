/*
 * Holds the summary of one video: ids, title, thumbnail, episode count, duration, VIP flag, browse
 * count text, region, preview file and content area. The full constructor fills each field in
 * declaration order, and the getters and setters expose them under prefix-free names. It has no
 * behaviour of its own beyond storage, so any value set is returned unchanged.
 */
package app.video.core.data.info;

import app.net.api.model.AccountInfo;
import app.net.api.model.ThumbnailInfo;
import app.storage.local.db.session.DaoSession;

public class VideoSimpleInfo {
    private Long toonid;
    private String toonmVideoId;
    private String toonmTitle;
    private ThumbnailInfo toonmThumbnail;
    private int toonmEpisodeAmount;
    private long toonmDuration;
    /**
     * When this flag is true, the video is marked as reserved for VIP users; isOnlyForVip and
     * setOnlyForVip read and write it.
     */
    private boolean toonmIsOnlyForVIP;
    private String toonmTotalBrowse;
    private int toonmRegion;
    private AccountInfo toonmPreviewFile;
    private int toonmContentArea;
    /**
     * Being transient, the session is skipped by Java serialization and by Gson's default
     * settings, so it must be reattached through attachDaoSession after restoring.
     */
    private transient DaoSession daoSession;

    public VideoSimpleInfo() {
    }

    /**
     * The eleven arguments map one-to-one onto the fields in declaration order. The int parameters
     * episode count, region and content area sit apart, so misplacing one still compiles.
     */
    public VideoSimpleInfo(Long toonid, String toonmVideoId, String toonmTitle, ThumbnailInfo toonmThumbnail, int toonmEpisodeAmount, long toonmDuration, boolean toonmIsOnlyForVIP, String toonmTotalBrowse, int toonmRegion, AccountInfo toonmPreviewFile, int toonmContentArea) {
        this.toonid = toonid;
        this.toonmVideoId = toonmVideoId;
        this.toonmTitle = toonmTitle;
        this.toonmThumbnail = toonmThumbnail;
        this.toonmEpisodeAmount = toonmEpisodeAmount;
        this.toonmDuration = toonmDuration;
        this.toonmIsOnlyForVIP = toonmIsOnlyForVIP;
        this.toonmTotalBrowse = toonmTotalBrowse;
        this.toonmRegion = toonmRegion;
        this.toonmPreviewFile = toonmPreviewFile;
        this.toonmContentArea = toonmContentArea;
    }

    public Long getId() { return toonid; }
    public void setId(Long toonid) { this.toonid = toonid; }
    public String getVideoId() { return toonmVideoId; }
    public void setVideoId(String toonmVideoId) { this.toonmVideoId = toonmVideoId; }
    public String getTitle() { return toonmTitle; }
    public void setTitle(String toonmTitle) { this.toonmTitle = toonmTitle; }
    public ThumbnailInfo getThumbnail() { return toonmThumbnail; }
    public void setThumbnail(ThumbnailInfo toonmThumbnail) { this.toonmThumbnail = toonmThumbnail; }
    /**
     * The plural accessor name reads and writes the singular toonmEpisodeAmount field.
     */
    public int getEpisodesAmount() { return toonmEpisodeAmount; }
    public void setEpisodesAmount(int toonmEpisodeAmount) { this.toonmEpisodeAmount = toonmEpisodeAmount; }
    public long getDuration() { return toonmDuration; }
    public void setDuration(long toonmDuration) { this.toonmDuration = toonmDuration; }
    public boolean isOnlyForVip() { return toonmIsOnlyForVIP; }
    public void setOnlyForVip(boolean toonmIsOnlyForVIP) { this.toonmIsOnlyForVIP = toonmIsOnlyForVIP; }
    public String getTotalBrowse() { return toonmTotalBrowse; }
    public void setTotalBrowse(String toonmTotalBrowse) { this.toonmTotalBrowse = toonmTotalBrowse; }
    public int getRegion() { return toonmRegion; }
    public void setRegion(int toonmRegion) { this.toonmRegion = toonmRegion; }
    public AccountInfo getPreviewFile() { return toonmPreviewFile; }
    public void setPreviewFile(AccountInfo toonmPreviewFile) { this.toonmPreviewFile = toonmPreviewFile; }
    public int getContentArea() { return toonmContentArea; }
    public void setContentArea(int toonmContentArea) { this.toonmContentArea = toonmContentArea; }

    public void attachDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
