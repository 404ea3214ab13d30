/*
 * Gson adapter for java.sql.Timestamp that delegates to whatever adapter the Gson instance has for
 * java.util.Date, so timestamps share the plain date format. Reading converts the returned Date to
 * a Timestamp by its millisecond value. Writing passes the Timestamp straight through, which
 * type-checks because Timestamp extends java.util.Date.
 */
package app.json.sql;

import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SqlTimestampAdapter extends TypeAdapter<Timestamp> {

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if (typeToken.getRawType() != Timestamp.class) {
                return null;
            }
            // Looked up from this Gson instance, so any Date format registered on it also applies
            // to timestamps.
            final TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(TypeToken.get(Date.class));
            return (TypeAdapter<T>) new SqlTimestampAdapter(dateTypeAdapter);
        }
    };

    public final TypeAdapter<Date> dateAdapter;

    SqlTimestampAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        Date d = dateAdapter.read(in);
        // Only getTime is copied, so precision is milliseconds; a null from the delegate stays
        // null.
        return d != null ? new Timestamp(d.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Timestamp value) throws IOException {
        dateAdapter.write(out, value);
    }
}
