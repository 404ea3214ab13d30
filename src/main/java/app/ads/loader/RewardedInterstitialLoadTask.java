/*
 * Wraps one rewarded-interstitial load request in a Runnable so it can be posted or executed
 * later. run passes the four stored values straight to RewardedInterstitialAd.load, and the
 * outcome arrives through the stored callback.
 */
package app.ads.loader;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Starts a load of adUnitId using adRequest, with results going to
 * loadCallback.
 */
public final class RewardedInterstitialLoadTask implements Runnable {


    public final Context context;

    public final String adUnitId;

    public final AdRequest adRequest;

    public final RewardedInterstitialAdLoadCallback loadCallback;

    public RewardedInterstitialLoadTask(Context context, String adUnitId, AdRequest adRequest, RewardedInterstitialAdLoadCallback loadCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.loadCallback = loadCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        String str = this.adUnitId;
        AdRequest request = this.adRequest;
        RewardedInterstitialAdLoadCallback loadCallback = this.loadCallback;
        try {
            // An IllegalStateException thrown by load is only logged. In that case loadCallback
            // receives nothing and the caller sees no failure.
            RewardedInterstitialAd.load(context, str, request, loadCallback);
        } catch (IllegalStateException e) {
            Log.e("RewardedInterstitialAd.load", "load failed", e);
        }
    }
}
