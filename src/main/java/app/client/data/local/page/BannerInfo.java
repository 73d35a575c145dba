/*
 * Holds one banner of a page as a local row and converts it to and from the network's Recommend
 * model. fromRecommend copies every banner field into a new row with no id, and toRecommend copies
 * them back into a fresh Recommend without the id. A round trip therefore keeps the values but not
 * the row's identity. The thumbnail and recommend info are passed by reference, so the row and the
 * model share those objects.
 */
package app.client.data.local.page;

import app.net.api.model.ThumbnailInfo;
import app.network.api.model.Recommend;
import app.storage.local.db.session.DaoSession;

public class BannerInfo {
    /**
     * Row id; it is null on rows made by fromRecommend and is never copied into a Recommend.
     */
    private Long toonid;
    private int toonmBannerIndex;
    private int toonmBannerActionType;
    private String toonmBannerId;
    private String toonmBannerTitle;
    private ThumbnailInfo toonmThumbnail;
    private String toonmBannerLink;
    private String toonmGAPContent;
    private Recommend.RecommendInfo toonmBannerRecommendInfo;
    /**
     * Marked transient so it is not serialized; it is set only through attachDaoSession.
     */
    private transient DaoSession daoSession;

    public BannerInfo() {
    }

    public BannerInfo(Long toonid, int toonmBannerIndex, int toonmBannerActionType, String toonmBannerId, String toonmBannerTitle, ThumbnailInfo toonmThumbnail, String toonmBannerLink, String toonmGAPContent, Recommend.RecommendInfo toonmBannerRecommendInfo) {
        this.toonid = toonid;
        this.toonmBannerIndex = toonmBannerIndex;
        this.toonmBannerActionType = toonmBannerActionType;
        this.toonmBannerId = toonmBannerId;
        this.toonmBannerTitle = toonmBannerTitle;
        this.toonmThumbnail = toonmThumbnail;
        this.toonmBannerLink = toonmBannerLink;
        this.toonmGAPContent = toonmGAPContent;
        this.toonmBannerRecommendInfo = toonmBannerRecommendInfo;
    }

    public Long getId() { return toonid; }
    public void setId(Long toonid) { this.toonid = toonid; }
    public int getIndex() { return toonmBannerIndex; }
    public void setIndex(int toonmBannerIndex) { this.toonmBannerIndex = toonmBannerIndex; }
    public int getActionType() { return toonmBannerActionType; }
    public void setActionType(int toonmBannerActionType) { this.toonmBannerActionType = toonmBannerActionType; }
    public String getBannerId() { return toonmBannerId; }
    public void setBannerId(String toonmBannerId) { this.toonmBannerId = toonmBannerId; }
    public String getTitle() { return toonmBannerTitle; }
    public void setTitle(String toonmBannerTitle) { this.toonmBannerTitle = toonmBannerTitle; }
    public ThumbnailInfo getThumbnail() { return toonmThumbnail; }
    public void setThumbnail(ThumbnailInfo toonmThumbnail) { this.toonmThumbnail = toonmThumbnail; }
    public String getBannerLink() { return toonmBannerLink; }
    public void setBannerLink(String toonmBannerLink) { this.toonmBannerLink = toonmBannerLink; }
    public String getGapContent() { return toonmGAPContent; }
    public void setGapContent(String toonmGAPContent) { this.toonmGAPContent = toonmGAPContent; }
    public Recommend.RecommendInfo getRecommend() { return toonmBannerRecommendInfo; }
    public void setRecommend(Recommend.RecommendInfo toonmBannerRecommendInfo) { this.toonmBannerRecommendInfo = toonmBannerRecommendInfo; }

    /**
     * A null Recommend gives null rather than an empty row; otherwise each of the eight banner
     * fields is copied as it is, nulls included.
     */
    public static BannerInfo fromRecommend(Recommend r) {
        return r == null ? null : new BannerInfo(null, r.index, r.actionType, r.bannerId, r.title, r.thumbnail, r.link, r.gapContent, r.recommendInfo);
    }

    /**
     * Always returns a new Recommend, even for a row built by the empty constructor; there the two
     * ints come back as 0 and the rest as null.
     */
    public Recommend toRecommend() {
        Recommend r = new Recommend();
        r.index = toonmBannerIndex;
        r.actionType = toonmBannerActionType;
        r.bannerId = toonmBannerId;
        r.title = toonmBannerTitle;
        r.thumbnail = toonmThumbnail;
        r.link = toonmBannerLink;
        r.gapContent = toonmGAPContent;
        r.recommendInfo = toonmBannerRecommendInfo;
        return r;
    }

    public void attachDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
