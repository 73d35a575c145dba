/*
 * A host-table row that ComicDatabase also uses as the owner record of each content table. It is
 * saved under the table's name and carries the request token whose rows that table holds. Saving
 * it again under the same table name replaces the earlier record.
 */
package app.client.data.local.host;

import app.storage.local.db.session.DaoSession;

public class HostEntity {
    private Long toonid;
    private String tooninterfaceName;
    private String tooncontentType;
    private String toonmHost;
    private transient DaoSession daoSession;

    public HostEntity() {
    }

    public HostEntity(Long toonid, String tooninterfaceName, String tooncontentType, String toonmHost) {
        this.toonid = toonid;
        this.tooninterfaceName = tooninterfaceName;
        this.tooncontentType = tooncontentType;
        this.toonmHost = toonmHost;
    }

    public Long getToonid() { return toonid; }
    public void setToonid(Long toonid) { this.toonid = toonid; }
    public String getInterfaceName() { return tooninterfaceName; }
    public void setInterfaceName(String tooninterfaceName) { this.tooninterfaceName = tooninterfaceName; }
    public String getContentType() { return tooncontentType; }
    public void setContentType(String tooncontentType) { this.tooncontentType = tooncontentType; }
    public String getHost() { return toonmHost; }
    public void setHost(String toonmHost) { this.toonmHost = toonmHost; }

    // Sync-side names: the key is the interface name, the source id the content type, the token the host.
    public void setKey(String key) { setInterfaceName(key); }
    public void setSourceId(String sourceId) { setContentType(sourceId); }
    /**
     * holds() compares the request token with this value, and claim() writes it through setToken
     * when a new token takes over the table.
     */
    public String getToken() { return getHost(); }
    public void setToken(String token) { setHost(token); }

    public void setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
