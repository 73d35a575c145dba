/*
 * Payment choices for one host, held as data: row id, host, one PaymentMethodInfo kept apart under
 * the Google name, and a list of PaymentMethodAreaInfo. Values pass through the constructor and
 * accessors unchanged.
 */
package app.data.local.db.purchase;

import app.net.api.model.PaymentMethodAreaInfo;
import app.net.api.model.PaymentMethodInfo;
import app.storage.local.db.session.DaoSession;
import java.util.List;

public class PurchaseAreaInfo {
    private Long toonid;
    private String toonhost;
    /**
     * A single PaymentMethodInfo, the type MethodConverter turns to and from JSON.
     */
    private PaymentMethodInfo toonmGoogleMethod;
    /**
     * Element type matches AreaInfoConverter; the list is stored by reference, not copied.
     */
    private List<PaymentMethodAreaInfo> toonmPaymentMethodAreaInfoList;
    /**
     * transient, so Java serialization skips it.
     */
    private transient DaoSession daoSession;

    public PurchaseAreaInfo() {
    }

    /**
     * Takes the list as given; a null list stays null.
     */
    public PurchaseAreaInfo(Long toonid, String toonhost, PaymentMethodInfo toonmGoogleMethod, List<PaymentMethodAreaInfo> toonmPaymentMethodAreaInfoList) {
        this.toonid = toonid;
        this.toonhost = toonhost;
        this.toonmGoogleMethod = toonmGoogleMethod;
        this.toonmPaymentMethodAreaInfoList = toonmPaymentMethodAreaInfoList;
    }

    public Long getToonid() { return toonid; }
    public void setToonid(Long toonid) { this.toonid = toonid; }
    public String getToonhost() { return toonhost; }
    public void setToonhost(String toonhost) { this.toonhost = toonhost; }
    public PaymentMethodInfo getToonmGoogleMethod() { return toonmGoogleMethod; }
    public void setToonmGoogleMethod(PaymentMethodInfo toonmGoogleMethod) { this.toonmGoogleMethod = toonmGoogleMethod; }
    public List<PaymentMethodAreaInfo> getToonmPaymentMethodAreaInfoList() { return toonmPaymentMethodAreaInfoList; }
    public void setToonmPaymentMethodAreaInfoList(List<PaymentMethodAreaInfo> toonmPaymentMethodAreaInfoList) { this.toonmPaymentMethodAreaInfoList = toonmPaymentMethodAreaInfoList; }

    public void setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
