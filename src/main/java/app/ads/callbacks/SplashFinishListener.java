package app.ads.callbacks;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

import rc.j_2;

/**
 * onFinished runs on dismiss or no-ad error. A load timeout only logs and does not release the
 * caller.
 */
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
        // Runs after the log line, once per dismiss event.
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
        log("topOn openAd load error " + (adError != null ? adError.getDesc() : null));
        // A missing ad ends the flow like a dismiss does. A null adError logs "null".
        onFinished.run();
    }

    private final void log(String msg) {
        j_2.h(msg, "message");
        b3.g_2.c("log: -- 日志 --  ", msg, "aaa");
    }
}
