// Stand-in for the AnyThink ad SDK's NativeAd: renders the given view into the container, reports an impression on prepare and clicks on the prepared click views.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final ATNativeMaterial material;
    private final ATAdInfo adInfo;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean destroyed;

    public NativeAd(String placementId, String scenarioId) {
        this.material = new ATNativeMaterial(placementId);
        this.adInfo = new ATAdInfo(placementId, scenarioId);
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    /**
     * Always false here, so every ad takes the self-rendered path; in the AnyThink SDK this is
     * true for template-rendered (express) ads.
     */
    public boolean isNativeExpress() {
        return false;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdContainer(ATNativeAdView container, View adView) {
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
    }

    public void prepare(ATNativeAdView container, ATNativePrepareInfo info) {
        if (info != null && info.getClickViewList() != null) {
            for (View v : info.getClickViewList()) {
                v.setOnClickListener(view -> {
                    if (eventListener != null) eventListener.onAdClicked(container, adInfo);
                });
            }
        }
        if (eventListener != null) eventListener.onAdImpressed(container, adInfo);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destory() {
        destroyed = true;
    }

    /**
     * Empty here, as is onResume; in the AnyThink SDK these pause and resume a video ad's
     * playback.
     */
    public void onPause() {
    }

    public void onResume() {
    }
}
