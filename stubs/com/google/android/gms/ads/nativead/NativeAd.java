// Stand-in for Google Mobile Ads' NativeAd: a placeholder ad with fixed assets (headline, body, call to action, icon).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class NativeAd {
    private final String adUnitId;
    private final Image icon;
    private boolean destroyed;

    public NativeAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        this.icon = new Image(new ColorDrawable(0xFF4285F4));
    }

    /**
     * Fixed text here, unlike the SDK's advertiser-supplied assets.
     */
    public String getHeadline() {
        return "Test Ad: " + adUnitId;
    }

    public String getBody() {
        return "Placeholder native ad";
    }

    public String getCallToAction() {
        return "Install";
    }

    /**
     * Never null here; the SDK gives null when the ad has no icon.
     */
    public Image getIcon() {
        return icon;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
