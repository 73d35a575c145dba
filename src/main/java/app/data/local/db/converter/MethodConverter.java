/*
 * Converts one PaymentMethodInfo through JsonConverter; a plain class token is enough because the
 * type is not generic.
 */
package app.data.local.db.converter;

import app.net.api.model.PaymentMethodInfo;
import app.storage.local.db.converter.JsonConverter;

public class MethodConverter extends JsonConverter<PaymentMethodInfo> {
    public MethodConverter() {
        super(PaymentMethodInfo.class);
    }
}
