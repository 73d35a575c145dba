/*
 * A plain entity holding one order: id, SKU, user and area, order number, payment platform, amount
 * and currency, create, expire and pay times, order and payment states, a pay link and a map of
 * extra parameters. DaoSession registers this class under DBOrderInfoDao, so generic session calls
 * with it go there. The accessors drop the field prefixes (getOrderId reads toonmOrderId, for
 * example) and neither check nor copy, so getExtraParams hands out the stored map itself.
 */
package app.toon.core.data.entity;

import app.storage.local.db.session.DaoSession;
import java.util.Map;

public class OrderInfo {
    /**
     * The id is boxed so an order can have no id (null). Every other number field is primitive and
     * reads 0 when never set.
     */
    private Long toonid;
    private String toonskuId;
    private String toonmUserId;
    private String toonmUserArea;
    private String toonmOrderId;
    private int toonmOrderPaymentPlatform;
    /**
     * The amount is a binary double, so 0.1 + 0.2 gives 0.30000000000000004. Keep this in mind
     * when summing or comparing amounts.
     */
    private double toonmOrderAmount;
    private String toonmOrderCurrency;
    private long toonmOrderCreateTime;
    private long toonmOrderExpireTime;
    private int toonmOrderState;
    private int toonmOrderPayState;
    private long toonmOrderPayTime;
    private String toonmPayLink;
    /**
     * The map is kept exactly as passed to the constructor or setter, so later changes by the
     * caller show through this order.
     */
    private Map<String, String> toonmExtraParams;
    /**
     * Being transient, the session is left out of Java serialization and, by default, out of
     * Gson's output.
     */
    private transient DaoSession daoSession;

    /**
     * Lets code create an empty order and fill it through the setters.
     */
    public OrderInfo() {
    }

    /**
     * Arguments follow the field order. Swapping two neighbours of the same type still compiles,
     * for example create and expire time, or user id and user area, and silently stores them in
     * each other's fields.
     */
    public OrderInfo(Long toonid, String toonskuId, String toonmUserId, String toonmUserArea, String toonmOrderId, int toonmOrderPaymentPlatform, double toonmOrderAmount, String toonmOrderCurrency, long toonmOrderCreateTime, long toonmOrderExpireTime, int toonmOrderState, int toonmOrderPayState, long toonmOrderPayTime, String toonmPayLink, Map<String, String> toonmExtraParams) {
        this.toonid = toonid;
        this.toonskuId = toonskuId;
        this.toonmUserId = toonmUserId;
        this.toonmUserArea = toonmUserArea;
        this.toonmOrderId = toonmOrderId;
        this.toonmOrderPaymentPlatform = toonmOrderPaymentPlatform;
        this.toonmOrderAmount = toonmOrderAmount;
        this.toonmOrderCurrency = toonmOrderCurrency;
        this.toonmOrderCreateTime = toonmOrderCreateTime;
        this.toonmOrderExpireTime = toonmOrderExpireTime;
        this.toonmOrderState = toonmOrderState;
        this.toonmOrderPayState = toonmOrderPayState;
        this.toonmOrderPayTime = toonmOrderPayTime;
        this.toonmPayLink = toonmPayLink;
        this.toonmExtraParams = toonmExtraParams;
    }

    public Long getId() { return toonid; }
    public void setId(Long toonid) { this.toonid = toonid; }
    public String getSkuId() { return toonskuId; }
    public void setSkuId(String toonskuId) { this.toonskuId = toonskuId; }
    public String getUserId() { return toonmUserId; }
    public void setUserId(String toonmUserId) { this.toonmUserId = toonmUserId; }
    public String getUserArea() { return toonmUserArea; }
    public void setUserArea(String toonmUserArea) { this.toonmUserArea = toonmUserArea; }
    public String getOrderId() { return toonmOrderId; }
    public void setOrderId(String toonmOrderId) { this.toonmOrderId = toonmOrderId; }
    public int getPaymentPlatform() { return toonmOrderPaymentPlatform; }
    public void setPaymentPlatform(int toonmOrderPaymentPlatform) { this.toonmOrderPaymentPlatform = toonmOrderPaymentPlatform; }
    public double getOrderAmount() { return toonmOrderAmount; }
    public void setOrderAmount(double toonmOrderAmount) { this.toonmOrderAmount = toonmOrderAmount; }
    public String getCurrency() { return toonmOrderCurrency; }
    public void setCurrency(String toonmOrderCurrency) { this.toonmOrderCurrency = toonmOrderCurrency; }
    public long getCreateTime() { return toonmOrderCreateTime; }
    public void setCreateTime(long toonmOrderCreateTime) { this.toonmOrderCreateTime = toonmOrderCreateTime; }
    public long getExpireTime() { return toonmOrderExpireTime; }
    public void setExpireTime(long toonmOrderExpireTime) { this.toonmOrderExpireTime = toonmOrderExpireTime; }
    public int getOrderState() { return toonmOrderState; }
    public void setOrderState(int toonmOrderState) { this.toonmOrderState = toonmOrderState; }
    public int getPayState() { return toonmOrderPayState; }
    public void setPayState(int toonmOrderPayState) { this.toonmOrderPayState = toonmOrderPayState; }
    public long getPayTime() { return toonmOrderPayTime; }
    public void setPayTime(long toonmOrderPayTime) { this.toonmOrderPayTime = toonmOrderPayTime; }
    public String getPayLink() { return toonmPayLink; }
    public void setPayLink(String toonmPayLink) { this.toonmPayLink = toonmPayLink; }
    public Map<String, String> getExtraParams() { return toonmExtraParams; }
    public void setExtraParams(Map<String, String> toonmExtraParams) { this.toonmExtraParams = toonmExtraParams; }

    /**
     * This only stores the session; nothing in this class reads daoSession.
     */
    public void __setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
