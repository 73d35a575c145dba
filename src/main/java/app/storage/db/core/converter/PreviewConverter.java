/*
 * JsonConverter for one PreviewInfo, given by its plain class because no generics are involved.
 */
package app.storage.db.core.converter;

import app.remote.api.model.PreviewInfo;
import app.storage.local.db.converter.JsonConverter;

public class PreviewConverter extends JsonConverter<PreviewInfo> {
    public PreviewConverter() {
        super(PreviewInfo.class);
    }
}
