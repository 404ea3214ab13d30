package app.json.sql;

import com.anythink.expressad.advanced.c.e_2;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import z9.h_2;
import z9.u_2;
import z9.y;
import z9.z_2;

/**
 * Reads and writes java.sql.Date as text like "MMM d, yyyy", using the default locale, so month
 * names follow it.
 */
public final class SqlDateAdapter extends y<Date> {
    public final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    public static final z_2 FACTORY = new z_2() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override
        public <T> y<T> a(h_2 gson, fa.a_2<T> typeToken) {
            // Only the exact java.sql.Date class matches. Subclasses and all other types get null.
            return typeToken.a == java.sql.Date.class ? (y<T>) new SqlDateAdapter() : null;
        }
    };

    private SqlDateAdapter() {
    }

    @Override
    public Date a(ga.a_2 in) {
        // 9 is the reader's null token
        if (in.e0() == 9) {
            in.a0();
            return null;
        }

        String s = in.c0();
        // SimpleDateFormat is not thread-safe, so parse and format share a lock on this adapter.
        synchronized (this) {
            try {
                java.util.Date u = dateFormat.parse(s);
                // Keeps the parsed millisecond value.
                return new Date(u.getTime());
            } catch (ParseException e) {
                // The failing text goes into the message and the ParseException is kept as the
                // cause.
                throw new u_2(e_2.a(in,
                        androidx.activity.result.d_2.c("Failed parsing '", s, "' as SQL Date; at path ")), e);
            }
        }
    }

    @Override
    public void b(ga.b_2 out, Date value) {
        // A null value skips formatting entirely.
        if (value == null) {
            out.j();
            return;
        }
        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = dateFormat.format(value);
        }
        out.Q(dateFormatAsString);
    }
}
