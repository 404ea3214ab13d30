// Stand-in for Google Mobile Ads' RewardedInterstitialAd: loads a placeholder ad without network.
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class RewardedInterstitialAd extends FullScreenAd {
    protected RewardedInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedInterstitialAdLoadCallback loadCallback) {
        if (context == null || adUnitId == null) {
            throw new IllegalStateException("Context and ad unit id must not be null.");
        }
        // The request is ignored; AdRequest.failLoads alone picks success or no fill.
        AdRequest.deliver(loadCallback, new RewardedInterstitialAd(adUnitId));
    }
}
