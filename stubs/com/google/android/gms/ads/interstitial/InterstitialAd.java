// Stand-in for Google Mobile Ads' InterstitialAd: loads a placeholder ad without network.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    protected InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        // Context and request are ignored; AdRequest.failLoads decides the outcome.
        AdRequest.deliver(loadCallback, new InterstitialAd(adUnitId));
    }
}
