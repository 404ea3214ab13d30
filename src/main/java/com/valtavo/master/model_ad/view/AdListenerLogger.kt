/*
 * Logs AdMob ad events under the tag "aaa" after the base AdListener handler runs: clicks, closes,
 * load failures and load successes. AdView attaches one to each AdLoader it builds, so the log
 * shows how each native request ended.
 */
package com.valtavo.master.model_ad.view

import android.util.Log

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdListenerLogger : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        Log.e("aaa", "log: -- 日志 --  " + "google native ad  click")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        Log.e("aaa", "log: -- 日志 --  " + "google native ad  close")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // The failure line carries both the SDK message and the numeric error code from
        // LoadAdError.
        val loadAdError1 =
            "google native ad  load error --  ${loadAdError.message} --- ${loadAdError.code}"
        Log.e("aaa", "log: -- 日志 --  " + loadAdError1)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.e("aaa", "log: -- 日志 --  " + "google native ad  load success")
    }
}
