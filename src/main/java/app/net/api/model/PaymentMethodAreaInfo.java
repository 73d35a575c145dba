/*
 * Groups the payment methods offered under one area string.
 */
package app.net.api.model;

import java.util.List;

public class PaymentMethodAreaInfo {
    public String area;
    public List<PaymentMethodInfo> methods;
}
