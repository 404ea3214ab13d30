/*
 * Process-wide static slot that holds one interstitial ad shared between callers.
 */
package app.ads.callbacks;

import android.annotation.SuppressLint;

import com.anythink.interstitial.api.ATInterstitial;

public final class InterstitialHolder {
    @SuppressLint("StaticFieldLeak")
    public static ATInterstitial interstitialAd;
}
