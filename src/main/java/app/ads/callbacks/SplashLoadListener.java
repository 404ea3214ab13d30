/*
 * Splash ad listener that signals readiness by running its Runnable once the splash reports it has
 * loaded, so the caller can then show it. Dismissal, timeout, show and load errors are only
 * logged. A failure therefore never reaches the caller through this listener.
 */
package app.ads.callbacks;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

import kotlin.jvm.internal.Intrinsics;

public final class SplashLoadListener implements ATSplashAdListener {
    public final Runnable onReady;

    public SplashLoadListener(Runnable onReady) {
        this.onReady = onReady;
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo aTSplashAdExtraInfo) {
        log(" 关闭开屏广告 --- topOn ");
    }

    @Override
    public void onAdLoadTimeout() {
        log("开屏 top on time out");
    }

    @Override
    public void onAdLoaded(boolean z) {
        log("topOn openAd load success TopOn 开屏加载成功 " + z);
        // Runs after the log, so the success message appears before anything the caller does with
        // the ready ad.
        this.onReady.run();
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        log(" 开屏 -- 展示  ----  ");
    }

    @Override
    public void onNoAdError(AdError adError) {
        // Logs the error description, or "null" when no error object is passed, and does not
        // notify the caller.
        log("topOn openAd load error " + (adError != null ? adError.getDesc() : null));
    }

    private final void log(String msg) {
        Intrinsics.checkNotNullParameter(msg, "message");
        util.LogUtil.log("log: -- 日志 --  ", msg, "aaa");
    }
}
