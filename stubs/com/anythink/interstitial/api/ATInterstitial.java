// Stand-in for the AnyThink ad SDK's ATInterstitial: load readies a placeholder ad (or fails when ATSDK.failLoads is set), show reports show then close; no network.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial extends ATBaseAd {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Does nothing here, while AnyThink records that the scenario was entered.
     */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        startLoad();
    }

    @Override
    protected void onLoaded() {
        if (listener != null) listener.onInterstitialAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        if (listener != null) listener.onInterstitialAdLoadFail(error);
    }

    public void show(Activity activity, String scenarioId) {
        if (!takeReady()) {
            return;
        }
        ATAdInfo info = new ATAdInfo(placementId, scenarioId);
        ATSDK.post(() -> {
            if (listener != null) listener.onInterstitialAdShow(info);
        });
        // Close follows show at once here, without the user dismissing the ad as in AnyThink.
        ATSDK.post(() -> {
            if (listener != null) listener.onInterstitialAdClose(info);
        });
    }
}
