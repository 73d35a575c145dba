/*
 * Lets JsonConverter handle a whole List<EpisodeInfo>; the TypeToken subclass carries the element
 * type, which erasure would drop from List.class.
 */
package app.storage.db.core.converter;

import app.remote.api.model.EpisodeInfo;
import app.storage.local.db.converter.JsonConverter;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public class EpisodeListConverter extends JsonConverter<List<EpisodeInfo>> {
    public EpisodeListConverter() {
        super(new TypeToken<List<EpisodeInfo>>() { }.getType());
    }
}
