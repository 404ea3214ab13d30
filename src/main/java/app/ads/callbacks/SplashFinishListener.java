/*
 * Splash ad listener that logs each event and runs its completion Runnable when the splash ends.
 * The splash ends either on dismissal or when no ad could be served. Timeout, load and show only
 * log, so the caller keeps waiting until dismissal or the no-ad error.
 */
package app.ads.callbacks;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

import kotlin.jvm.internal.Intrinsics;

public final class SplashFinishListener implements ATSplashAdListener {
    public final Runnable onFinished;

    public SplashFinishListener(Runnable onFinished) {
        this.onFinished = onFinished;
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo aTSplashAdExtraInfo) {
        log(" 关闭开屏广告 --- topOn ");
        // Dismissal hands control back to the caller.
        onFinished.run();
    }

    @Override
    public void onAdLoadTimeout() {
        log("开屏 top on time out");
    }

    @Override
    public void onAdLoaded(boolean z) {
        log("topOn openAd load success TopOn 开屏加载成功 " + z);
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        log("   展示开屏   ----  ");
    }

    @Override
    public void onNoAdError(AdError adError) {
        // adError may be null, so its description is read only when present; otherwise string
        // concatenation logs "null".
        log("topOn openAd load error " + (adError != null ? adError.getDesc() : null));
        // Having no ad counts as finished, so the caller continues.
        onFinished.run();
    }

    private final void log(String msg) {
        Intrinsics.checkNotNullParameter(msg, "message");
        util.LogUtil.log("log: -- 日志 --  ", msg, "aaa");
    }
}
