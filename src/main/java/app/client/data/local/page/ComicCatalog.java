/*
 * Keeps one catalog entry of a comic as a local row and converts it to and from the network's
 * CatalogItem. fromCatalogItem files the entry under the comic id and source id it is given, then
 * copies the item's chapter fields. toCatalogItem rebuilds an item from those chapter fields and
 * the transient order, without the comic or source id. The order lives only in memory, so a row
 * built through either constructor has a null order until setOrder supplies it.
 */
package app.client.data.local.page;

import app.network.api.model.CatalogItem;
import app.net.api.model.PurchaseInfo;
import app.net.api.model.ThumbnailInfo;
import app.storage.local.db.session.DaoSession;

public class ComicCatalog {
    /**
     * Row id; fromCatalogItem leaves it null.
     */
    private Long toonid;
    /**
     * Holds the comicId argument of fromCatalogItem, not a value taken from the item.
     */
    private String toonmContentId;
    /**
     * Holds the sourceId argument of fromCatalogItem.
     */
    private String toonmContentType;
    private String toonmEpisodeId;
    private String toonmTitle;
    private ThumbnailInfo toonmThumbnail;
    private int toonmUnlockCondition;
    private boolean toonmHasPurchased;
    private PurchaseInfo toonmPurchaseInfo;
    private boolean toonmHasUnlockTimeLimited;
    /**
     * Boxed, so null means no end time was given; CatalogItem receives it unchanged.
     */
    private Long toonmUnlockEndTime;
    private ThumbnailInfo toonmUnlockIcon;
    /**
     * Transient and set by neither constructor, so it sits outside the row's stored fields; only
     * fromCatalogItem and setOrder fill it.
     */
    private transient String order;
    private transient DaoSession daoSession;

    public ComicCatalog() {
    }

    public ComicCatalog(Long toonid, String toonmContentId, String toonmContentType, String toonmEpisodeId, String toonmTitle, ThumbnailInfo toonmThumbnail, int toonmUnlockCondition, boolean toonmHasPurchased, PurchaseInfo toonmPurchaseInfo, boolean toonmHasUnlockTimeLimited, Long toonmUnlockEndTime, ThumbnailInfo toonmUnlockIcon) {
        this.toonid = toonid;
        this.toonmContentId = toonmContentId;
        this.toonmContentType = toonmContentType;
        this.toonmEpisodeId = toonmEpisodeId;
        this.toonmTitle = toonmTitle;
        this.toonmThumbnail = toonmThumbnail;
        this.toonmUnlockCondition = toonmUnlockCondition;
        this.toonmHasPurchased = toonmHasPurchased;
        this.toonmPurchaseInfo = toonmPurchaseInfo;
        this.toonmHasUnlockTimeLimited = toonmHasUnlockTimeLimited;
        this.toonmUnlockEndTime = toonmUnlockEndTime;
        this.toonmUnlockIcon = toonmUnlockIcon;
    }

    public Long getToonid() { return toonid; }
    public void setToonid(Long toonid) { this.toonid = toonid; }
    public String getToonmContentId() { return toonmContentId; }
    public void setToonmContentId(String toonmContentId) { this.toonmContentId = toonmContentId; }
    public String getToonmContentType() { return toonmContentType; }
    public void setToonmContentType(String toonmContentType) { this.toonmContentType = toonmContentType; }
    public String getToonmEpisodeId() { return toonmEpisodeId; }
    public void setToonmEpisodeId(String toonmEpisodeId) { this.toonmEpisodeId = toonmEpisodeId; }
    public String getToonmTitle() { return toonmTitle; }
    public void setToonmTitle(String toonmTitle) { this.toonmTitle = toonmTitle; }
    public ThumbnailInfo getToonmThumbnail() { return toonmThumbnail; }
    public void setToonmThumbnail(ThumbnailInfo toonmThumbnail) { this.toonmThumbnail = toonmThumbnail; }
    public int getToonmUnlockCondition() { return toonmUnlockCondition; }
    public void setToonmUnlockCondition(int toonmUnlockCondition) { this.toonmUnlockCondition = toonmUnlockCondition; }
    public boolean isToonmHasPurchased() { return toonmHasPurchased; }
    public void setToonmHasPurchased(boolean toonmHasPurchased) { this.toonmHasPurchased = toonmHasPurchased; }
    public PurchaseInfo getToonmPurchaseInfo() { return toonmPurchaseInfo; }
    public void setToonmPurchaseInfo(PurchaseInfo toonmPurchaseInfo) { this.toonmPurchaseInfo = toonmPurchaseInfo; }
    public boolean isToonmHasUnlockTimeLimited() { return toonmHasUnlockTimeLimited; }
    public void setToonmHasUnlockTimeLimited(boolean toonmHasUnlockTimeLimited) { this.toonmHasUnlockTimeLimited = toonmHasUnlockTimeLimited; }
    public Long getToonmUnlockEndTime() { return toonmUnlockEndTime; }
    public void setToonmUnlockEndTime(Long toonmUnlockEndTime) { this.toonmUnlockEndTime = toonmUnlockEndTime; }
    public ThumbnailInfo getToonmUnlockIcon() { return toonmUnlockIcon; }
    public void setToonmUnlockIcon(ThumbnailInfo toonmUnlockIcon) { this.toonmUnlockIcon = toonmUnlockIcon; }

    /** The table has no order column: the cache stores rows in order and gives back their rank. */
    public String getOrder() { return order; }
    public void setOrder(String order) { this.order = order; }

    /**
     * Argument order matters: comicId becomes the content id and sourceId the content type. For
     * example, fromCatalogItem("1", "42", item) stores content id "42" and type "1". The item is
     * not null-checked, so a null item fails on its first getter.
     */
    public static ComicCatalog fromCatalogItem(String sourceId, String comicId, CatalogItem item) {
        ComicCatalog c = new ComicCatalog(null, comicId, sourceId, item.getEpisodeId(), item.getTitle(), item.getThumbnail(), item.getUnlockCondition(),
                item.getPurchased(), item.getPurchaseInfo(), item.getUnlockTimeLimited(), item.getUnlockEndTime(), item.getUnlockIcon());
        // Set after construction because the constructor has no order parameter.
        c.order = item.getOrder();
        return c;
    }

    /**
     * Order is the first argument; the content id and type are not carried, so the item alone does
     * not say which comic it belongs to.
     */
    public CatalogItem toCatalogItem() {
        return new CatalogItem(order, toonmEpisodeId, toonmTitle, toonmThumbnail, toonmUnlockCondition, toonmHasPurchased, toonmPurchaseInfo,
                toonmHasUnlockTimeLimited, toonmUnlockEndTime, toonmUnlockIcon);
    }

    public void setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
