// Stand-in for Google Mobile Ads' AdRequest: no network; failLoads makes every load report a no-fill error.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    /** When true, every load with any request reports onAdFailedToLoad. */
    public static volatile boolean failLoads;

    protected AdRequest(Builder builder) {
    }

    /** Delivers a load outcome on the main thread, as the SDK does. */
    public static <T> void deliver(AdLoadCallback<T> callback, T ad) {
        boolean fail = failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
