/*
 * Converts a list of PaymentMethodAreaInfo through JsonConverter; the anonymous TypeToken subclass
 * keeps the element type past erasure.
 */
package app.data.local.db.converter;

import app.net.api.model.PaymentMethodAreaInfo;
import app.storage.local.db.converter.JsonConverter;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public class AreaInfoConverter extends JsonConverter<List<PaymentMethodAreaInfo>> {
    public AreaInfoConverter() {
        super(new TypeToken<List<PaymentMethodAreaInfo>>() { }.getType());
    }
}
