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

    public void setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
