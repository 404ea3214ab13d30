/*
 * Interstitial ad listener that mostly logs events; its single side effect is running a fallback
 * Runnable when loading fails. Close, video error and the other callbacks only log or do nothing.
 * This listener therefore never reports that a shown ad has ended.
 */
package app.ads.callbacks;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoggingListener implements ATInterstitialListener {
    /**
     * Run only from the load-failure callback, so the caller can carry on without an ad.
     */
    public final Runnable fallbackAction;

    public InterstitialLoggingListener(Runnable fallbackAction) {
        this.fallbackAction = fallbackAction;
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        Intrinsics.checkNotNullParameter(atAdInfo, "atAdInfo");
        log(" 点击 广告类型 " + atAdInfo.getNetworkFirmId() + " ");
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        // Beyond the null check, closing does nothing, so dismissal is not passed on to the
        // caller.
        Intrinsics.checkNotNullParameter(atAdInfo, "atAdInfo");
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        log("onInterstitialAdLoadFail:  top ad load error " + adError.getFullErrorInfo());
        // The only point where control is handed back to the caller.
        fallbackAction.run();
    }

    @Override
    public void onInterstitialAdLoaded() {
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        Intrinsics.checkNotNullParameter(atAdInfo, "atAdInfo");
        log(" 展示  广告类型  " + atAdInfo.getNetworkFirmId() + " ");
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        Intrinsics.checkNotNullParameter(atAdInfo, "atAdInfo");
        log("onInterstitialAdVideoEnd:  top ad adVideo error " + atAdInfo);
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // Playback errors are logged but do not trigger the fallback.
        log("onInterstitialAdVideoError:  top ad adVideo error " + adError.getFullErrorInfo());
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        Intrinsics.checkNotNullParameter(atAdInfo, "atAdInfo");
    }

    /**
     * Routes messages to the shared logger with a fixed prefix and tag; the check throws on a null
     * message.
     */
    private final void log(String msg) {
        Intrinsics.checkNotNullParameter(msg, "message");
        util.LogUtil.log("log: -- 日志 --  ", msg, "aaa");
    }
}
