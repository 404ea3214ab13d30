/*
 * Wraps one ad unit that is loaded and shown either as an interstitial or as an app-open ad,
 * picked by adType. Callers call loadAd first, which reuses a cached ad while it is still fresh or
 * starts a load that retries once on failure. Later they call showAd, which hands off to the
 * matching show method. The cached ad, isLoading, loadTime and the retry counter are shared
 * between the load callbacks and the show callbacks, and a dismissed ad is cleared so that the
 * next loadAd fetches a new one. closeRunnable runs on dismissal, on a show failure, and when no
 * ad is shown.
 */
package com.valtavo.master.model_ad.bean

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ads.AdPositionManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import util.LogUtil as LogUtils
import java.util.Date

/**
 * An adType other than 1 or 2 matches no branch in loadAd or showAd, so nothing is loaded or shown
 * and closeRunnable is never run.
 */
class AdLoadBean(var adUnitId: String = "ca-app-pub-3940256099942544/1033173712", var adType: Int = 1) {

    //1:插屏  2:开屏
    var mInterstitialAd: InterstitialAd? = null
    var mOpenAd: AppOpenAd? = null
    /**
     * Set when a load starts and cleared in both load callbacks; while it is true, loadAd returns
     * without starting another load and without running its success callback.
     */
    var isLoading = false
    /**
     * Wall-clock milliseconds of the last successful load, checked against the freshness window;
     * it stays 0 until the first load succeeds.
     */
    var loadTime: Long = 0
    /**
     * Counts failed loads for the current loadAd call. loadAd resets it to 0 and each failure adds
     * one, so with the count <= 1 check there is a single retry: a failure sets count 1 and
     * retries, and a second failure sets count 2 and stops.
     */
    private var count = 0
    private fun loadInter(context: Context, successRunnable: Runnable?) {
        isLoading = true
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
                isLoading = false
                loadTime = Date().time
                successRunnable?.run()
                LogUtils.log("log: -- 日志 --  ", "google inter  load success 广告id = $adUnitId", "aaa")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                count++
                LogUtils.log("log: -- 日志 --  ", "google inter  load error  -  广告id = $adUnitId -- ${loadAdError.message} ---- ${loadAdError.code} --- ${loadAdError.domain}", "aaa")
                isLoading = false
                mInterstitialAd = null
                // If the retry also fails, successRunnable is never called, and the caller gets no
                // callback at all.
                if (count <= 1) {
                    loadInter(context, successRunnable)
                }
            }
        })
    }

    private fun loadOpen(context: Context, successRunnable: Runnable?) {
        isLoading = true
        // Mirrors loadInter but stores the result in mOpenAd; it shares the same counter and the
        // same single-retry rule.
        AppOpenAd.load(context, adUnitId, AdRequest.Builder().build(), 1, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(openAd: AppOpenAd) {
                super.onAdLoaded(openAd)
                mOpenAd = openAd
                loadTime = Date().time
                LogUtils.log("log: -- 日志 --  ", "google open ad  load success  广告id = $adUnitId-- ", "aaa")
                isLoading = false
                successRunnable?.run()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                count++
                LogUtils.log("log: -- 日志 --  ", (" google open ad  load error ---" + "广告id = " + adUnitId + "---- " + adError.message + " ------- " + adError.code), "aaa")
                isLoading = false
                mOpenAd = null
                if (count <= 1) {
                    loadOpen(context, successRunnable)
                }
            }
        })
    }

    private fun showInter(activity: Activity, isAd: Int, closeRunnable: Runnable) {

        if (isAd == 1) {
            if (mInterstitialAd != null) {
                mInterstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        // Both branches run closeRunnable, but only a code other than 3 drops the
                        // cached ad; with code 3 the same ad stays cached for a later showAd.
                        if (adError.code == 3) {
                            closeRunnable.run()
                        } else {
                            closeRunnable.run()
                            mInterstitialAd = null
                        }
                        LogUtils.log("log: -- 日志 --  ", " inter  ad is show error -- ${adError.message} ", "aaa")
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        closeRunnable.run()
                        // Cleared after dismissal, so isAdAvailable becomes false and the next
                        // loadAd starts a fresh load.
                        mInterstitialAd = null
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        LogUtils.log("log: -- 日志 --  ", " inter  ad is showing ", "aaa")
                    }
                })
                mInterstitialAd?.show(activity)
                // Called right after show; the activity transition uses the two animation
                // resources returned by AdPositionManager.pickPositionPair.
                val positionPair = AdPositionManager.pickPositionPair()
                activity.overridePendingTransition(positionPair[0], positionPair[1])
            } else {
                closeRunnable.run()
            }
        } else {
            // For interstitials, an isAd other than 1 runs closeRunnable at once.
            closeRunnable.run()
        }
    }

    private fun showOpen(activity: Activity, isAd: Int = 1, closeRunnable: Runnable) {
        if (isAd == 1) {
            if (mOpenAd != null) {
                mOpenAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        if (adError.code == 3) {
                            closeRunnable.run()
                        } else {
                            closeRunnable.run()
                            mOpenAd = null
                        }
                        LogUtils.log("log: -- 日志 --  ", " open ad  show error -- ${adError.message} ", "aaa")
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        closeRunnable.run()
                        mOpenAd = null
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        LogUtils.log("log: -- 日志 --  ", " open ad is showing  ", "aaa")
                    }

                })

                mOpenAd?.show(activity)
                val positionPair = AdPositionManager.pickPositionPair()
                activity.overridePendingTransition(positionPair[0], positionPair[1])
            } else {
                closeRunnable.run()
            }
        } else {
            // For open ads, an isAd other than 1 runs closeRunnable after 3000 ms on the main
            // thread instead of at once.
            Handler(Looper.getMainLooper()).postDelayed({
                closeRunnable.run()
            }, 3000)
        }
    }


    /**
     * Check if ad exists and can yet be shown.
     */
    private fun isAdAvailable(time: Long): Boolean {
        // Only the ad that matches adType is checked, and it also has to be inside the given
        // window of hours.
        return (if (adType == 2) mOpenAd else mInterstitialAd) != null && wasLoadTimeLessThanNHoursAgo(time)
    }

    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // Example: an ad loaded 90 minutes ago gives 5,400,000 ms. That is not below 3,600,000 for
        // a 1-hour window, but it is below 14,400,000 for a 4-hour window.
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < (numMilliSecondsPerHour * numHours)
    }

    fun loadAd(context: Context, priority: Int, successRunnable: Runnable? = null) {
        // When the global switch is anything but 1, nothing loads and successRunnable is not run.
        if (AdPositionManager.allAdEnabled != 1)return
        // Only priority 1 does any work; any other priority is ignored silently.
        if (priority == 1) {
            if (isLoading) {
                return
            }
            when(adType){
                1->{
                    // Interstitials count as fresh for 1 hour and open ads for 4 hours, so a
                    // cached ad inside its window skips the network and reports success right
                    // away.
                    if (isAdAvailable(1)) {
                        successRunnable?.run()
                        return
                    } else {
                        count=0
                        loadInter(context, successRunnable)
                    }
                }
                2->{
                    if (isAdAvailable(4)) {
                        successRunnable?.run()
                        return
                    } else {
                        count=0
                        loadOpen(context, successRunnable)
                    }
                }
            }

        }
    }



    /**
     * Hands off on adType alone. It does not check freshness, so an ad that has gone stale but is
     * still cached is shown anyway.
     */
    fun showAd(activity: Activity, isAd: Int, closeRunnable: Runnable) {
        when(adType){
            1->{
                showInter(activity,isAd,closeRunnable)
            }

            2->{
                showOpen(activity,isAd,closeRunnable)
            }
        }
    }

}
