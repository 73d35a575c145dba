/*
 * JsonConverter for one PurchaseInfo, named by its plain class because no generic type is
 * involved.
 */
package app.storage.db.local.converter;

import app.net.api.model.PurchaseInfo;
import app.storage.local.db.converter.JsonConverter;

public class PurchaseInfoConverter extends JsonConverter<PurchaseInfo> {
    public PurchaseInfoConverter() {
        super(PurchaseInfo.class);
    }
}
