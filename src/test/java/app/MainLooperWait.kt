/*
 * Idles the main looper before every check, so results posted back to the main thread get to run;
 * the first non-null value from get ends the wait.
 */
package app

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.locks.LockSupport

/** Runs the main looper until get() gives a value, for about ten seconds of real time at most. */
fun <T> waitFor(get: () -> T?): T {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        LockSupport.parkNanos(20_000_000) // real time; Thread.sleep would move the looper clock
    }
    throw AssertionError("condition not reached")
}
