package app.net.api.model;

public class PaymentMethodInfo {
    public String methodId;
    public String name;
    public String icon;
    /** What the method buys: the store's product id, its amount (diamonds, or VIP days) and its price. */
    public String productId;
    public long amount;
    public String price;
}
