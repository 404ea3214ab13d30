/*
 * Exercises the ad flow under Robolectric. AdRequest.failLoads and ATSDK.failLoads force loads to
 * fail, and reset clears them and topOpen after each test so the static switches don't leak. Tests
 * drive time with ShadowLooper and read outcomes from counters, logs under tag "aaa", started
 * intents, and views found by AdViewIds.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import ads.interstitial.InterstitialAdCache
import adevents.AdEvent
import app.ads.loader.RewardedInterstitialLoadTask
import app.ads.manager.AdCallbackAdapter
import app.ads.manager.AdManager
import app.prefs.PrefsConfig
import com.anythink.core.api.ATSDK
import com.anythink.nativead.api.ATNative
import com.dorvevio.vpn.ui.MainActivity
import com.dorvevio.vpn.ui.start.StartActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.valtavo.master.model_ad.top.TopLayoutView
import com.valtavo.master.model_ad.view.AdView
import listener.NativeLoadListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import server.ApiServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdFlowTest {
    /**
     * Built lazily so only tests that use it create one; setup drives the activity to resumed.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @After
    fun reset() {
        AdRequest.failLoads = false
        ATSDK.failLoads = false
        AdPositionManager.topOpen = 0
    }

    /** The splash shows the open ad (Google path, TopOn path), then MainActivity once; with no ad it still goes on. */
    @Test
    fun splashOpensMainOnceAfterTheOpenAd() {
        ApiServer.start()
        PrefsConfig.Store.putBoolean("isFirstRun", false)
        // Keys are (topOpen, fail) pairs. topOpen 0 takes the Google open ad and 1 the TopOn one,
        // and fail forces the load to fail. Each value is a log fragment expected for that case.
        val expected = mapOf(0 to false to "open ad is showing", 1 to false to "展示开屏",
            0 to true to "google open ad  load error", 1 to true to "topOn openAd load error")
        for ((key, logged) in expected) {
            val (topOpen, fail) = key
            // Clearing the log each round keeps an earlier case's message from satisfying this
            // one.
            ShadowLog.clear()
            AdPositionManager.topOpen = topOpen
            AdPositionManager.allAdEnabled = 1
            AdRequest.failLoads = fail
            ATSDK.failLoads = fail
            val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
            // Runs 11 seconds of looper time, so the delayed tasks posted by the splash and the ad
            // loads complete within the round.
            ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS)
            // Drains every started intent until null, so a second MainActivity start would be
            // caught, not only the first.
            val started = generateSequence { shadowOf(start).nextStartedActivity as Intent? }.toList()
            assertTrue(key.toString(), ShadowLog.getLogsForTag("aaa").any { logged in it.msg })
            assertEquals(listOf(MainActivity::class.java.name), started.map { it.component?.className })
        }
    }

    /** AdManager and InterstitialAdCache callers continue after the ad is closed and when none loads. */
    @Test
    fun callersContinueAfterCloseAndWithoutAd() {
        var loaded = 0
        var closed = 0
        AdManager.loadAd("linkInterAd", activity) { loaded++ }
        ShadowLooper.idleMainLooper()
        AdManager.showAd("linkInterAd", activity) { closed++ }
        // The close action hasn't run yet; it waits for the looper to idle.
        assertEquals(0, closed)
        ShadowLooper.idleMainLooper()
        assertEquals(1, loaded)
        assertEquals(1, closed)

        AdRequest.failLoads = true
        // With loads failing, the load action doesn't run, yet showAd still runs its action
        // without an ad, and a null action is accepted.
        AdManager.loadAd("linkInterAd", activity) { loaded++ }
        ShadowLooper.idleMainLooper()
        AdManager.showAd("linkInterAd", activity, null)
        AdManager.showAd("linkInterAd", activity) { closed++ }
        assertEquals(1, loaded)
        assertEquals(2, closed)

        val cache = InterstitialAdCache(activity, "unit", "110113")
        cache.listener = AdCallbackAdapter { closed++ }
        // A failed cache load also reaches the listener, so the caller moves on; this is the third
        // close.
        cache.load()
        ShadowLooper.idleMainLooper()
        assertFalse(cache.isLoaded)
        assertEquals(3, closed)
        AdRequest.failLoads = false
        cache.load()
        ShadowLooper.idleMainLooper()
        assertTrue(cache.isLoaded)
        cache.show(activity)
        ShadowLooper.idleMainLooper()
        // Showing consumes the loaded ad, so the cache is empty afterwards.
        assertFalse(cache.isLoaded)
        assertEquals(4, closed) // once, when dismissed

        // A loaded open ad is kept: the next load runs its action at once.
        AdManager.loadAd("openAd", activity) { loaded++ }
        ShadowLooper.idleMainLooper()
        val openAd = AdManager.adLoadBeans["openAd"]!!.mOpenAd
        // There is no idle between this load and the asserts, so the action must run
        // synchronously, and the stored ad object must be the same.
        AdManager.loadAd("openAd", activity) { loaded++ }
        assertEquals(3, loaded)
        assertSame(openAd, AdManager.adLoadBeans["openAd"]!!.mOpenAd)
    }

    /** AdView shows the native style its position picks; TopLayoutView binds a TopOn native ad. */
    @Test
    fun adViewShowsTheStyleOfItsPosition() {
        val big = AdView(activity)
        // positionKey110101 gives the layout with a close view and 110103 one without, as the
        // asserts below check.
        big.showAd("unit-big", AdPositionManager.positionKey110101)
        val small = AdView(activity)
        small.showAd("unit-small", AdPositionManager.positionKey110103)
        ShadowLooper.idleMainLooper()
        assertEquals("Test Ad: unit-small", small.findViewById<TextView>(AdViewIds.primary).text.toString())
        assertEquals("Test Ad: unit-big", big.findViewById<NativeAdView>(AdViewIds.google_native_view).nativeAd.headline)
        assertNull(small.findViewById<View>(AdViewIds.close))
        // Set to false first, so the click's effect on the shared flag is what gets observed.
        AdPositionManager.nativeAdClosed.value = false
        big.findViewById<View>(AdViewIds.close).performClick()
        assertEquals(true, AdPositionManager.nativeAdClosed.value)
        assertEquals(View.GONE, big.visibility)

        // NativeLoadListener keeps nothing, so after the looper runs the request the ad is pulled
        // with getNativeAd.
        val atNative = ATNative(activity, "placement", NativeLoadListener())
        atNative.makeAdRequest()
        ShadowLooper.idleMainLooper()
        val top = TopLayoutView(activity, null, 0, "f632922e71b157", atNative.getNativeAd("f632922e71b157")!!)
        assertEquals("Test Ad: placement", top.findViewById<TextView>(AdViewIds.native_ad_title).text.toString())
        assertEquals(6, top.prepareInfo!!.clickViewList.size)
    }

    /** The rewarded interstitial load task hands on its result; the ad config listener makes the ad state ready. */
    @Test
    fun rewardedInterstitialLoadTaskAndAdConfigListener() {
        val results = mutableListOf<Any>()
        val callback = object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedInterstitialAd) { results.add(ad.adUnitId) }
            override fun onAdFailedToLoad(loadAdError: LoadAdError) { results.add(loadAdError.code) }
        }
        // Three runs: a success, a forced failure, and a null unit id. Only two results arrive, so
        // the null-id run reports nothing.
        RewardedInterstitialLoadTask(activity, "rewarded", AdRequest.Builder().build(), callback).run()
        AdRequest.failLoads = true
        RewardedInterstitialLoadTask(activity, "rewarded", AdRequest.Builder().build(), callback).run()
        RewardedInterstitialLoadTask(activity, null, AdRequest.Builder().build(), callback).run()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any>("rewarded", AdRequest.ERROR_CODE_NO_FILL), results)

        // The assert follows without idling, so the listener must set allAdEnabled on the calling
        // thread.
        AdConfigListener.INSTANCE.onAdEvent(AdEvent("config"))
        assertEquals(1, AdPositionManager.allAdEnabled)
    }
}
