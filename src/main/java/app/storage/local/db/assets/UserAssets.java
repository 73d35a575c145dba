/*
 * Holds one user's points and diamond counts as a row keyed by a Long id, together with the user
 * id string the counts belong to.
 */
package app.storage.local.db.assets;

import app.storage.local.db.session.DaoSession;

public class UserAssets {
    private Long toonid;
    private String toonmUserId;
    /**
     * Points and diamonds are primitive longs, so a row built with the no-arg constructor reads 0
     * for both rather than null, while the id stays null.
     */
    private long toonmPoints;
    private long toonmDiamond;
    /**
     * Transient, so Java serialization and a default Gson both skip the session.
     */
    private transient DaoSession daoSession;

    public UserAssets() {
    }

    public UserAssets(Long toonid, String toonmUserId, long toonmPoints, long toonmDiamond) {
        this.toonid = toonid;
        this.toonmUserId = toonmUserId;
        this.toonmPoints = toonmPoints;
        this.toonmDiamond = toonmDiamond;
    }

    public Long getId() { return toonid; }
    public void setId(Long toonid) { this.toonid = toonid; }
    public String getUserId() { return toonmUserId; }
    public void setUserId(String toonmUserId) { this.toonmUserId = toonmUserId; }
    public long getPoints() { return toonmPoints; }
    public void setPoints(long toonmPoints) { this.toonmPoints = toonmPoints; }
    public long getDiamond() { return toonmDiamond; }
    public void setDiamond(long toonmDiamond) { this.toonmDiamond = toonmDiamond; }

    public void setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
