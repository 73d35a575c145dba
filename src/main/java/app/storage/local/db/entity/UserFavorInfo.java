/*
 * Groups a list of content id strings under one host string and one content type string, one group
 * per row.
 */
package app.storage.local.db.entity;

import app.storage.local.db.session.DaoSession;
import java.util.List;

public class UserFavorInfo {
    private Long toonid;
    private String toonhost;
    private String tooncontentType;
    /**
     * Many ids in one field; as a List it needs a converter to fit one column, and setContentIds
     * keeps the caller's list rather than a copy.
     */
    private List<String> tooncontentId;
    /**
     * Transient, so serialization skips the session.
     */
    private transient DaoSession daoSession;

    public UserFavorInfo() {
    }

    public UserFavorInfo(Long toonid, String toonhost, String tooncontentType, List<String> tooncontentId) {
        this.toonid = toonid;
        this.toonhost = toonhost;
        this.tooncontentType = tooncontentType;
        this.tooncontentId = tooncontentId;
    }

    public Long getId() { return toonid; }
    public void setId(Long toonid) { this.toonid = toonid; }
    public String getHost() { return toonhost; }
    public void setHost(String toonhost) { this.toonhost = toonhost; }
    public String getContentType() { return tooncontentType; }
    public void setContentType(String tooncontentType) { this.tooncontentType = tooncontentType; }
    public List<String> getContentIds() { return tooncontentId; }
    public void setContentIds(List<String> tooncontentId) { this.tooncontentId = tooncontentId; }

    public void setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
