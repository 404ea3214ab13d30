/*
 * Gson adapter that reads and writes java.sql.Date as month-name text in the pattern "MMM d,
 * yyyy". FACTORY returns an adapter only when the requested raw type is exactly java.sql.Date, so
 * subclasses and other types go on to other factories. Each adapter owns one SimpleDateFormat,
 * which keeps mutable state, so each parse and format runs under a lock on the adapter. A JSON
 * null maps to a Java null in both directions.
 */
package app.json.sql;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SqlDateAdapter extends TypeAdapter<Date> {
    /**
     * Built with the default locale, so month names are read and written in the device's language.
     */
    public final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Compares the exact class; returning null tells Gson this factory does not handle the
            // type.
            return typeToken.getRawType() == java.sql.Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
        }
    };

    private SqlDateAdapter() {
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        // The null token is consumed so the reader moves past it, then null is returned.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String s = in.nextString();
        synchronized (this) {
            try {
                java.util.Date u = dateFormat.parse(s);
                // The pattern has no time fields, so the result is midnight in the default time
                // zone, stored as milliseconds.
                return new Date(u.getTime());
            } catch (ParseException e) {
                // Wraps the parse error with the bad text and its JSON path, so callers can see
                // where the input failed.
                throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path "
                        + in.getPreviousPath(), e);
            }
        }
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = dateFormat.format(value);
        }
        out.value(dateFormatAsString);
    }
}
