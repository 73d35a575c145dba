/*
 * Converts a list of PaymentMethodInfo through JsonConverter; the anonymous TypeToken subclass
 * keeps the generic element type at runtime.
 */
package app.data.local.db.converter;

import app.net.api.model.PaymentMethodInfo;
import app.storage.local.db.converter.JsonConverter;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public class PurchaseConverter extends JsonConverter<List<PaymentMethodInfo>> {
    public PurchaseConverter() {
        super(new TypeToken<List<PaymentMethodInfo>>() { }.getType());
    }
}
