/*
 * Stores a Recommend.RecommendInfo through JsonConverter, with its class as the target type.
 */
package h.u.a.a.f;

import app.network.api.model.Recommend;
import app.storage.local.db.converter.JsonConverter;

public class RecommendInfoConverter extends JsonConverter<Recommend.RecommendInfo> {
    public RecommendInfoConverter() {
        super(Recommend.RecommendInfo.class);
    }
}
