/*
 * Binds the shared JsonConverter to Map<String, String>, with the anonymous TypeToken subclass
 * keeping that generic type at runtime despite erasure.
 */
package app.toon.core.data.convert;

import app.storage.local.db.converter.JsonConverter;
import com.google.gson.reflect.TypeToken;
import java.util.Map;

public class ExtraParamsConverter extends JsonConverter<Map<String, String>> {
    public ExtraParamsConverter() {
        super(new TypeToken<Map<String, String>>() { }.getType());
    }
}
