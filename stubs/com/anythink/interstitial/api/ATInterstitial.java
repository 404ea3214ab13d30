// Stand-in for the AnyThink ad SDK's ATInterstitial: load readies a placeholder ad (or fails when ATSDK.failLoads is set), show reports show then close; no network.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean loading;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, ready);
    }

    public void load() {
        if (loading || ready) {
            return;
        }
        loading = true;
        boolean fail = ATSDK.failLoads;
        ATSDK.post(() -> {
            loading = false;
            if (fail) {
                if (listener != null) listener.onInterstitialAdLoadFail(ATSDK.noFill(placementId));
            } else {
                ready = true;
                if (listener != null) listener.onInterstitialAdLoaded();
            }
        });
    }

    public void show(Activity activity, String scenarioId) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId, scenarioId);
        ATSDK.post(() -> {
            if (listener != null) listener.onInterstitialAdShow(info);
        });
        ATSDK.post(() -> {
            if (listener != null) listener.onInterstitialAdClose(info);
        });
    }
}
