/*
 * Stores a List<String> as a JSON array; the TypeToken keeps the element type.
 */
package app.storage.local.db.converter;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public class StringListConverter extends JsonConverter<List<String>> {
    public StringListConverter() {
        super(new TypeToken<List<String>>() { }.getType());
    }
}
