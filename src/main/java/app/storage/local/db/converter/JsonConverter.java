package app.storage.local.db.converter;

import com.google.gson.Gson;
import java.lang.reflect.Type;
import org.greenrobot.greendao.converter.PropertyConverter;

/** Stores a model in one TEXT column as JSON, so the model read back is the model written. */
public class JsonConverter<T> implements PropertyConverter<T, String> {
    private static final Gson GSON = new Gson();
    private final Type type;

    protected JsonConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convertToEntityProperty(String databaseValue) {
        return GSON.fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(T entityProperty) {
        return GSON.toJson(entityProperty, type);
    }
}
