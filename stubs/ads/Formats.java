// Stand-in for the media SDK's internal formatting helper: formats independent of the device locale.
package ads;

import java.util.Locale;

public final class Formats {
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
