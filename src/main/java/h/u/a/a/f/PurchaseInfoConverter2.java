package h.u.a.a.f;

import app.storage.local.db.converter.JsonConverter;
import h.n.a.g.PurchaseInfo2;

public class PurchaseInfoConverter2 extends JsonConverter<PurchaseInfo2> {
    public PurchaseInfoConverter2() {
        super(PurchaseInfo2.class);
    }
}
