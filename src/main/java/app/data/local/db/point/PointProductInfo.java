/*
 * One product offered for points, held as plain data: row id, host, product id, a position index,
 * icon, name and an int price. Fields are set through the full constructor or the setters and read
 * back unchanged; the class computes and checks nothing.
 */
package app.data.local.db.point;

import app.storage.local.db.session.DaoSession;

public class PointProductInfo {
    private Long toonid;
    private String toonmHost;
    private String toonmProductId;
    /**
     * An int with no range check; a record built with the no-argument constructor reads 0 here
     * until set.
     */
    private int toonmProductIndex;
    private String toonmProductIcon;
    private String toonmProductName;
    /**
     * A whole number with no unit given here; a negative value is stored as is.
     */
    private int toonmProductPrice;
    /**
     * transient: left out of Java serialization and null until setDaoSession stores one.
     */
    private transient DaoSession daoSession;

    public PointProductInfo() {
    }

    /**
     * Arguments map one to one onto the fields in declaration order.
     */
    public PointProductInfo(Long toonid, String toonmHost, String toonmProductId, int toonmProductIndex, String toonmProductIcon, String toonmProductName, int toonmProductPrice) {
        this.toonid = toonid;
        this.toonmHost = toonmHost;
        this.toonmProductId = toonmProductId;
        this.toonmProductIndex = toonmProductIndex;
        this.toonmProductIcon = toonmProductIcon;
        this.toonmProductName = toonmProductName;
        this.toonmProductPrice = toonmProductPrice;
    }

    public Long getToonid() { return toonid; }
    public void setToonid(Long toonid) { this.toonid = toonid; }
    public String getToonmHost() { return toonmHost; }
    public void setToonmHost(String toonmHost) { this.toonmHost = toonmHost; }
    public String getToonmProductId() { return toonmProductId; }
    public void setToonmProductId(String toonmProductId) { this.toonmProductId = toonmProductId; }
    public int getToonmProductIndex() { return toonmProductIndex; }
    public void setToonmProductIndex(int toonmProductIndex) { this.toonmProductIndex = toonmProductIndex; }
    public String getToonmProductIcon() { return toonmProductIcon; }
    public void setToonmProductIcon(String toonmProductIcon) { this.toonmProductIcon = toonmProductIcon; }
    public String getToonmProductName() { return toonmProductName; }
    public void setToonmProductName(String toonmProductName) { this.toonmProductName = toonmProductName; }
    public int getToonmProductPrice() { return toonmProductPrice; }
    public void setToonmProductPrice(int toonmProductPrice) { this.toonmProductPrice = toonmProductPrice; }

    public void setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
