/*
 * Stores one ThumbnailInfo as JSON text in a single column.
 */
package app.storage.local.db.converter;

import app.net.api.model.ThumbnailInfo;

public class ThumbnailConverter extends JsonConverter<ThumbnailInfo> {
    public ThumbnailConverter() {
        super(ThumbnailInfo.class);
    }
}
