/*
 * Gson adapter for java.sql.Time that stores values as 12-hour clock text with an AM/PM marker.
 * FACTORY answers only for the exact class java.sql.Time and returns null otherwise, so Gson keeps
 * searching. Reading and writing share one SimpleDateFormat per adapter and synchronize on the
 * adapter around each use. A JSON null stays null.
 */
package app.json.sql;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SqlTimeAdapter extends TypeAdapter<Time> {
    /**
     * Example: 14:05:09 formats as "02:05:09 PM"; the marker text follows the default locale.
     */
    public final DateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == java.sql.Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
        }
    };

    private SqlTimeAdapter() {
    }

    @Override
    public Time read(JsonReader in) throws IOException {
        // The null token is consumed so the reader moves on, then null is returned.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String s = in.nextString();
        try {
            synchronized (this) {
                Date u =  timeFormat.parse(s);
                // The pattern has no date fields, so the parsed time lands on the epoch day before
                // it is converted.
                return new Time(u.getTime());
            }
        } catch (ParseException e) {
            // Rethrown as a JSON error that carries the input text and its path.
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path "
                    + in.getPreviousPath(), e);
        }
    }

    @Override
    public void write(JsonWriter out, Time value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String timeFormatAsString;
        synchronized (this) {
            timeFormatAsString = timeFormat.format(value);
        }
        out.value(timeFormatAsString);
    }
}
