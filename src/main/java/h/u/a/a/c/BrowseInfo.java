/*
 * Holds one stored browse entry: an id, a content type, a host and a list of content ids. The
 * fields carry a toon prefix, and the accessors drop it. The empty constructor leaves everything
 * null.
 */
package h.u.a.a.c;

import app.storage.local.db.session.DaoSession;
import java.util.List;

public class BrowseInfo {
    private Long toonid;
    private String tooncontentType;
    private String toonhost;
    /**
     * The constructor and the setter store the caller's list itself, so later changes to that list
     * show here.
     */
    private List<String> tooncontentIds;
    /**
     * Transient, so Java serialization and Gson skip it by default.
     */
    private transient DaoSession daoSession;

    public BrowseInfo() {
    }

    public BrowseInfo(Long toonid, String tooncontentType, String toonhost, List<String> tooncontentIds) {
        this.toonid = toonid;
        this.tooncontentType = tooncontentType;
        this.toonhost = toonhost;
        this.tooncontentIds = tooncontentIds;
    }

    public Long getId() { return toonid; }
    public void setId(Long toonid) { this.toonid = toonid; }
    public String getContentType() { return tooncontentType; }
    public void setContentType(String tooncontentType) { this.tooncontentType = tooncontentType; }
    public String getHost() { return toonhost; }
    public void setHost(String toonhost) { this.toonhost = toonhost; }
    public List<String> getContentIds() { return tooncontentIds; }
    public void setContentIds(List<String> tooncontentIds) { this.tooncontentIds = tooncontentIds; }

    public void attachDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
