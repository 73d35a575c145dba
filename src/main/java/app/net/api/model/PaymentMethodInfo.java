package app.net.api.model;

public class PaymentMethodInfo {
    public String methodId;
    public String name;
    public String icon;
}
