/*
 * Converts a list of PrivacyInfo through JsonConverter; the anonymous TypeToken subclass keeps the
 * list's element type past erasure.
 */
package app.database.local.core.converter;

import app.comic.data.model.PrivacyInfo;
import app.storage.local.db.converter.JsonConverter;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public class PrivacyInfoListConverter extends JsonConverter<List<PrivacyInfo>> {
    public PrivacyInfoListConverter() {
        super(new TypeToken<List<PrivacyInfo>>() { }.getType());
    }
}
