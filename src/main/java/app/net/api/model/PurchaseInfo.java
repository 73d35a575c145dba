/*
 * A price and its original price, carried by comics and chapters.
 */
package app.net.api.model;

public class PurchaseInfo {
    public int price;
    public int originalPrice;
}
