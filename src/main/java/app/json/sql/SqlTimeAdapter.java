package app.json.sql;

import com.anythink.expressad.advanced.c.e_2;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import z9.h_2;
import z9.u_2;
import z9.y;
import z9.z_2;

/**
 * Uses "hh:mm:ss a", a 12-hour clock with an AM/PM marker. Only time fields are parsed; date
 * fields keep the parser's defaults.
 */
public final class SqlTimeAdapter extends y<Time> {
    public final DateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    public static final z_2 FACTORY = new z_2() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override
        public <T> y<T> a(h_2 gson, fa.a_2<T> typeToken) {
            // Only the exact java.sql.Time class matches. Other types get null.
            return typeToken.a == java.sql.Time.class ? (y<T>) new SqlTimeAdapter() : null;
        }
    };

    private SqlTimeAdapter() {
    }

    @Override
    public Time a(ga.a_2 in) {
        // 9 is the reader's null token
        if (in.e0() == 9) {
            in.a0();
            return null;
        }

        String s = in.c0();
        try {
            // The format instance is shared, so parse runs under the same lock as format.
            synchronized (this) {
                Date u =  timeFormat.parse(s);
                return new Time(u.getTime());
            }
        } catch (ParseException e) {
            // The failing text goes into the message and the ParseException is kept as the cause.
            throw new u_2(e_2.a(in,
                    androidx.activity.result.d_2.c("Failed parsing '", s, "' as SQL Time; at path ")), e);
        }
    }

    @Override
    public void b(ga.b_2 out, Time value) {
        // A null value skips formatting entirely.
        if (value == null) {
            out.j();
            return;
        }
        String timeFormatAsString;
        synchronized (this) {
            timeFormatAsString = timeFormat.format(value);
        }
        out.Q(timeFormatAsString);
    }
}
