/*
 * A slimmer order entity for lists: id, order number, payment platform, amount, currency, create
 * time, order and payment states, pay time and SKU. It has none of OrderInfo's user, area, expiry,
 * pay link or extra parameters. DaoSession registers this class under DBOrderListInfoDao. The
 * accessors only read and write fields, so getSkuId reads toonmSKUId, which is spelled differently
 * from OrderInfo's toonskuId.
 */
package app.toon.core.data.entity;

import app.storage.local.db.session.DaoSession;

public class OrderListInfo {
    /**
     * The id is boxed and may be null, while the primitive fields read 0 or 0.0 when never set.
     */
    private Long toonid;
    private String toonmOrderId;
    private int toonmOrderPaymentPlatform;
    private double toonmOrderAmount;
    private String toonmOrderCurrency;
    private long toonmOrderCreateTime;
    private int toonmOrderState;
    private int toonmOrderPayState;
    private long toonmOrderPayTime;
    private String toonmSKUId;
    /**
     * Being transient, the session is skipped by Java serialization and, by default, by Gson.
     */
    private transient DaoSession daoSession;

    public OrderListInfo() {
    }

    /**
     * Here the SKU comes last, whereas OrderInfo's constructor takes it right after the id. Code
     * that copies one order type into the other must map arguments by name, not by position.
     */
    public OrderListInfo(Long toonid, String toonmOrderId, int toonmOrderPaymentPlatform, double toonmOrderAmount, String toonmOrderCurrency, long toonmOrderCreateTime, int toonmOrderState, int toonmOrderPayState, long toonmOrderPayTime, String toonmSKUId) {
        this.toonid = toonid;
        this.toonmOrderId = toonmOrderId;
        this.toonmOrderPaymentPlatform = toonmOrderPaymentPlatform;
        this.toonmOrderAmount = toonmOrderAmount;
        this.toonmOrderCurrency = toonmOrderCurrency;
        this.toonmOrderCreateTime = toonmOrderCreateTime;
        this.toonmOrderState = toonmOrderState;
        this.toonmOrderPayState = toonmOrderPayState;
        this.toonmOrderPayTime = toonmOrderPayTime;
        this.toonmSKUId = toonmSKUId;
    }

    public Long getId() { return toonid; }
    public void setId(Long toonid) { this.toonid = toonid; }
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
    public int getOrderState() { return toonmOrderState; }
    public void setOrderState(int toonmOrderState) { this.toonmOrderState = toonmOrderState; }
    public int getPayState() { return toonmOrderPayState; }
    public void setPayState(int toonmOrderPayState) { this.toonmOrderPayState = toonmOrderPayState; }
    public long getPayTime() { return toonmOrderPayTime; }
    public void setPayTime(long toonmOrderPayTime) { this.toonmOrderPayTime = toonmOrderPayTime; }
    public String getSkuId() { return toonmSKUId; }
    public void setSkuId(String toonmSKUId) { this.toonmSKUId = toonmSKUId; }

    /**
     * This only stores the session; nothing in this class reads it.
     */
    public void __setDaoSession(DaoSession daoSession) { this.daoSession = daoSession; }
}
