/*
 * Holds the full detail view of one gallery as a single row: text fields, layout flags, counts and
 * several model objects and lists. Values go in through the all-field constructor or the setters
 * and come out through getters whose names drop the field prefixes. Lists and model objects are
 * kept by reference, so a caller who changes a list after setting or getting it changes this
 * entity too.
 */
package app.storage.local.db.details;

import app.net.api.model.ThumbnailInfo;
import app.remote.api.model.AuthorInfo;
import app.remote.api.model.TagInfo;
import app.storage.local.db.session.DaoSession;
import java.util.List;

public class DBGalleryDetailsInfo {
    /**
     * Boxed so it can be null, unlike the primitive columns, which read 0 or false when unset.
     */
    private Long toonid;
    private String toonmGalleryId;
    private String toonmTitle;
    private int toonmRegion;
    private String toonmDescription;
    private String toonmHost;
    /**
     * ThumbnailInfo, the two lists and AuthorInfo are not SQLite column types; the JSON converters
     * of this package take exactly these types and turn each into one text column.
     */
    private ThumbnailInfo toonmThumbnail;
    /**
     * Tags are kept twice, as plain strings here and as TagInfo objects in the next field; nothing
     * in this class keeps the two in step.
     */
    private List<String> toonmTagsList;
    private List<TagInfo> toonmTagInfoList;
    /**
     * A String, not a number, so getBrowse returns whatever text was stored, with no parsing.
     */
    private String toonmTotalBrowse;
    private int toonmOrientation;
    private int toonmDisplayType;
    private boolean toonmShowMargin;
    private boolean toonmIsOnlyForVIP;
    /**
     * Stored on its own; nothing here ties it to the size of toonmPicsList, so with a list of 12
     * pictures this can still read 0 if only the list was set.
     */
    private int toonmPicsAmount;
    private List<ThumbnailInfo> toonmPicsList;
    private boolean toonmCollected;
    private AuthorInfo toonauthorInfo;
    private long toonpublishTime;
    private transient DaoSession daoSession;

    /**
     * Leaves every field at its default; callers fill it through the setters.
     */
    public DBGalleryDetailsInfo() {
    }

    /**
     * Parameters follow the field declarations one for one, id first and publish time last, so a
     * new field needs a parameter at the matching place.
     */
    public DBGalleryDetailsInfo(Long toonid, String toonmGalleryId, String toonmTitle, int toonmRegion, String toonmDescription, String toonmHost, ThumbnailInfo toonmThumbnail, List<String> toonmTagsList, List<TagInfo> toonmTagInfoList, String toonmTotalBrowse, int toonmOrientation, int toonmDisplayType, boolean toonmShowMargin, boolean toonmIsOnlyForVIP, int toonmPicsAmount, List<ThumbnailInfo> toonmPicsList, boolean toonmCollected, AuthorInfo toonauthorInfo, long toonpublishTime) {
        this.toonid = toonid;
        this.toonmGalleryId = toonmGalleryId;
        this.toonmTitle = toonmTitle;
        this.toonmRegion = toonmRegion;
        this.toonmDescription = toonmDescription;
        this.toonmHost = toonmHost;
        this.toonmThumbnail = toonmThumbnail;
        this.toonmTagsList = toonmTagsList;
        this.toonmTagInfoList = toonmTagInfoList;
        this.toonmTotalBrowse = toonmTotalBrowse;
        this.toonmOrientation = toonmOrientation;
        this.toonmDisplayType = toonmDisplayType;
        this.toonmShowMargin = toonmShowMargin;
        this.toonmIsOnlyForVIP = toonmIsOnlyForVIP;
        this.toonmPicsAmount = toonmPicsAmount;
        this.toonmPicsList = toonmPicsList;
        this.toonmCollected = toonmCollected;
        this.toonauthorInfo = toonauthorInfo;
        this.toonpublishTime = toonpublishTime;
    }

    public Long getId() { return toonid; }
    public void setId(Long toonid) { this.toonid = toonid; }
    public String getGalleryId() { return toonmGalleryId; }
    public void setGalleryId(String toonmGalleryId) { this.toonmGalleryId = toonmGalleryId; }
    public String getTitle() { return toonmTitle; }
    public void setTitle(String toonmTitle) { this.toonmTitle = toonmTitle; }
    public int getRegion() { return toonmRegion; }
    public void setRegion(int toonmRegion) { this.toonmRegion = toonmRegion; }
    public String getDescription() { return toonmDescription; }
    public void setDescription(String toonmDescription) { this.toonmDescription = toonmDescription; }
    public String getHost() { return toonmHost; }
    public void setHost(String toonmHost) { this.toonmHost = toonmHost; }
    public ThumbnailInfo getThumbnail() { return toonmThumbnail; }
    public void setThumbnail(ThumbnailInfo toonmThumbnail) { this.toonmThumbnail = toonmThumbnail; }
    public List<String> getTags() { return toonmTagsList; }
    public void setTags(List<String> toonmTagsList) { this.toonmTagsList = toonmTagsList; }
    public List<TagInfo> getTagInfoList() { return toonmTagInfoList; }
    public void setTagInfoList(List<TagInfo> toonmTagInfoList) { this.toonmTagInfoList = toonmTagInfoList; }
    /**
     * getBrowse and setBrowse read and write toonmTotalBrowse, just as getTags and setTags read
     * and write the plain string tag list.
     */
    public String getBrowse() { return toonmTotalBrowse; }
    public void setBrowse(String toonmTotalBrowse) { this.toonmTotalBrowse = toonmTotalBrowse; }
    public int getOrientation() { return toonmOrientation; }
    public void setOrientation(int toonmOrientation) { this.toonmOrientation = toonmOrientation; }
    public int getDisplayType() { return toonmDisplayType; }
    public void setDisplayType(int toonmDisplayType) { this.toonmDisplayType = toonmDisplayType; }
    public boolean isShowMargin() { return toonmShowMargin; }
    public void setShowMargin(boolean toonmShowMargin) { this.toonmShowMargin = toonmShowMargin; }
    public boolean isOnlyForVip() { return toonmIsOnlyForVIP; }
    public void setOnlyForVip(boolean toonmIsOnlyForVIP) { this.toonmIsOnlyForVIP = toonmIsOnlyForVIP; }
    public int getPicsAmount() { return toonmPicsAmount; }
    public void setPicsAmount(int toonmPicsAmount) { this.toonmPicsAmount = toonmPicsAmount; }
    public List<ThumbnailInfo> getPicsList() { return toonmPicsList; }
    public void setPicsList(List<ThumbnailInfo> toonmPicsList) { this.toonmPicsList = toonmPicsList; }
    public boolean isCollected() { return toonmCollected; }
    public void setCollected(boolean toonmCollected) { this.toonmCollected = toonmCollected; }
    public AuthorInfo getAuthorInfo() { return toonauthorInfo; }
    public void setAuthorInfo(AuthorInfo toonauthorInfo) { this.toonauthorInfo = toonauthorInfo; }
    public long getPublishTime() { return toonpublishTime; }
    public void setPublishTime(long toonpublishTime) { this.toonpublishTime = toonpublishTime; }

    public void __setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
