/*
 * Stores a list of TagInfo as one JSON array; the TypeToken subclass keeps the generic element
 * type.
 */
package app.storage.local.db.converter;

import app.remote.api.model.TagInfo;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public class TagInfoListConverter extends JsonConverter<List<TagInfo>> {
    public TagInfoListConverter() {
        super(new TypeToken<List<TagInfo>>() { }.getType());
    }
}
