/*
 * Holds a comic's detail page as a row of the local content cache and converts it to and from the
 * network model ComicDetail. fromComicDetail copies a ComicDetail field by field into a new row
 * that has no row id, and toComicDetail copies the stored fields back.
 * ComicDatabase.saveComicDetails stores the row under the request token, and queryComicDetails
 * finds it again by toonmComicId. The row id and the attached DaoSession stay on the database side
 * and are never handed to ComicDetail.
 */
package app.client.data.local.comic;

import app.network.api.model.ComicDetail;
import app.net.api.model.AccountInfo;
import app.net.api.model.ThumbnailInfo;
import app.remote.api.model.AuthorInfo;
import app.remote.api.model.HistoryInfo;
import app.remote.api.model.TagInfo;
import app.storage.local.db.session.DaoSession;
import h.n.a.g.LanguageInfo;
import h.n.a.g.LikeInfo;
import app.net.api.model.PurchaseInfo;
import java.util.List;

public class ComicDetailsInfo {
    /**
     * Local row id. fromComicDetail leaves it null and toComicDetail leaves it out, so it never
     * reaches the network model.
     */
    private Long toonid;
    /**
     * The key the cache finds this row by. ComicDatabase.queryComicDetails matches on it and
     * expects a single row, and fromComicDetail returns null when the comic has no id.
     */
    private String toonmComicId;
    private String toonmTitle;
    private int toonmRegion;
    private int toonmOrientation;
    private String toonmDescription;
    /**
     * Tags arrive in two forms, plain strings here and TagInfo objects below, and both are kept as
     * given.
     */
    private List<String> toonmTags;
    private List<TagInfo> toonmTagInfoList;
    private int toonmTotalEpisodes;
    /**
     * Kept as a String, in the same form ComicDetail.getTotalBrowse supplies it.
     */
    private String toonmTotalBrowse;
    private int toonmComicState;
    private int toonmTranslationState;
    /**
     * Filled from ComicDetail.getTranslatedEpisodes. Several fields here have names that differ
     * from the ComicDetail getters that feed them, so match them by position in fromComicDetail.
     */
    private int toonmTranslatedEpisodesAmount;
    private boolean toonmShowMargin;
    private boolean toonmIsOnlyForVIP;
    private int toonmShowType;
    /**
     * Copied from ComicDetail.getHost and handed back unchanged. This entity does nothing with it
     * itself.
     */
    private String toonmHost;
    private ThumbnailInfo toonmThumbnail;
    private AccountInfo toonmSubtitle;
    private boolean toonmAlreadyCollected;
    private HistoryInfo toonmHistoryInfo;
    private AuthorInfo toonauthorInfo;
    private long toonpublishTime;
    private PurchaseInfo toonpurchaseInfo;
    private List<LanguageInfo> toonlanguageList;
    private String firstEpisodeId;
    private String contentArea;
    private LikeInfo likeInfo;
    /**
     * The session the entity is attached to. It is transient, so default Java and Gson
     * serialization leave it out, and neither conversion touches it.
     */
    private transient DaoSession daoSession;

    public ComicDetailsInfo() {
    }

    /**
     * Takes every column, with the row id first. fromComicDetail relies on this positional order,
     * so adding or moving a parameter means updating both conversions. Lists and objects are
     * stored by reference, not copied.
     */
    public ComicDetailsInfo(Long toonid, String toonmComicId, String toonmTitle, int toonmRegion, int toonmOrientation, String toonmDescription, List<String> toonmTags, List<TagInfo> toonmTagInfoList, int toonmTotalEpisodes, String toonmTotalBrowse, int toonmComicState, int toonmTranslationState, int toonmTranslatedEpisodesAmount, boolean toonmShowMargin, boolean toonmIsOnlyForVIP, int toonmShowType, String toonmHost, ThumbnailInfo toonmThumbnail, AccountInfo toonmSubtitle, boolean toonmAlreadyCollected, HistoryInfo toonmHistoryInfo, AuthorInfo toonauthorInfo, long toonpublishTime, PurchaseInfo toonpurchaseInfo, List<LanguageInfo> toonlanguageList, String firstEpisodeId, String contentArea, LikeInfo likeInfo) {
        this.toonid = toonid;
        this.toonmComicId = toonmComicId;
        this.toonmTitle = toonmTitle;
        this.toonmRegion = toonmRegion;
        this.toonmOrientation = toonmOrientation;
        this.toonmDescription = toonmDescription;
        this.toonmTags = toonmTags;
        this.toonmTagInfoList = toonmTagInfoList;
        this.toonmTotalEpisodes = toonmTotalEpisodes;
        this.toonmTotalBrowse = toonmTotalBrowse;
        this.toonmComicState = toonmComicState;
        this.toonmTranslationState = toonmTranslationState;
        this.toonmTranslatedEpisodesAmount = toonmTranslatedEpisodesAmount;
        this.toonmShowMargin = toonmShowMargin;
        this.toonmIsOnlyForVIP = toonmIsOnlyForVIP;
        this.toonmShowType = toonmShowType;
        this.toonmHost = toonmHost;
        this.toonmThumbnail = toonmThumbnail;
        this.toonmSubtitle = toonmSubtitle;
        this.toonmAlreadyCollected = toonmAlreadyCollected;
        this.toonmHistoryInfo = toonmHistoryInfo;
        this.toonauthorInfo = toonauthorInfo;
        this.toonpublishTime = toonpublishTime;
        this.toonpurchaseInfo = toonpurchaseInfo;
        this.toonlanguageList = toonlanguageList;
        this.firstEpisodeId = firstEpisodeId;
        this.contentArea = contentArea;
        this.likeInfo = likeInfo;
    }

    /**
     * Plain accessors with no checks. The list getters return the stored list itself, so changes a
     * caller makes to it show up in this entity.
     */
    public Long getToonid() { return toonid; }
    public void setToonid(Long toonid) { this.toonid = toonid; }
    public String getToonmComicId() { return toonmComicId; }
    public void setToonmComicId(String toonmComicId) { this.toonmComicId = toonmComicId; }
    public String getToonmTitle() { return toonmTitle; }
    public void setToonmTitle(String toonmTitle) { this.toonmTitle = toonmTitle; }
    public int getToonmRegion() { return toonmRegion; }
    public void setToonmRegion(int toonmRegion) { this.toonmRegion = toonmRegion; }
    public int getToonmOrientation() { return toonmOrientation; }
    public void setToonmOrientation(int toonmOrientation) { this.toonmOrientation = toonmOrientation; }
    public String getToonmDescription() { return toonmDescription; }
    public void setToonmDescription(String toonmDescription) { this.toonmDescription = toonmDescription; }
    public List<String> getToonmTags() { return toonmTags; }
    public void setToonmTags(List<String> toonmTags) { this.toonmTags = toonmTags; }
    public List<TagInfo> getToonmTagInfoList() { return toonmTagInfoList; }
    public void setToonmTagInfoList(List<TagInfo> toonmTagInfoList) { this.toonmTagInfoList = toonmTagInfoList; }
    public int getToonmTotalEpisodes() { return toonmTotalEpisodes; }
    public void setToonmTotalEpisodes(int toonmTotalEpisodes) { this.toonmTotalEpisodes = toonmTotalEpisodes; }
    public String getToonmTotalBrowse() { return toonmTotalBrowse; }
    public void setToonmTotalBrowse(String toonmTotalBrowse) { this.toonmTotalBrowse = toonmTotalBrowse; }
    public int getToonmComicState() { return toonmComicState; }
    public void setToonmComicState(int toonmComicState) { this.toonmComicState = toonmComicState; }
    public int getToonmTranslationState() { return toonmTranslationState; }
    public void setToonmTranslationState(int toonmTranslationState) { this.toonmTranslationState = toonmTranslationState; }
    public int getToonmTranslatedEpisodesAmount() { return toonmTranslatedEpisodesAmount; }
    public void setToonmTranslatedEpisodesAmount(int toonmTranslatedEpisodesAmount) { this.toonmTranslatedEpisodesAmount = toonmTranslatedEpisodesAmount; }
    public boolean getToonmShowMargin() { return toonmShowMargin; }
    public void setToonmShowMargin(boolean toonmShowMargin) { this.toonmShowMargin = toonmShowMargin; }
    /**
     * Holds the value ComicDetail.getOnlyForVip gave.
     */
    public boolean getToonmIsOnlyForVIP() { return toonmIsOnlyForVIP; }
    public void setToonmIsOnlyForVIP(boolean toonmIsOnlyForVIP) { this.toonmIsOnlyForVIP = toonmIsOnlyForVIP; }
    public int getToonmShowType() { return toonmShowType; }
    public void setToonmShowType(int toonmShowType) { this.toonmShowType = toonmShowType; }
    public String getToonmHost() { return toonmHost; }
    public void setToonmHost(String toonmHost) { this.toonmHost = toonmHost; }
    public ThumbnailInfo getToonmThumbnail() { return toonmThumbnail; }
    public void setToonmThumbnail(ThumbnailInfo toonmThumbnail) { this.toonmThumbnail = toonmThumbnail; }
    public AccountInfo getToonmSubtitle() { return toonmSubtitle; }
    public void setToonmSubtitle(AccountInfo toonmSubtitle) { this.toonmSubtitle = toonmSubtitle; }
    /**
     * Holds the value ComicDetail.getCollected gave; the history below comes from getHistory.
     */
    public boolean getToonmAlreadyCollected() { return toonmAlreadyCollected; }
    public void setToonmAlreadyCollected(boolean toonmAlreadyCollected) { this.toonmAlreadyCollected = toonmAlreadyCollected; }
    public HistoryInfo getToonmHistoryInfo() { return toonmHistoryInfo; }
    public void setToonmHistoryInfo(HistoryInfo toonmHistoryInfo) { this.toonmHistoryInfo = toonmHistoryInfo; }
    public AuthorInfo getToonauthorInfo() { return toonauthorInfo; }
    public void setToonauthorInfo(AuthorInfo toonauthorInfo) { this.toonauthorInfo = toonauthorInfo; }
    public long getToonpublishTime() { return toonpublishTime; }
    public void setToonpublishTime(long toonpublishTime) { this.toonpublishTime = toonpublishTime; }
    public PurchaseInfo getToonpurchaseInfo() { return toonpurchaseInfo; }
    public void setToonpurchaseInfo(PurchaseInfo toonpurchaseInfo) { this.toonpurchaseInfo = toonpurchaseInfo; }
    public List<LanguageInfo> getToonlanguageList() { return toonlanguageList; }
    public void setToonlanguageList(List<LanguageInfo> toonlanguageList) { this.toonlanguageList = toonlanguageList; }
    public String getFirstEpisodeId() { return firstEpisodeId; }
    public void setFirstEpisodeId(String firstEpisodeId) { this.firstEpisodeId = firstEpisodeId; }
    public String getContentArea() { return contentArea; }
    public void setContentArea(String contentArea) { this.contentArea = contentArea; }
    public LikeInfo getLikeInfo() { return likeInfo; }
    public void setLikeInfo(LikeInfo likeInfo) { this.likeInfo = likeInfo; }

    /** Null for no comic, or one without an id to be found again by. */
    public static ComicDetailsInfo fromComicDetail(ComicDetail d) {
        // A missing comic or comic id gives null, and ComicDatabase.put skips a null row, so such
        // a detail is simply not cached. Without the id, queryComicDetails could never find the
        // row again.
        if (d == null || d.getComicId() == null) {
            return null;
        }
        // Passes a null row id, then the ComicDetail getters in constructor order. For example, a
        // detail with comic id "c1" gives an entity with toonid null and toonmComicId "c1".
        return new ComicDetailsInfo(null, d.getComicId(), d.getTitle(), d.getRegion(), d.getOrientation(), d.getDescription(), d.getTags(),
                d.getTagInfoList(), d.getTotalEpisodes(), d.getTotalBrowse(), d.getComicState(), d.getTranslationState(), d.getTranslatedEpisodes(),
                d.getShowMargin(), d.getOnlyForVip(), d.getShowType(), d.getHost(), d.getThumbnail(), d.getSubtitle(), d.getCollected(),
                d.getHistory(), d.getAuthor(), d.getPublishTime(), d.getPurchaseInfo(), d.getLanguages(), d.getFirstEpisodeId(),
                d.getContentArea(), d.getLikeInfo());
    }

    /**
     * Rebuilds the network model from the 27 stored fields, passing all but toonid and the session
     * in the order the constructor takes them. The ComicDetail constructor is positional, so its
     * parameter order and this call must change together.
     */
    public ComicDetail toComicDetail() {
        return new ComicDetail(toonmComicId, toonmTitle, toonmRegion, toonmOrientation, toonmDescription, toonmTags, toonmTagInfoList,
                toonmTotalEpisodes, toonmTotalBrowse, toonmComicState, toonmTranslationState, toonmTranslatedEpisodesAmount, toonmShowMargin,
                toonmIsOnlyForVIP, toonmShowType, toonmHost, toonmThumbnail, toonmSubtitle, toonmAlreadyCollected, toonmHistoryInfo,
                toonauthorInfo, toonpublishTime, toonpurchaseInfo, toonlanguageList, firstEpisodeId, contentArea, likeInfo);
    }

    /**
     * Attaches the session; it adds no data to either conversion.
     */
    public void setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
