/*
 * Shows a launch screen that either sends first-run users to PrivacyActivity or runs a 10-second
 * progress bar while ads are set up, then opens MainActivity. initView starts the animator and,
 * for active users, calls startOpen. startOpen copies the default ad config into AdPositionManager
 * lists, logs an analytics event, fetches the ad config and calls loadTopOnAd. loadTopOnAd picks
 * either a splash ad path that ends in showInter or an AdManager open ad. The flags loadSuccess,
 * openNext and isRequestAd are shared by the animator listener and the ad callbacks, so that
 * neither side opens the main screen after the other has, and startOpen is not started twice.
 */
package com.dorvevio.vpn.ui.start

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.ad.AdViewModel
import app.ads.AdPositionManager
import app.base.BaseActivity
import app.binding.LoadingBinding
import app.ads.callbacks.SplashAdHolder
import app.ads.callbacks.SplashFinishListener
import app.ads.callbacks.SplashLoadListener
import com.anythink.splashad.api.ATSplashAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.dorvevio.model_base.net.launchAndCollect
import com.dorvevio.vpn.ui.MainActivity
import com.valtavo.master.model_ad.bean.AdBean
import app.device.AppUtils
import app.ads.manager.AdManager
import app.prefs.PrefsConfig
import analytics.Analytics

class StartActivity : BaseActivity<LoadingBinding>() {
    /**
     * Drives the progress bar from 0 to 100. It is cancelled in onDestroy and in openMainActivity
     * so its listener stops firing once the screen is left.
     */
    private val animator: ValueAnimator = ValueAnimator.ofInt(0, 100)
    /**
     * Set when an ad has loaded or showInter runs. It pins the bar at 100 and stops the animator
     * from opening the main screen itself, leaving that to the ad callbacks.
     */
    private var loadSuccess = false
    /**
     * Set by openMainActivity. The ad callbacks check it so that a late ad neither shows nor opens
     * the main screen a second time.
     */
    private var openNext = false
    /**
     * Records that startOpen has run, so the animator listener does not start it again for a user
     * who only becomes active later.
     */
    private var isRequestAd = false
    private val adModel: AdViewModel by viewModels()

    override fun onDestroy() {
        super.onDestroy()
        animator.cancel()
    }

    override fun initView() {
        isShowToolbar(false)
        if (Analytics.firebaseAnalytics == null) {
            Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        }

        // A missing preference defaults to true, so an install that never stored isFirstRun goes
        // to PrivacyActivity.
        if (PrefsConfig.Store.preferences().getBoolean("isFirstRun", true)) {
            openActivity(PrivacyActivity::class.java)
            finish()
        } else {
            mBinding.progressBar.post { startProgressAnimation(this) }
            // For a user who is not active yet, isRequestAd stays false and the animator listener
            // retries startOpen on each frame below 100.
            isRequestAd = if (AppUtils.isUserActive(this)) {
                startOpen()
                true
            } else false
        }
    }

    override fun initData() {

    }

    override fun getViewBinding(): LoadingBinding {
        return LoadingBinding.inflate(layoutInflater)
    }

    private fun loadTopOnAd() {
        //开屏广告
        when (AdPositionManager.topOpen) {
            1 -> {

                // With limit110115 at 1, a splash ad is used. Its listener holds the fallback that
                // runs showInter.
                if (AdPositionManager.limit110115 == 1) {
                    val fallback = Runnable { showInter() }

                    val listener = SplashLoadListener(fallback)

                    // A splash ad kept in SplashAdHolder is reused with the new listener. A ready
                    // ad goes straight to showInter unless the activity is finishing, and an ad
                    // that is not ready is loaded again.
                    val preloadedAd = SplashAdHolder.splashAd
                    if (preloadedAd != null) {
                        preloadedAd.setAdListener(listener)

                        val ready = preloadedAd.isAdReady()
                        if (ready && !isFinishing) {
                            fallback.run()
                        } else if (!preloadedAd.isAdReady()) {
                            preloadedAd.loadAd()
                        }
                    } else {
                        val newAd = ATSplashAd(
                            this,
                            "YOUR_PLACEMENT_ID",
                            listener
                        )
                        // Stored in the holder so a later launch can reuse this ad instead of
                        // creating one.
                        SplashAdHolder.splashAd = newAd
                        newAd.loadAd()
                    }
                } else {
                    // With the flag off, the main screen opens after 3 s, unless the 10 s
                    // animation reached 100 and opened it first.
                    Handler(mainLooper).postDelayed({ if (!openNext) openMainActivity() }, 3000L)
                }

            }

            else -> {
                // Marks loadSuccess so the animator stops competing, then shows the ad and opens
                // the main screen afterwards. If the activity is finishing or has already moved
                // on, nothing is opened from here.
                AdManager.loadAd("openAd", this) {
                    loadSuccess = true
                    val act = this
                    if (!openNext) {
                        if (!act.isFinishing) {
                            AdManager.showAd("openAd", act) {
                                if (!act.isFinishing && !openNext) {
                                    openMainActivity()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun openMainActivity() {
        // The animator is cancelled and openNext is set before the next activity starts, so
        // pending listeners and callbacks see the screen as done.
        animator.cancel()
        openNext = true
        openActivity(MainActivity::class.java)
        finish()
    }

    /**
     * Left empty, so the back button does nothing while the launch screen runs.
     */
    override fun onBackPressed() {}

    private fun showInter() {
        // Set even when no ad can be shown, because the runnable below then opens the main screen
        // itself.
        loadSuccess = true

        if (!openNext) {
            val divideLayout = mBinding.splashContainer
            val showInterRunnable = Runnable { openMainActivity() }

            ATSplashAd.entryAdScenario("YOUR_PLACEMENT_ID", "YOUR_SCENARIO_ID")
            val splashAd = SplashAdHolder.splashAd

            // Only a ready ad is shown, and only while the activity is alive. In every other case
            // the main screen opens at once.
            if (splashAd != null && splashAd.isAdReady() && !isFinishing) {
                val listener = SplashFinishListener(showInterRunnable)

                splashAd.setAdListener(listener)

                splashAd?.show(this, divideLayout, "YOUR_SCENARIO_ID")
            } else {
                showInterRunnable.run()
            }
        }
    }

    private fun startOpen() {
        Log.e("aaa", "log: -- 日志 --   启动页 ----  ")
        // Every key below reads its list from this parsed default config. adEnabled is false only
        // when the config holds no positions at all.
        val topBean = Gson().fromJson(AdPositionManager.defaultConfigJson, AdBean::class.java)

        val positions = topBean.pos
        if (positions.isEmpty()) {
            AdPositionManager.adEnabled = false
        } else {
            AdPositionManager.adEnabled = true
        }

        // Each block stores the list for one key and stamps every entry with that key as its
        // positionId. A missing key yields an empty list.
        AdPositionManager.homePositions = positions["110101"]?.position ?: emptyList()
        for (position in AdPositionManager.homePositions) {
            position.positionId = "110101"
        }

        AdPositionManager.listPositions = positions["110102"]?.position ?: emptyList()
        for (position in AdPositionManager.listPositions) {
            position.positionId = "110102"
        }

        AdPositionManager.completePositions = positions["110103"]?.position ?: emptyList()
        for (position in AdPositionManager.completePositions) {
            position.positionId = "110103"
        }

        AdPositionManager.pageControlPositions = positions["110104"]?.position ?: emptyList()
        for (position in AdPositionManager.pageControlPositions) {
            position.positionId = "110104"
        }

        AdPositionManager.closeGooglePositions = positions["110105"]?.position ?: emptyList()
        for (position in AdPositionManager.closeGooglePositions) {
            position.positionId = "110105"
        }

        AdPositionManager.wallpaperPositions = positions["110106"]?.position ?: emptyList()
        for (position in AdPositionManager.wallpaperPositions) {
            position.positionId = "110106"
        }

        AdPositionManager.topPositions = positions["110107"]?.position ?: emptyList()
        for (position in AdPositionManager.topPositions) {
            position.positionId = "110107"
        }

        AdPositionManager.scanPositions = positions["110108"]?.position ?: emptyList()
        for (position in AdPositionManager.scanPositions) {
            position.positionId = "110108"
        }

        AdPositionManager.leftRightPositions = positions["110109"]?.position ?: emptyList()
        for (position in AdPositionManager.leftRightPositions) {
            position.positionId = "110109"
        }

        AdPositionManager.centerPositions = positions["110110"]?.position ?: emptyList()
        for (position in AdPositionManager.centerPositions) {
            position.positionId = "110110"
        }

        AdPositionManager.bigInterPositions = positions["110111"]?.position ?: emptyList()
        for (position in AdPositionManager.bigInterPositions) {
            position.positionId = "110111"
        }

        AdPositionManager.smallPositions = positions["110112"]?.position ?: emptyList()
        for (position in AdPositionManager.smallPositions) {
            position.positionId = "110112"
        }

        AdPositionManager.wallpaperPositions2 = positions["110113"]?.position ?: emptyList()
        for (position in AdPositionManager.wallpaperPositions2) {
            position.positionId = "110113"
        }

        AdPositionManager.nativePositions = positions["110115"]?.position ?: emptyList()
        for (position in AdPositionManager.nativePositions) {
            position.positionId = "110115"
        }

        var bundle: Bundle? = null
        val errorMsg: String = ""
        if (errorMsg.isNotEmpty()) {
            bundle = bundleOf("error_msg" to errorMsg)
        }
        // Logs open_star, creating the FirebaseAnalytics instance first if none is held yet.
        Analytics.firebaseAnalytics?.let { analytics ->
            analytics.logEvent("open_star", bundle)
        } ?: run {
            Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            Analytics.firebaseAnalytics?.let { analytics ->
                analytics.logEvent("open_star", bundle)
            }
        }

        // netSuccess is reset to false before fetchAdConfig runs, and the success handler does
        // nothing here.
        PrefsConfig.Store.putBoolean("netSuccess", false)
        launchAndCollect({ adModel.fetchAdConfig() }) {
            onSuccess = { }
        }
        // 加载广告
        loadTopOnAd()
    }

    companion object {
        /**
         * Kept in the companion, so it reaches the activity's private state only through the
         * explicit parameter.
         */
        private fun startProgressAnimation(activity: StartActivity) {
            activity.animator.duration = 10000
            activity.animator.addUpdateListener {
                activity.mBinding.progressBar.progress = it.animatedValue as Int
                // Once an ad has loaded, every frame forces the bar to 100. The check below then
                // skips openMainActivity, because the ad callbacks own that step.
                if (activity.loadSuccess) activity.mBinding.progressBar.progress = 100
                // Without an ad, the value reaches 100 after the full 10000 ms and the main screen
                // opens from here.
                if (activity.mBinding.progressBar.progress == 100) {
                    if (!activity.loadSuccess) {
                        activity.openMainActivity()
                    }
                } else {
                    // While the bar is below 100, an inactive user is checked again on every
                    // frame, and startOpen runs the first time the check passes.
                    if (AppUtils.isUserActive(activity) && !activity.isRequestAd) {
                        activity.startOpen()
                        activity.isRequestAd = true
                    }
                }
            }
            activity.animator.start()
        }
    }
}
