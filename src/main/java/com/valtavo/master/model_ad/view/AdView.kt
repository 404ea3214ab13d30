/*
 * Shows native ads from two SDKs inside one FrameLayout and reacts to an Android lifecycle as its
 * observer. For AdMob, showAd checks AdPositionManager flags and a three-second throttle, then
 * googleAd sends a request. A loaded ad goes to showGoogleAd, which picks a layout for the
 * position, inflates it into this view and binds the ad, then schedules mRunnable to reload after
 * AdPositionManager.adTimeup seconds. For TopOn, showTopOnNativeAd renders through TopLayoutView
 * into a reused ATNativeAdView, or only starts a request through NativeAdPreloader when it has no
 * ATNative. The held ads, the destroyed flag and the handler callback are shared with the
 * lifecycle methods, which pause or release them.
 */
package com.valtavo.master.model_ad.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.ads.AdLayoutIds
import app.ads.AdPositionManager
import app.ads.AdViewIds

import coil.load
import coil.transform.RoundedCornersTransformation

import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.NativeAd
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd as GoogleNativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.valtavo.master.model_ad.top.TopLayoutView

import config.AppConfig

import listener.NativeLoadListener

import app.ads.callbacks.NativeAdPreloader

class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LifecycleObserver {

    /**
     * Created on the first TopOn ad that is rendered and kept afterwards, so later TopOn ads reuse
     * the same container.
     */
    private var anyThinkNativeAdView: ATNativeAdView? = null
    /**
     * The TopOn ad now on screen. It is released when replaced or in destroyAd, and it receives
     * the pause and resume events.
     */
    private var mNativeAdTop: NativeAd? = null
    /**
     * The Google ad now bound; both bind methods release the previous one before storing the new
     * one, so at most one is held.
     */
    private var googleNativeAd: GoogleNativeAd? = null
    /** Set by destroyAd: a Google ad that loads later is destroyed at once and not shown. */
    private var destroyed = false
    private var refreshing = false
    /**
     * Milliseconds of the last showAd call that got past the id checks, used for the three-second
     * throttle; it is public and writable, so code outside this class can move the baseline.
     */
    var time = 0L
    /**
     * Together with positionId, stored by showAd so that mRunnable and onWindowVisibilityChanged
     * reload with the same ids.
     */
    private var admobNativeId = ""
    private var positionId = ""
    /**
     * Carries only mRunnable, so a removeCallbacks on this handler cancels the pending reload.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())

    // reloads the google ad while the view is still shown
    private var mRunnable: Runnable = Runnable {
        // Both the window flag and this view's own visibility must be VISIBLE; a skipped reload is
        // not re-posted, so loading starts again only from onWindowVisibilityChanged or a new
        // showAd call.
        if (viewIsVisibility && visibility == View.VISIBLE) {
            showAd(admobNativeId, positionId)
        }
    }
    /**
     * Last scenario passed to showTopOnNativeAd, read by getScenarioName.
     */
    private var scenario = ""
    /**
     * viewIsVisibility and lastVisibility hold the current and previous window visibility; both
     * start true, so the first attach is not treated as a hidden-to-visible change.
     */
    private var viewIsVisibility = true
    private var lastVisibility = true

    /**
     * Builds a log label from the scenario id and appends this view's hashCode, so log lines from
     * several AdView instances can be told apart; unknown ids get the fallback label.
     */
    private fun getScenarioName(): String {
        return when (scenario) {
            "f632922c096f1a" -> "滑动原生   ${hashCode()}"
            "f632922c6cce73" -> "设置成功原生   ${hashCode()}"
            "f632922cd53216" -> "缓冲原生   ${hashCode()}"
            "f632922d36ea76" -> "壁纸首页原生   ${hashCode()}"
            "f632922e001645" -> "VPN 成功 原生   ${hashCode()}"
            "f632922d9a2cc0" -> "VPN 列表 原生   ${hashCode()}"
            "f632922e71b157" ->  "首页 原生   ${hashCode()}"
            else -> "没了^^...  ${hashCode()}"
        }
    }

    /**
     * Sends one AdMob native request with a default AdRequest. Results come back only through the
     * listener below, and failures are only logged by AdListenerLogger.
     */
    private fun googleAd(admobNativeId: String = "ca-app-pub-3940256099942544/2247696110", positionId: String) {
        val context: Context = getContext()
        val adLoaderBuilder = AdLoader.Builder(context, admobNativeId)
        val nativeAdListener = GoogleNativeAd.OnNativeAdLoadedListener {
            // Returning here also skips scheduling mRunnable, so the reload cycle ends once
            // destroyAd has run.
            if (destroyed) {
                it.destroy()
                return@OnNativeAdLoadedListener
            }
            showGoogleAd(it, positionId)
            // Clears any pending reload before posting a new one, so no more than one reload is
            // queued.
            mHandler.removeCallbacks(mRunnable)
            val adTimeup = AdPositionManager.adTimeup
            // adTimeup is in seconds, and a value of 0 or below turns periodic reload off; for
            // example, 30 posts the reload after 30000 ms.
            if (adTimeup > 0) {
                mHandler.postDelayed(mRunnable, adTimeup * 1000L)
            }
        }
        adLoaderBuilder.forNativeAd(nativeAdListener)
        val adListenerLogger = AdListenerLogger()
        adLoaderBuilder.withAdListener(adListenerLogger)
        val adLoader: AdLoader = adLoaderBuilder.build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    //google
    private fun showGoogleAd(
        nativeAd: GoogleNativeAd,
        positionId: String,
        type: Int = 1
    ) {
        Log.e("aaa", "googleAd:  -- google native ad show success")
        // Maps the position to a layout style. positionKey110105 uses the type argument, which
        // defaults to 1. positionKey110106 gets style 4 when pickWeightedPair returns 0 for the
        // weights completePage and 100 - completePage (for example 70 and 30), and style 1
        // otherwise.
        val adStyle = when (positionId) {
            AdPositionManager.positionKey110101 -> 6
            AdPositionManager.positionKey110102 -> 7
            AdPositionManager.positionKey110103 -> 1
            AdPositionManager.positionKey110104 -> 5
            AdPositionManager.positionKey110105 -> type
            AdPositionManager.positionKey110106 -> if (AdPositionManager.pickWeightedPair(
                    AppConfig.completePage,
                    100 - AppConfig.completePage
                ) == 0
            ) 4 else 1
            else -> 1
        }
        // inflate with this view as root appends the new layout, so the old one is removed first;
        // the findViewById calls in the bind methods then resolve to views in the new layout.
        removeAllViews()
        // Styles 1, 2, 3 and 7 bind through showSmallGoogleAd and the others through
        // showGoogleCenterAd; only style 6 passes type 2, which wires the close button.
        when (adStyle) {
            1 -> {
                LayoutInflater.from(context)
                    .inflate(AdLayoutIds.ad_small_native_layout, this)

                showSmallGoogleAd(nativeAd)

            }

            2 -> {
                LayoutInflater.from(context).inflate(AdLayoutIds.ad_home_native_layout, this)
                showSmallGoogleAd(nativeAd)
            }

            3 -> {
                LayoutInflater.from(context)
                    .inflate(AdLayoutIds.ad_list_native_layout, this)
                showSmallGoogleAd(nativeAd)
            }

            4 -> {
                LayoutInflater.from(context)
                    .inflate(AdLayoutIds.ad_center_layout, this)
                showGoogleCenterAd(nativeAd)
            }
            5 -> {
                LayoutInflater.from(context)
                    .inflate(AdLayoutIds.ad_wallpaper_layout, this)
                showGoogleCenterAd(nativeAd)
            }
            6 -> {
                LayoutInflater.from(context)
                    .inflate(AdLayoutIds.ad_big_layout, this)
                showGoogleCenterAd(nativeAd, 2)
            }
            7 -> {
                LayoutInflater.from(context)
                    .inflate(AdLayoutIds.ad_small_native_layout2, this)
                showSmallGoogleAd(nativeAd)
            }

            else -> {
                LayoutInflater.from(context)
                    .inflate(AdLayoutIds.ad_center_layout, this)
                showGoogleCenterAd(nativeAd)
            }
        }
        // Made visible only after binding, since the close button may have set this view to GONE
        // earlier.
        visibility = View.VISIBLE
    }

    /**
     * Binds the ad to views in the layout that was just inflated. Type 2 adds a close button, and
     * any nonzero type rounds the icon corners.
     */
    private fun showGoogleCenterAd(ad: GoogleNativeAd, type: Int = 0) {
        googleNativeAd?.destroy()
        googleNativeAd = ad
        val nativeAdView = findViewById<NativeAdView>(AdViewIds.google_native_view)
        val cta = findViewById<Button>(AdViewIds.cta)
        val icon = findViewById<ImageView>(AdViewIds.icon)
        val primary = findViewById<TextView>(AdViewIds.primary)
        val body = findViewById<TextView>(AdViewIds.body)
        val imageView = findViewById<MediaView>(AdViewIds.image)
        val containerLayout = findViewById<ConstraintLayout>(AdViewIds.containerLayout)
        val adCta: String? = ad.callToAction
        val adBody: String? = ad.body
        cta?.text = adCta
        primary?.text = ad.headline
        body?.text = adBody
        if (type == 2) {
            // The close view is used without a null check, so layouts bound with type 2 must
            // contain AdViewIds.close. A click publishes true on nativeAdClosed and hides this
            // view, after which mRunnable skips reloads while it stays GONE.
            val close = findViewById<ImageView>(AdViewIds.close)
            close.setOnClickListener {
                AdPositionManager.nativeAdClosed.value = true
                visibility = View.GONE
            }
        }
        icon?.setImageDrawable(ad.icon?.drawable)
        val icon1 = ad.icon
        if (icon1 != null) {
            icon?.visibility = VISIBLE
            val disposable = icon?.load(icon.drawable) {
                if (type != 0) {
                    transformations(RoundedCornersTransformation(20f, 20f, 20f, 20f))
                }
            }
            if (disposable == null) {
                icon.visibility = View.GONE
            }
        } else {
            icon.visibility = View.GONE
        }
        // Weighted pick with the weights adClick and 100 - adClick. Index 0 registers headline,
        // body, icon and call-to-action and sends container clicks to the button. Any other index
        // registers only the call-to-action.
        val adStyleIndex: Int = AdPositionManager.pickWeightedIndex(
            listOf(
                AppConfig.adClick,
                100 - AppConfig.adClick
            )
        )
        // Exceptions while registering asset views are swallowed, so setNativeAd below still
        // attaches the ad.
        try {
            imageView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            // The media view is set whatever the pick returns; the small variant has no media view
            // at all.
            nativeAdView?.mediaView = imageView
            if (adStyleIndex == 0) {
                nativeAdView?.callToActionView = cta
                nativeAdView?.bodyView = body
                nativeAdView?.iconView = icon
                nativeAdView?.headlineView = primary
                containerLayout.setOnClickListener {
                    cta?.performClick()
                }
            } else {
                nativeAdView?.callToActionView = cta
            }
        } catch (ignored: Exception) {
        }
        // Called after all asset views are registered, so the SDK sees them when it binds the ad.
        nativeAdView?.setNativeAd(ad)
    }

    /**
     * Same weighted registration as the center variant, but without a media view or close button;
     * the icon is rounded whenever the ad has one.
     */
    private fun showSmallGoogleAd(ad: GoogleNativeAd) {
        googleNativeAd?.destroy()
        googleNativeAd = ad
        val nativeAdView = findViewById<NativeAdView>(AdViewIds.google_native_view)
        val cta = findViewById<Button>(AdViewIds.cta)
        val primary = findViewById<TextView>(AdViewIds.primary)
        val icon = findViewById<ImageView>(AdViewIds.icon)
        val body = findViewById<TextView>(AdViewIds.body)
        val containerLayout = findViewById<ConstraintLayout>(AdViewIds.containerLayout)
        val adHeadline: String? = ad.headline
        val adBody: String? = ad.body
        val adCta: String? = ad.callToAction
        val adIcon = ad.icon
        primary?.text = adHeadline
        cta?.text = adCta
        if (adIcon != null) {
            icon?.visibility = VISIBLE
            icon?.load(adIcon.drawable) {
                transformations(RoundedCornersTransformation(20f, 20f, 20f, 20f))
            }
        } else {
            icon?.visibility = View.GONE
        }
        body?.text = adBody
        val adStyleIndex: Int = AdPositionManager.pickWeightedIndex(
            listOf(
                AppConfig.adClick,
                100 - AppConfig.adClick
            )
        )
        try {
            if (adStyleIndex == 0) {
                nativeAdView?.bodyView = body
                nativeAdView?.iconView = icon
                nativeAdView?.callToActionView = cta
                nativeAdView?.headlineView = primary
                containerLayout.setOnClickListener {
                    cta?.performClick()
                }
            } else {
                nativeAdView?.callToActionView = cta
            }
        } catch (ignored: Exception) {
        }
        nativeAdView.setNativeAd(ad)
    }

    //show topOn
    private fun showTopOnNativeAd(
        atnative: ATNative?,
        scenario: String
    ) {
        // Stored before the checks, so getScenarioName shows this scenario even when the method
        // returns early.
        this.scenario = scenario
        if (refreshing) {
            return
        } else {
            // Each listed scenario id is paired with one limit flag in AdPositionManager, and a
            // flag other than 1 stops the method; ids not listed here pass without a check.
            if (scenario == "f632922c096f1a") {
                if (AdPositionManager.limit110101 != 1) {
                    return
                }
            } else if (scenario == "f632922c6cce73") {
                if (AdPositionManager.limit110102 != 1) {
                    return
                }
            } else if (scenario == "f632922cd53216") {
                if (AdPositionManager.limit110103 != 1) {
                    return
                }
            } else if (scenario == "f632922d36ea76") {
                if (AdPositionManager.limit110104 != 1) {
                    return
                }
            } else if (scenario == "f632922d9a2cc0") {
                if (AdPositionManager.limit110105 != 1) {
                    return
                }
            } else if (scenario == "f632922e001645") {
                if (AdPositionManager.limit110106 != 1) {
                    return
                }
            } else if (scenario == "f632922e71b157") {
                if (AdPositionManager.limit110107 != 1) {
                    return
                }
            }
        }
        // Without an ATNative nothing is shown here. The shared NativeAdPreloader.nativeAd is
        // created if absent, and a request is made when its status is neither loading nor ready,
        // or when no status is returned.
        if (atnative == null) {
            val context = context
            val topNative = NativeAdPreloader.nativeAd
            if (topNative != null) {
                val adStatusInfo = topNative.checkAdStatus()
                adStatusInfo?.let {
                    if (!it.isLoading && !it.isReady) {
                        topNative.makeAdRequest()
                    } else {
                        Log.e("aaa", "log: -- 日志 --   原生广告有已经准备好的 -- 或者正在加载中")
                    }
                } ?: let {
                    topNative.makeAdRequest()
                }
            } else {
                val finalNative =
                    ATNative(context, "YOUR_TOPON_PLACEMENT_ID", NativeLoadListener())
                NativeAdPreloader.nativeAd = finalNative
                val adStatusInfo = finalNative.checkAdStatus()
                adStatusInfo?.let {
                    if (!it.isLoading && !it.isReady) {
                        finalNative.makeAdRequest()
                    } else {
                        Log.e("aaa", "log: -- 日志 --   原生广告有已经准备好的 -- 或者正在加载中")
                    }
                } ?: let {
                    finalNative.makeAdRequest()
                }
            }
            return
        }

        if (anyThinkNativeAdView == null) {
            anyThinkNativeAdView = ATNativeAdView(context)
        }
        // Reports entry into the scenario before the ad for that scenario is fetched.
        ATNative.entryAdScenario("YOUR_TOPON_PLACEMENT_ID", scenario)

        visibility = View.VISIBLE
        // An empty scenario fetches without a scenario, otherwise the ad for that scenario is
        // fetched; null skips rendering, and only the delayed preload below runs.
        val nativeAd =
            if (scenario.isEmpty())
                atnative.nativeAd
            else
                atnative.getNativeAd(scenario)
        if (nativeAd != null) {

            anyThinkNativeAdView?.let { topAdContainer ->
                topAdContainer.removeAllViews()
                // The container is added only while it has no parent, so it keeps its first layout
                // params. Scenario f632922c096f1a fills this view, f632922d36ea76 wraps height
                // without margins, and all others wrap height with 40-pixel margins.
                if (topAdContainer.parent == null) {
                    var lp: MarginLayoutParams
                    if (scenario == "f632922c096f1a") {
                        lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    } else if (scenario == "f632922d36ea76") {
                        lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    } else {
                        lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        lp.setMargins(40, 40, 40, 40)
                    }
                    addView(topAdContainer, lp)
                }
            }

            // Releases the previous TopOn ad before keeping the new one and attaching fresh event
            // and dislike listeners.
            mNativeAdTop?.destory()
            mNativeAdTop = nativeAd
            nativeAd.setNativeEventListener(NativeEventLogger())
            nativeAd.setDislikeCallbackListener(DislikeLogger())
            val context = getContext()
            val topLayoutView =
                TopLayoutView(context, null, 0, scenario, nativeAd)

            // Rendering errors are swallowed, and prepare still runs afterwards with
            // topLayoutView.prepareInfo.
            try {
                nativeAd.renderAdContainer(anyThinkNativeAdView, topLayoutView)
            } catch (e: Exception) {
            }
            anyThinkNativeAdView?.visibility = View.VISIBLE
            nativeAd.prepare(anyThinkNativeAdView, topLayoutView.prepareInfo)
        }

        // After 500 ms the shared ATNative is preloaded, whether or not an ad was shown, and it is
        // created first if missing; this is posted on the view rather than mHandler, so destroyAd
        // and onPause do not cancel it.
        postDelayed({
            val context2 = getContext()
            val nativeAd2 = NativeAdPreloader.nativeAd
            nativeAd2?.let {
                NativeAdPreloader.preloadNativeAd(it)
            } ?: run {
                val base = NativeLoadListener()
                val finalNative = ATNative(context2, "YOUR_TOPON_PLACEMENT_ID", base)
                NativeAdPreloader.nativeAd = finalNative
                NativeAdPreloader.preloadNativeAd(finalNative)
            }
        }, 500)
    }

    /**
     * Runs on ON_DESTROY once this view is registered as an observer. It sets destroyed first so
     * that a Google load still in flight is dropped, then releases both ads and cancels the
     * pending reload.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroyAd() {
        destroyed = true
        googleNativeAd?.destroy()
        mNativeAdTop?.destory()
        mHandler.removeCallbacks(mRunnable)
    }

    /**
     * Cancels the periodic reload, and onResume does not post it again; reloading starts again
     * when the window becomes visible or showAd is called.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mNativeAdTop?.onPause()
        mHandler.removeCallbacks(mRunnable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        mNativeAdTop?.onResume()
    }

    /**
     * Reloads only when the window goes from hidden to visible, that is, when lastVisibility is
     * false and the new value is VISIBLE; the pending reload is removed first so two loads are not
     * queued.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        viewIsVisibility = visibility == View.VISIBLE
        if (!lastVisibility && viewIsVisibility) {
            mHandler.removeCallbacks(mRunnable)
            showAd(admobNativeId, positionId)
        }
        lastVisibility = viewIsVisibility
    }

    /**
     * Called from outside this class. Unless all ads are disabled, the ids are stored before the
     * later checks, so even a rejected call changes what mRunnable and the visibility handler
     * reload with.
     */
    fun showAd(
        admobNativeId: String,
        positionId: String
    ) {
        if (AdPositionManager.allAdEnabled != 1) return
        this.positionId = positionId
        this.admobNativeId = admobNativeId
        // positionKey110105 is also gated by limit110105, the flag showTopOnNativeAd checks for
        // scenario f632922d9a2cc0.
        if (positionId == AdPositionManager.positionKey110105 && AdPositionManager.limit110105 != 1) return
        if(admobNativeId.isEmpty()) return
        // Whole seconds since the last call that reached here, and time is updated even when the
        // call is then rejected. Calls at 0 ms, 2000 ms and 4000 ms give: the first passes because
        // time starts at 0, the second gets 2 and returns, and the third gets 2 again and returns.
        // A gap of 3999 ms rounds down to 3 and is rejected, while 4000 ms passes.
        val instance = (System.currentTimeMillis() - time) / 1000
        time = System.currentTimeMillis()
        if (instance <= 3) {
            return
        }
        googleAd(admobNativeId, positionId)
    }
}
