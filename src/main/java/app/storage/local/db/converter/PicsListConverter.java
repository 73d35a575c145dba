/*
 * Stores a list of ThumbnailInfo as one JSON array; the TypeToken subclass keeps the generic
 * element type.
 */
package app.storage.local.db.converter;

import app.net.api.model.ThumbnailInfo;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public class PicsListConverter extends JsonConverter<List<ThumbnailInfo>> {
    public PicsListConverter() {
        super(new TypeToken<List<ThumbnailInfo>>() { }.getType());
    }
}
