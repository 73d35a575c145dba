package h.n.a.g;

public class PurchaseInfo2 {
    public int price;
    public int originalPrice;
}
