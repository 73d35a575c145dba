package app.video.core.data.converter;

import app.net.api.model.AccountInfo;
import app.storage.local.db.converter.JsonConverter;

public class HistoryInfoConverter2 extends JsonConverter<AccountInfo> {
    public HistoryInfoConverter2() {
        super(AccountInfo.class);
    }
}
