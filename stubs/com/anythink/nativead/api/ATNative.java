// Stand-in for the AnyThink ad SDK's ATNative: makeAdRequest readies a placeholder native ad (or fails when ATSDK.failLoads is set); no network.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private boolean loading;
    private boolean ready;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, ready);
    }

    public void makeAdRequest() {
        if (loading) {
            return;
        }
        loading = true;
        boolean fail = ATSDK.failLoads;
        ATSDK.post(() -> {
            loading = false;
            if (fail) {
                if (listener != null) listener.onNativeAdLoadFail(ATSDK.noFill(placementId));
            } else {
                ready = true;
                if (listener != null) listener.onNativeAdLoaded();
            }
        });
    }

    public NativeAd getNativeAd() {
        return getNativeAd("");
    }

    public NativeAd getNativeAd(String scenarioId) {
        if (!ready) {
            return null;
        }
        ready = false;
        return new NativeAd(placementId, scenarioId);
    }
}
