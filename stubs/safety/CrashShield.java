// Stand-in for the Facebook SDK's crash shield (not in the served 5.x SDK): a class whose call failed is marked and skipped afterwards.
package safety;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShield {
    public static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static boolean isCrashing(Object target) {
        return crashing.contains(target);
    }

    public static void handle(Throwable error, Object target) {
        crashing.add(target);
        Log.w("CrashShield", "disabled " + target + " after " + error);
    }
}
