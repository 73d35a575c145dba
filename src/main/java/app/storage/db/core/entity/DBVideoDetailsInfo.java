/*
 * Keeps one video's details as a database entity: ids and text, counts and flags, and nested
 * objects for thumbnail, preview, episodes, history and author. It is built either empty and then
 * filled through setters, or in one step by the all-fields constructor. Every accessor reads or
 * writes its field directly, with no checks, defaults or copies. The transient DaoSession is set
 * only through attachDaoSession and is the one field the constructor does not take.
 */
package app.storage.db.core.entity;

import app.net.api.model.ThumbnailInfo;
import app.remote.api.model.AuthorInfo;
import app.remote.api.model.EpisodeInfo;
import app.remote.api.model.HistoryInfo;
import app.remote.api.model.PreviewInfo;
import app.remote.api.model.TagInfo;
import app.storage.local.db.session.DaoSession;
import java.util.List;

public class DBVideoDetailsInfo {
    /**
     * A boxed Long, so it can be null until assigned, unlike the primitive fields, which start at
     * 0 or false.
     */
    private Long toonid;
    /**
     * The video's own id as text, separate from the numeric toonid.
     */
    private String toonmVideoId;
    private String toonmTitle;
    private String toonmDescription;
    /**
     * Set on its own; nothing here keeps it equal to the size of toonmEpisodesInfo.
     */
    private int toonmEpisodesAmount;
    /**
     * Tags appear twice, as plain strings here and as id-name TagInfo objects in the next field;
     * each is set separately, so the two can disagree.
     */
    private List<String> toonmTagsList;
    private List<TagInfo> toonmTagInfoList;
    private List<String> toonmResolutionsList;
    private long toonmDuration;
    /**
     * A primitive, so it reads false when never set rather than unknown.
     */
    private boolean toonmIsOnlyForVIP;
    private int toonmRegion;
    private String toonmHost;
    /**
     * Kept as text, not as a number; no parsing happens in this class.
     */
    private String toonmTotalBrowse;
    private ThumbnailInfo toonmThumbnail;
    /**
     * PreviewConverter handles this same type, as HistoryInfoConverter and EpisodeListConverter
     * handle the types of the history and episode list fields.
     */
    private PreviewInfo toonmPreview;
    private List<EpisodeInfo> toonmEpisodesInfo;
    private boolean toonmHasCollected;
    private HistoryInfo toonmHistoryInfo;
    private AuthorInfo toonauthorInfo;
    private long toonpublishTime;
    private int toonmContentArea;
    /**
     * Marked transient, so Java serialization leaves the session out; it is not among the
     * constructor's parameters.
     */
    private transient DaoSession daoSession;

    /**
     * Leaves references null and primitives at 0 or false, ready to be filled through setters.
     */
    public DBVideoDetailsInfo() {
    }

    /**
     * Takes all 21 stored fields in declaration order. Several neighbours share a type, such as
     * title and description, so a swapped argument still compiles and stores the wrong values.
     */
    public DBVideoDetailsInfo(Long toonid, String toonmVideoId, String toonmTitle, String toonmDescription, int toonmEpisodesAmount, List<String> toonmTagsList, List<TagInfo> toonmTagInfoList, List<String> toonmResolutionsList, long toonmDuration, boolean toonmIsOnlyForVIP, int toonmRegion, String toonmHost, String toonmTotalBrowse, ThumbnailInfo toonmThumbnail, PreviewInfo toonmPreview, List<EpisodeInfo> toonmEpisodesInfo, boolean toonmHasCollected, HistoryInfo toonmHistoryInfo, AuthorInfo toonauthorInfo, long toonpublishTime, int toonmContentArea) {
        this.toonid = toonid;
        this.toonmVideoId = toonmVideoId;
        this.toonmTitle = toonmTitle;
        this.toonmDescription = toonmDescription;
        this.toonmEpisodesAmount = toonmEpisodesAmount;
        // Lists are kept by reference, so later changes by the caller show through this object.
        this.toonmTagsList = toonmTagsList;
        this.toonmTagInfoList = toonmTagInfoList;
        this.toonmResolutionsList = toonmResolutionsList;
        this.toonmDuration = toonmDuration;
        this.toonmIsOnlyForVIP = toonmIsOnlyForVIP;
        this.toonmRegion = toonmRegion;
        this.toonmHost = toonmHost;
        this.toonmTotalBrowse = toonmTotalBrowse;
        this.toonmThumbnail = toonmThumbnail;
        this.toonmPreview = toonmPreview;
        this.toonmEpisodesInfo = toonmEpisodesInfo;
        this.toonmHasCollected = toonmHasCollected;
        this.toonmHistoryInfo = toonmHistoryInfo;
        this.toonauthorInfo = toonauthorInfo;
        this.toonpublishTime = toonpublishTime;
        this.toonmContentArea = toonmContentArea;
    }

    /**
     * Getters return fields as stored, null included, and setters accept any value.
     */
    public Long getToonid() { return toonid; }
    public void setToonid(Long toonid) { this.toonid = toonid; }
    public String getToonmVideoId() { return toonmVideoId; }
    public void setToonmVideoId(String toonmVideoId) { this.toonmVideoId = toonmVideoId; }
    public String getToonmTitle() { return toonmTitle; }
    public void setToonmTitle(String toonmTitle) { this.toonmTitle = toonmTitle; }
    public String getToonmDescription() { return toonmDescription; }
    public void setToonmDescription(String toonmDescription) { this.toonmDescription = toonmDescription; }
    public int getToonmEpisodesAmount() { return toonmEpisodesAmount; }
    public void setToonmEpisodesAmount(int toonmEpisodesAmount) { this.toonmEpisodesAmount = toonmEpisodesAmount; }
    public List<String> getToonmTagsList() { return toonmTagsList; }
    public void setToonmTagsList(List<String> toonmTagsList) { this.toonmTagsList = toonmTagsList; }
    public List<TagInfo> getToonmTagInfoList() { return toonmTagInfoList; }
    public void setToonmTagInfoList(List<TagInfo> toonmTagInfoList) { this.toonmTagInfoList = toonmTagInfoList; }
    public List<String> getToonmResolutionsList() { return toonmResolutionsList; }
    public void setToonmResolutionsList(List<String> toonmResolutionsList) { this.toonmResolutionsList = toonmResolutionsList; }
    public long getToonmDuration() { return toonmDuration; }
    public void setToonmDuration(long toonmDuration) { this.toonmDuration = toonmDuration; }
    /**
     * Named get…, not is…, although it returns a boolean.
     */
    public boolean getToonmIsOnlyForVIP() { return toonmIsOnlyForVIP; }
    public void setToonmIsOnlyForVIP(boolean toonmIsOnlyForVIP) { this.toonmIsOnlyForVIP = toonmIsOnlyForVIP; }
    public int getToonmRegion() { return toonmRegion; }
    public void setToonmRegion(int toonmRegion) { this.toonmRegion = toonmRegion; }
    public String getToonmHost() { return toonmHost; }
    public void setToonmHost(String toonmHost) { this.toonmHost = toonmHost; }
    public String getToonmTotalBrowse() { return toonmTotalBrowse; }
    public void setToonmTotalBrowse(String toonmTotalBrowse) { this.toonmTotalBrowse = toonmTotalBrowse; }
    public ThumbnailInfo getToonmThumbnail() { return toonmThumbnail; }
    public void setToonmThumbnail(ThumbnailInfo toonmThumbnail) { this.toonmThumbnail = toonmThumbnail; }
    public PreviewInfo getToonmPreview() { return toonmPreview; }
    public void setToonmPreview(PreviewInfo toonmPreview) { this.toonmPreview = toonmPreview; }
    public List<EpisodeInfo> getToonmEpisodesInfo() { return toonmEpisodesInfo; }
    public void setToonmEpisodesInfo(List<EpisodeInfo> toonmEpisodesInfo) { this.toonmEpisodesInfo = toonmEpisodesInfo; }
    public boolean getToonmHasCollected() { return toonmHasCollected; }
    public void setToonmHasCollected(boolean toonmHasCollected) { this.toonmHasCollected = toonmHasCollected; }
    public HistoryInfo getToonmHistoryInfo() { return toonmHistoryInfo; }
    public void setToonmHistoryInfo(HistoryInfo toonmHistoryInfo) { this.toonmHistoryInfo = toonmHistoryInfo; }
    public AuthorInfo getToonauthorInfo() { return toonauthorInfo; }
    public void setToonauthorInfo(AuthorInfo toonauthorInfo) { this.toonauthorInfo = toonauthorInfo; }
    public long getToonpublishTime() { return toonpublishTime; }
    public void setToonpublishTime(long toonpublishTime) { this.toonpublishTime = toonpublishTime; }
    public int getToonmContentArea() { return toonmContentArea; }
    public void setToonmContentArea(int toonmContentArea) { this.toonmContentArea = toonmContentArea; }

    /**
     * Only stores the session; this call persists nothing.
     */
    public void attachDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
