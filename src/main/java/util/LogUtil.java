/*
 * Logs the prefix and message joined together, at error level, under the given tag.
 */
package util;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String prefix, String msg, String tag) {
        Log.e(tag, prefix + msg);
    }
}
