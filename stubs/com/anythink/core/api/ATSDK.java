// Stand-in for the AnyThink (TopOn) ad SDK entry: no network; failLoads makes every load report a no-fill error.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public final class ATSDK {
    /** When true, every AnyThink load reports its load-failure callback. */
    public static volatile boolean failLoads;

    private ATSDK() {
    }

    /** Runs an SDK callback on the main thread, as the SDK does. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static AdError noFill(String placementId) {
        return new AdError("4001", "No fill, placement " + placementId);
    }
}
