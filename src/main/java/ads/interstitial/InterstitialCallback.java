/*
 * Forwards an interstitial's full-screen events to the owning cache's listener and clears the
 * cache's loadedAd, so the next load() fetches a fresh ad.
 */
package ads.interstitial;

import util.LogUtil;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final InterstitialAdCache cache;

    public InterstitialCallback(InterstitialAdCache cache) {
        this.cache = cache;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        if (cache.listener != null) {
            cache.listener.onAdDismissed();
        }

        // Without this reset, isLoaded() would keep reporting an ad that has already been used.
        cache.loadedAd = null;
        String position=cache.positionId;

    }
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // 错误码为 3 时只通知监听器，保留已加载的广告
        if (adError.getCode() == 3) {
            if (cache.listener != null) {
                cache.listener.onFailure(adError.getMessage(), adError.getCode());
            }
        } else {
            // Any other show failure is reported as a dismissal, and the ad is dropped so load()
            // will request a new one.
            if (cache.listener != null) {
                cache.listener.onAdDismissed();
            }
            cache.loadedAd = null;

        }
        String position=cache.positionId;
        String log=" inter  ad show error -- "+adError.getMessage()+" ";
        LogUtil.log("log: -- \u65e5\u5fd7 --  ", log, "aaa");

    }
    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        if (cache.listener != null) {
            cache.listener.onAdShown();
        }
        // The ad is cleared as soon as it appears, so isLoaded() is already false while it is on
        // screen.
        cache.loadedAd = null;
        String position=cache.positionId;

    }
}
