/*
 * Stores LikeInfo through JsonConverter, which is given the plain class.
 */
package h.u.a.a.f;

import app.storage.local.db.converter.JsonConverter;
import h.n.a.g.LikeInfo;

public class LikeInfoConverter extends JsonConverter<LikeInfo> {
    public LikeInfoConverter() {
        super(LikeInfo.class);
    }
}
