/*
 * Holds one chapter's detail reply as a row of the local content cache and converts it to and from
 * DetailResponse. fromDetailResponse copies a reply into a new row that has no row id, and
 * ComicDatabase.saveEpisodeDetails stores it under the request token. queryEpisodeDetails finds
 * the row again by comic id plus episode id, and toDetailResponse turns it back into a reply
 * flagged as a success.
 */
package app.client.data.local.comic;

import app.network.api.message.DetailResponse;
import app.comic.data.model.PrivacyInfo;
import app.net.api.model.ThumbnailInfo;
import app.storage.local.db.session.DaoSession;
import java.util.List;

public class ComicEpisodeDetails {
    /**
     * Local row id; it is never passed to DetailResponse.
     */
    private Long toonid;
    private String toonmComicId;
    /**
     * Together with toonmComicId, forms the pair queryEpisodeDetails matches on, expecting a
     * single row.
     */
    private String toonmEpisodeId;
    private String toonmEpisodeTitle;
    private String toonmHost;
    private ThumbnailInfo toonmThumbnail;
    private int toonmUnlockCondition;
    private List<ThumbnailInfo> toonmPicsList;
    private List<PrivacyInfo> toonmPrivacyInfoList;
    /**
     * Transient session handle, set through __setDaoSession and used by neither conversion.
     */
    private transient DaoSession daoSession;

    public ComicEpisodeDetails() {
    }

    /**
     * Positional, with the row id first, and fromDetailResponse depends on this order. Lists are
     * kept by reference.
     */
    public ComicEpisodeDetails(Long toonid, String toonmComicId, String toonmEpisodeId, String toonmEpisodeTitle, String toonmHost, ThumbnailInfo toonmThumbnail, int toonmUnlockCondition, List<ThumbnailInfo> toonmPicsList, List<PrivacyInfo> toonmPrivacyInfoList) {
        this.toonid = toonid;
        this.toonmComicId = toonmComicId;
        this.toonmEpisodeId = toonmEpisodeId;
        this.toonmEpisodeTitle = toonmEpisodeTitle;
        this.toonmHost = toonmHost;
        this.toonmThumbnail = toonmThumbnail;
        this.toonmUnlockCondition = toonmUnlockCondition;
        this.toonmPicsList = toonmPicsList;
        this.toonmPrivacyInfoList = toonmPrivacyInfoList;
    }

    public Long getToonid() { return toonid; }
    public void setToonid(Long toonid) { this.toonid = toonid; }
    public String getToonmComicId() { return toonmComicId; }
    public void setToonmComicId(String toonmComicId) { this.toonmComicId = toonmComicId; }
    public String getToonmEpisodeId() { return toonmEpisodeId; }
    public void setToonmEpisodeId(String toonmEpisodeId) { this.toonmEpisodeId = toonmEpisodeId; }
    public String getToonmEpisodeTitle() { return toonmEpisodeTitle; }
    public void setToonmEpisodeTitle(String toonmEpisodeTitle) { this.toonmEpisodeTitle = toonmEpisodeTitle; }
    public String getToonmHost() { return toonmHost; }
    public void setToonmHost(String toonmHost) { this.toonmHost = toonmHost; }
    public ThumbnailInfo getToonmThumbnail() { return toonmThumbnail; }
    public void setToonmThumbnail(ThumbnailInfo toonmThumbnail) { this.toonmThumbnail = toonmThumbnail; }
    public int getToonmUnlockCondition() { return toonmUnlockCondition; }
    public void setToonmUnlockCondition(int toonmUnlockCondition) { this.toonmUnlockCondition = toonmUnlockCondition; }
    public List<ThumbnailInfo> getToonmPicsList() { return toonmPicsList; }
    public void setToonmPicsList(List<ThumbnailInfo> toonmPicsList) { this.toonmPicsList = toonmPicsList; }
    public List<PrivacyInfo> getToonmPrivacyInfoList() { return toonmPrivacyInfoList; }
    public void setToonmPrivacyInfoList(List<PrivacyInfo> toonmPrivacyInfoList) { this.toonmPrivacyInfoList = toonmPrivacyInfoList; }

    /** Null when the chapter has no ids to be found again by. */
    public static ComicEpisodeDetails fromDetailResponse(DetailResponse r) {
        // Both ids are required, because without either one the row could not be found again.
        // ComicDatabase.put skips the null result.
        if (r == null || r.getComicId() == null || r.getEpisodeId() == null) {
            return null;
        }
        return new ComicEpisodeDetails(null, r.getComicId(), r.getEpisodeId(), r.getTitle(), r.getHost(), r.getThumbnail(), r.getUnlockCondition(),
                r.getPics(), r.getPrivacyInfos());
    }

    public DetailResponse toDetailResponse() {
        // Passes the eight stored fields other than the row id, in constructor order.
        DetailResponse r = new DetailResponse(toonmComicId, toonmEpisodeId, toonmEpisodeTitle, toonmHost, toonmThumbnail, toonmUnlockCondition,
                toonmPicsList, toonmPrivacyInfoList);
        // A reply rebuilt from the cache is always flagged successful, since only chapters with
        // both ids were stored.
        r.setSuccess(true);
        return r;
    }

    public void __setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
