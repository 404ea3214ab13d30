// Stand-in for the AnyThink ad SDK's ATNative: makeAdRequest readies a placeholder native ad (or fails when ATSDK.failLoads is set); no network.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.AdError;

public class ATNative extends ATBaseAd {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId);
        this.listener = listener;
    }

    /**
     * Does nothing here, while AnyThink records that the scenario was entered.
     */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    /** A request while an ad is ready loads a fresh one. */
    public void makeAdRequest() {
        if (!loading) {
            ready = false;
        }
        startLoad();
    }

    @Override
    protected void onLoaded() {
        if (listener != null) listener.onNativeAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        if (listener != null) listener.onNativeAdLoadFail(error);
    }

    public NativeAd getNativeAd() {
        return getNativeAd("");
    }

    public NativeAd getNativeAd(String scenarioId) {
        if (!takeReady()) {
            return null;
        }
        return new NativeAd(placementId, scenarioId);
    }
}
