/*
 * JsonConverter for one HistoryInfo; its plain class is enough because it has no type parameters.
 */
package app.storage.db.core.converter;

import app.remote.api.model.HistoryInfo;
import app.storage.local.db.converter.JsonConverter;

public class HistoryInfoConverter extends JsonConverter<HistoryInfo> {
    public HistoryInfoConverter() {
        super(HistoryInfo.class);
    }
}
