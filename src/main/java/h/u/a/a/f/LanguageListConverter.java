/*
 * Stores a List of LanguageInfo through JsonConverter; the TypeToken keeps the element type, which
 * List.class would lose.
 */
package h.u.a.a.f;

import app.storage.local.db.converter.JsonConverter;
import com.google.gson.reflect.TypeToken;
import h.n.a.g.LanguageInfo;
import java.util.List;

public class LanguageListConverter extends JsonConverter<List<LanguageInfo>> {
    public LanguageListConverter() {
        super(new TypeToken<List<LanguageInfo>>() { }.getType());
    }
}
