package app.json.sql;

import java.sql.Timestamp;
import java.util.Date;

import z9.h_2;
import z9.y;
import z9.z_2;

public class SqlTimestampAdapter extends y<Timestamp> {

    public static final z_2 FACTORY = new z_2() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> y<T> a(h_2 gson, fa.a_2<T> typeToken) {
            if (typeToken.a != Timestamp.class) {
                return null;
            }
            // Timestamps reuse the adapter obtained for java.util.Date, so both share one text
            // form.
            final y<Date> dateTypeAdapter = gson.c(new fa.a_2<>(Date.class));
            return (y<T>) new SqlTimestampAdapter(dateTypeAdapter);
        }
    };

    public final y<Date> dateAdapter;

    SqlTimestampAdapter(y<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp a(ga.a_2 in) {
        Date d = dateAdapter.a(in);
        // A null from the delegate stays null. Otherwise the millisecond value carries over.
        return d != null ? new Timestamp(d.getTime()) : null;
    }

    @Override
    public void b(ga.b_2 out, Timestamp value) {
        // Timestamp extends java.util.Date, so the Date adapter writes it directly.
        dateAdapter.b(out, value);
    }
}
