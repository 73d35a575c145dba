package h.u.a.a.f;

import app.network.api.model.Recommend;
import app.storage.local.db.converter.JsonConverter;

public class TypeConverter extends JsonConverter<Recommend.RecommendInfo> {
    public TypeConverter() {
        super(Recommend.RecommendInfo.class);
    }
}
