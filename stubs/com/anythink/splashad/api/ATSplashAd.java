// Stand-in for the AnyThink ad SDK's ATSplashAd: loadAd readies a placeholder ad (or reports no ad when ATSDK.failLoads is set), show puts a placeholder view in the container and reports show then dismiss; no network.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATSplashAd extends ATBaseAd {
    private ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        super(placementId);
        this.listener = listener;
    }

    /**
     * Empty here; the AnyThink SDK records there that the user reached the scenario, for its
     * statistics.
     */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        startLoad();
    }

    @Override
    protected void onLoaded() {
        if (listener != null) listener.onAdLoaded(false);
    }

    @Override
    protected void onLoadFailed(AdError error) {
        if (listener != null) listener.onNoAdError(error);
    }

    public void show(Activity activity, ViewGroup container, String scenarioId) {
        if (!takeReady()) {
            return;
        }
        ATAdInfo info = new ATAdInfo(placementId, scenarioId);
        View placeholder = new View(activity);
        if (container != null) {
            container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ATSDK.post(() -> {
            if (listener != null) listener.onAdShow(info);
        });
        // Dismiss follows show at once here; in the AnyThink SDK it comes only when the ad is
        // skipped or its countdown ends.
        ATSDK.post(() -> {
            if (container != null) container.removeView(placeholder);
            if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
    }
}
