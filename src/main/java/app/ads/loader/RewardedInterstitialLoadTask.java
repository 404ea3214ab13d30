package app.ads.loader;

import android.content.Context;

import app.ads.loader.b_2;

import h6.f_2;

import r7.k60;
import r7.x30;

/**
 * Starts a load of adUnitId using the request built by callback, with results going to
 * loadCallback.
 */
public final class RewardedInterstitialLoadTask implements Runnable {


    public final Context context;

    public final String adUnitId;

    public final f_2 callback;

    public final b_2 loadCallback;

    public RewardedInterstitialLoadTask(Context context, String adUnitId, f_2 callback, b_2 loadCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.callback = callback;
        this.loadCallback = loadCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        String str = this.adUnitId;
        f_2 request = this.callback;
        b_2 loadCallback = this.loadCallback;
        try {
            new k60(context, str).d(request.a(), loadCallback);
        } catch (IllegalStateException e) {
            x30.a(context).c(e, "RewardedInterstitialAd.load");
        }
    }
}
