/*
 * Drives the main screen's VPN connect and disconnect flow under Robolectric, against the local
 * API server and a tunnel whose gateways can be set to answer or not. Each test binds a real
 * VpnStateService, opens MainActivity and waits for the VpnFragment and its service. It then taps
 * the badge and checks the service state, the button label, the result screen intent, the
 * analytics events and the error reports. Timed steps advance the main looper clock in small
 * increments from the moment of the tap. That way the three second disconnect, the fifteen second
 * timeout and the seven second spin can each be checked just before and just after their deadline.
 */
package app.vpn

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView
import app.prefs.PrefsConfig
import app.waitFor
import com.dorvevio.vpn.ui.MainActivity
import com.dorvevio.vpn.ui.success.SuccessActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.simply.masterplus.R
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import org.strongswan.android.logic.VpnStateService
import org.strongswan.android.logic.VpnStateService.State
import org.strongswan.android.service.VpnUnConnectService
import org.strongswan.charon.CharonTunnel
import server.ApiServer
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.LockSupport

@RunWith(RobolectricTestRunner::class)
class VpnFlowTest {
    /**
     * A getter, so every access reads the application Robolectric provides for the current test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var screen: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var fragment: VpnFragment
    private lateinit var service: VpnStateService

    @Before
    fun setUp() {
        // Gateways answer by default. The timeout test turns this off after launch.
        ApiServer.start()
        CharonTunnel.gatewaysAnswer = true
        // Clearing the last click time keeps the first tap of a test from falling inside the 500
        // ms window of an earlier tap.
        AppConfig.lastClickTime = 0L
        ShadowVpnService.setPrepareResult(null) // VPN permission granted earlier
        // Cleared under the list's own lock, the same lock that events() reads under.
        synchronized(FirebaseAnalytics.events) { FirebaseAnalytics.events.clear() }
        service = Robolectric.buildService(VpnStateService::class.java).create().get()
        // Binds to VpnStateService resolve to this instance, so the test reads the same state that
        // the fragment changes.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, VpnStateService::class.java), service.onBind(Intent()))
    }

    /** Closes the screen, so that requests it still runs end with it and reach no later test. */
    @After
    fun tearDown() {
        if (::screen.isInitialized) screen.pause().stop().destroy()
    }

    /** Opens the main screen; with a server chosen earlier, the first bind doesn't connect. */
    private fun launch(serverChosen: Boolean = true) {
        // commit writes the id before the activity is built and reads it.
        if (serverChosen) prefs().edit().putInt("connectId", 1).commit()
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = screen.get()
        // The fragment and its bound service both appear after posted work, so waitFor polls until
        // each is non-null.
        fragment = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<VpnFragment>().firstOrNull() }
        waitFor { fragment.vpnService }
    }

    private fun prefs() = PrefsConfig.Preferences.instance.sharedPrefs()
    private fun label(v: TextView) = v.text.toString()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    // Running animations move the looper clock too, so times count from the tap.
    private var tapped = 0L
    /**
     * Advances the main looper until s seconds after the last tap, in steps of at most 10 ms that
     * never pass the target. For example, after a tap at 1000 ms, atSecond(2.9) runs the clock to
     * 3900 ms.
     */
    private fun atSecond(s: Double) {
        // idleFor jumps the clock before running tasks: small steps keep chained delays on time (late by a step each).
        while (SystemClock.uptimeMillis() < tapped + (s * 1000).toLong()) {
            shadowOf(Looper.getMainLooper()).idleFor(minOf(10L, tapped + (s * 1000).toLong() - SystemClock.uptimeMillis()), TimeUnit.MILLISECONDS)
        }
    }

    /** Next SuccessActivity intent the app started. */
    private fun result(): Intent = waitFor {
        // Skips any other started activities until a SuccessActivity intent turns up. waitFor
        // retries while none has been started yet.
        var i = shadowOf(app).nextStartedActivity
        while (i != null && i.component?.className != SuccessActivity::class.java.name) i = shadowOf(app).nextStartedActivity
        i
    }

    /**
     * Returns the latest error report with the given errCode, waiting until the server has
     * received one.
     */
    private fun reported(code: String) = waitFor {
        ApiServer.errorReports().lastOrNull { it.get("errCode").asString == code }
    }

    private fun events() = synchronized(FirebaseAnalytics.events) { FirebaseAnalytics.events.map { it.name } }

    private fun tap() {
        LockSupport.parkNanos(550_000_000) // taps within 500 ms count as one
        tapped = SystemClock.uptimeMillis()
        fragment.binding.imageBadge.performClick()
    }

    private fun connect(): Intent {
        tap()
        // The label switches to connecting at once, before the result screen starts.
        assertEquals(app.getString(R.string.connecting), label(fragment.binding.ctaText))
        return result()
    }

    @Test
    fun firstBindWithNoServerChosenConnectsToTheDefaultServer() {
        // With no connectId stored, the first bind connects on its own without a tap, to server id
        // 1, and the title shows the stored server name.
        launch(serverChosen = false)
        // Type 0 marks a finished connect. These tests also expect 1 after a disconnect and 2
        // after a failure.
        assertEquals(0, result().getIntExtra("type", -1))
        assertEquals(State.CONNECTED, service.state)
        assertEquals(1, prefs().getInt("connectId", 0))
        assertEquals(prefs().getString("serverName", null), label(fragment.binding.titleText))
    }

    @Test
    fun vpnOffNotificationWhileDisabled() {
        launch()
        assertEquals(State.DISABLED, service.state)
        assertEquals(app.getString(R.string.connect), label(fragment.binding.ctaText))
        // With a server already chosen, the bind leaves the VPN disabled and starts
        // VpnUnConnectService. Its intent is fed to a real service below so the foreground
        // notification can be read.
        val started = waitFor { shadowOf(app).nextStartedService?.takeIf { it.component?.className == VpnUnConnectService::class.java.name } }
        val off = Robolectric.buildService(VpnUnConnectService::class.java, started).create().get()
        val note = shadowOf(off).lastForegroundNotification
        assertEquals("channel_demo", note.channelId)
        assertEquals("VPN is off", shadowOf(note).contentText.toString())
    }

    @Test
    fun tapConnectsThenTapDisconnectsAfterThreeSeconds() {
        launch()
        assertEquals(0, connect().getIntExtra("type", -1))
        assertEquals(State.CONNECTED, service.state)
        assertEquals(app.getString(R.string.connected), label(fragment.binding.ctaText))
        assertTrue(events().containsAll(listOf("vpn_connect", "vpn_connect_success", "vpn_time03", "vpn_time_in")))
        // The success report carries the name of the server the fragment shows.
        assertEquals(fragment.serverName, reported("Success").get("serverName").asString)

        // A second tap disconnects only after about three seconds. The service is still connected
        // at 2.9 s, and by 3.2 s it is disabled and result type 1 has been started.
        tap()
        assertEquals(app.getString(R.string.disconnect), label(fragment.binding.ctaText))
        atSecond(2.9)
        assertEquals(State.CONNECTED, service.state)
        atSecond(3.2)
        assertEquals(1, result().getIntExtra("type", -1))
        assertEquals(State.DISABLED, service.state)
        assertTrue(events().contains("vpn_disconnect_success"))
    }

    @Test
    fun badGatewayOpensFailureWhoseRetryReconnects() {
        launch()
        // vpnId 3 points at a host that cannot be resolved, so the connect fails with
        // LOOKUP_FAILED and result type 2.
        prefs().edit().putInt("vpnId", BAD_GATEWAY_ID).commit()
        val failed = connect()
        assertEquals(2, failed.getIntExtra("type", -1))
        assertEquals(VpnStateService.ErrorState.LOOKUP_FAILED, service.errorState)
        assertEquals(app.getString(R.string.connect_error), label(fragment.binding.ctaText))

        // The failure intent is replayed into SuccessActivity to check the failed text and its
        // retry button.
        val screen = Robolectric.buildActivity(SuccessActivity::class.java, failed).setup().get()
        assertEquals(app.getString(R.string.vpn_result_failed), label(screen.findViewById<TextView>(R.id.resultText)!!))
        screen.findViewById<android.view.View>(R.id.retry).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Waits past the 500 ms tap window so the retry isn't merged with the earlier tap.
        LockSupport.parkNanos(550_000_000)
        // The retry result is delivered to MainActivity by hand. RESULT_OK starts a new connect,
        // which leaves the fragment busy.
        shadowOf(activity).receiveResult(failed, Activity.RESULT_OK, null)
        assertEquals(app.getString(R.string.connecting), label(fragment.binding.ctaText))
        assertTrue(fragment.isBusy)
    }

    @Test
    fun connectTimesOutAfterFifteenSeconds() {
        launch()
        // With the gateways silent, the connect stays in CONNECTING until the 15 second timeout.
        CharonTunnel.gatewaysAnswer = false
        tap()
        waitFor { service.state.takeIf { it == State.CONNECTING } }
        atSecond(14.9)
        assertEquals(State.CONNECTING, service.state)
        atSecond(15.2)
        waitFor { service.state.takeIf { it == State.DISABLED } }
        // The timeout shows a toast and reports the time_out_link code with a time of 15.
        assertEquals(app.getString(R.string.time_out), ShadowToast.getLatestToast().view?.findViewById<TextView>(android.R.id.message)?.text.toString())
        assertEquals(15, reported(app.getString(R.string.time_out_link)).get("time").asInt)
    }

    @Test
    fun deniedPermissionSpinsSevenSecondsThenRefreshes() {
        launch()
        // A non-null prepare intent means the system must ask for VPN permission, so the tap
        // starts that request for a result.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        tap()
        val ask = shadowOf(activity).nextStartedActivityForResult
        // The seven second spin counts from the denial, not from the tap.
        tapped = SystemClock.uptimeMillis()
        // The denial stores noAuthorization and logs vpn_power_no. The fragment stays busy until
        // about 7 s and then shows the connect error label.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertTrue(prefs().getBoolean("noAuthorization", false))
        assertTrue(events().contains("vpn_power_no"))
        atSecond(6.9)
        assertTrue(fragment.isBusy)
        atSecond(7.2)
        waitFor { (!fragment.isBusy).takeIf { it } }
        assertEquals(app.getString(R.string.connect_error), label(fragment.binding.ctaText))
    }

    companion object {
        const val BAD_GATEWAY_ID = 3 // servers.json: host bad.invalid
    }
}
