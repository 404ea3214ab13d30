/*
 * Interstitial ad listener that logs clicks, shows and video ends, and runs one completion
 * Runnable when the ad flow stops. That happens on close, on load failure or on video playback
 * error. The Runnable passed at construction is its only state and the only way control goes back
 * to the caller. Ready, video-start and the remaining events change nothing.
 */
package app.ads.callbacks;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialCloseListener implements ATInterstitialListener {
    /**
     * Run from the close, load-fail and video-error callbacks; nothing here tracks whether it has
     * already run.
     */
    public final Runnable onFinished;

    public InterstitialCloseListener(Runnable onFinished) {
        this.onFinished = onFinished;
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        // Throws if the ad SDK passes null, before anything is logged.
        Intrinsics.checkNotNullParameter(atAdInfo, "atAdInfo");
        log(" 点击 广告类型 " + atAdInfo.getNetworkFirmId() + " ");
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        Intrinsics.checkNotNullParameter(atAdInfo, "atAdInfo");
        // Closing ends the ad, so control goes back to the caller here.
        onFinished.run();
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        log("onInterstitialAdLoadFail:  top ad load error " + adError.getFullErrorInfo());
        // A failed load is treated like a close, so the caller continues without an ad.
        onFinished.run();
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
        log("onInterstitialAdVideoError:  top ad adVideo error " + adError.getFullErrorInfo());
        // A playback error also ends the ad flow for the caller.
        onFinished.run();
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        Intrinsics.checkNotNullParameter(atAdInfo, "atAdInfo");
    }

    /**
     * Sends every message to the shared logger with a fixed prefix and tag; the check throws on a
     * null message.
     */
    private final void log(String msg) {
        Intrinsics.checkNotNullParameter(msg, "message");
        util.LogUtil.log("log: -- 日志 --  ", msg, "aaa");
    }
}
