/*
 * Process-wide static slot that holds one splash ad shared between callers.
 */
package app.ads.callbacks;

import android.annotation.SuppressLint;

import com.anythink.splashad.api.ATSplashAd;

public final class SplashAdHolder {
    @SuppressLint("StaticFieldLeak")
    public static ATSplashAd splashAd;
}
