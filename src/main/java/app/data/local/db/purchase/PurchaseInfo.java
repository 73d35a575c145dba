/*
 * Purchase options for one host and subscription type, held as data: row id, an int subscription
 * type, a subtitle, host and a list of PaymentMethodInfo. Values pass through the constructor and
 * accessors unchanged, with no checks.
 */
package app.data.local.db.purchase;

import app.net.api.model.PaymentMethodInfo;
import app.storage.local.db.session.DaoSession;
import java.util.List;

public class PurchaseInfo {
    private Long toonid;
    /**
     * An int code whose values are not defined here; it reads 0 after the no-argument constructor.
     */
    private int toonmSubscriptionType;
    private String toonmSubtitle;
    private String toonmHost;
    /**
     * Element type matches PurchaseConverter; stored by reference, so caller changes to the list
     * show through the getter.
     */
    private List<PaymentMethodInfo> toonmPaymentMethodInfoList;
    /**
     * transient: Java serialization leaves the session out.
     */
    private transient DaoSession daoSession;

    public PurchaseInfo() {
    }

    /**
     * Arguments are stored in parameter order with no validation.
     */
    public PurchaseInfo(Long toonid, int toonmSubscriptionType, String toonmSubtitle, String toonmHost, List<PaymentMethodInfo> toonmPaymentMethodInfoList) {
        this.toonid = toonid;
        this.toonmSubscriptionType = toonmSubscriptionType;
        this.toonmSubtitle = toonmSubtitle;
        this.toonmHost = toonmHost;
        this.toonmPaymentMethodInfoList = toonmPaymentMethodInfoList;
    }

    public Long getToonid() { return toonid; }
    public void setToonid(Long toonid) { this.toonid = toonid; }
    public int getToonmSubscriptionType() { return toonmSubscriptionType; }
    public void setToonmSubscriptionType(int toonmSubscriptionType) { this.toonmSubscriptionType = toonmSubscriptionType; }
    public String getToonmSubtitle() { return toonmSubtitle; }
    public void setToonmSubtitle(String toonmSubtitle) { this.toonmSubtitle = toonmSubtitle; }
    public String getToonmHost() { return toonmHost; }
    public void setToonmHost(String toonmHost) { this.toonmHost = toonmHost; }
    public List<PaymentMethodInfo> getToonmPaymentMethodInfoList() { return toonmPaymentMethodInfoList; }
    public void setToonmPaymentMethodInfoList(List<PaymentMethodInfo> toonmPaymentMethodInfoList) { this.toonmPaymentMethodInfoList = toonmPaymentMethodInfoList; }

    public void setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
