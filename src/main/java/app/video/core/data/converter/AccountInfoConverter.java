/*
 * Binds the generic JsonConverter to AccountInfo by passing that class to the parent constructor.
 */
package app.video.core.data.converter;

import app.net.api.model.AccountInfo;
import app.storage.local.db.converter.JsonConverter;

public class AccountInfoConverter extends JsonConverter<AccountInfo> {
    public AccountInfoConverter() {
        super(AccountInfo.class);
    }
}
