/*
 * Sends named events to Firebase Analytics with no parameters. As an AdCallback, it writes each ad
 * stage to the local log rather than to Firebase.
 */
package analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.callback.AdCallback;
import util.LogUtil;

/**
 * Event logging through Firebase Analytics; as an ad callback it logs the ad's progress.
 */
public class Analytics implements AdCallback {
    public static FirebaseAnalytics firebaseAnalytics;

    public static void logEvent(Context context, String name) {
        // The shared instance is fetched on the first logEvent and reused afterwards, so the
        // context passed by later calls is ignored.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        firebaseAnalytics.logEvent(name, null);
    }

    @Override
    public void onAdLoaded() {
        LogUtil.log("log: -- 日志 --  ", "ad loaded", "aaa");
    }

    @Override
    public void onFailure(String errorMessage, Integer code) {
        // The code is boxed and may be null, which prints as the word null.
        LogUtil.log("log: -- 日志 --  ", "ad failed " + code + " " + errorMessage, "aaa");
    }

    @Override
    public void onAdShown() {
        LogUtil.log("log: -- 日志 --  ", "ad shown", "aaa");
    }

    @Override
    public void onAdDismissed() {
        LogUtil.log("log: -- 日志 --  ", "ad dismissed", "aaa");
    }

    @Override
    public void onAdClicked() {
        LogUtil.log("log: -- 日志 --  ", "ad clicked", "aaa");
    }
}
