package app.toon.core.data.convert;

import app.storage.local.db.converter.JsonConverter;
import com.google.gson.reflect.TypeToken;
import java.util.Map;

public class OrderInfoHelper extends JsonConverter<Map<String, String>> {
    public OrderInfoHelper() {
        super(new TypeToken<Map<String, String>>() { }.getType());
    }
}
