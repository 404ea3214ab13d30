// Stand-in for the AnyThink ad SDK's ATSplashAd: loadAd readies a placeholder ad (or reports no ad when ATSDK.failLoads is set), show puts a placeholder view in the container and reports show then dismiss; no network.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATSplashAd {
    private final String placementId;
    private ATSplashAdListener listener;
    private boolean loading;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        if (loading || ready) {
            return;
        }
        loading = true;
        boolean fail = ATSDK.failLoads;
        ATSDK.post(() -> {
            loading = false;
            if (fail) {
                if (listener != null) listener.onNoAdError(ATSDK.noFill(placementId));
            } else {
                ready = true;
                if (listener != null) listener.onAdLoaded(false);
            }
        });
    }

    public void show(Activity activity, ViewGroup container, String scenarioId) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId, scenarioId);
        View placeholder = new View(activity);
        if (container != null) {
            container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ATSDK.post(() -> {
            if (listener != null) listener.onAdShow(info);
        });
        ATSDK.post(() -> {
            if (container != null) container.removeView(placeholder);
            if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
    }
}
