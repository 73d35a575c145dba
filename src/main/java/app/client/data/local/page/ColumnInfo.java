/*
 * Stores a page column as a local row and converts it to and from the network's Column model.
 * fromColumn returns null for null and leaves the row id unset. toColumn rebuilds a Column from
 * the index, id and name alone.
 */
package app.client.data.local.page;

import app.network.api.model.Column;
import app.storage.local.db.session.DaoSession;

public class ColumnInfo {
    private Long toonid;
    private int tooncolumnIndex;
    private String tooncolumnId;
    private String tooncolumnName;
    private transient DaoSession daoSession;

    public ColumnInfo() {
    }

    public ColumnInfo(Long toonid, int tooncolumnIndex, String tooncolumnId, String tooncolumnName) {
        this.toonid = toonid;
        this.tooncolumnIndex = tooncolumnIndex;
        this.tooncolumnId = tooncolumnId;
        this.tooncolumnName = tooncolumnName;
    }

    public Long getToonid() { return toonid; }
    public void setToonid(Long toonid) { this.toonid = toonid; }
    public int getTooncolumnIndex() { return tooncolumnIndex; }
    public void setTooncolumnIndex(int tooncolumnIndex) { this.tooncolumnIndex = tooncolumnIndex; }
    public String getTooncolumnId() { return tooncolumnId; }
    public void setTooncolumnId(String tooncolumnId) { this.tooncolumnId = tooncolumnId; }
    public String getTooncolumnName() { return tooncolumnName; }
    public void setTooncolumnName(String tooncolumnName) { this.tooncolumnName = tooncolumnName; }

    public static ColumnInfo fromColumn(Column c) {
        return c == null ? null : new ColumnInfo(null, c.getIndex(), c.getColumnId(), c.getName());
    }

    /**
     * The row id is not carried over; a row from the empty constructor gives index 0 with a null
     * id and name.
     */
    public Column toColumn() {
        return new Column(tooncolumnIndex, tooncolumnId, tooncolumnName);
    }

    public void setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
