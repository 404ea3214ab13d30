/*
 * Starts the local ApiServer, sets two ad weights to known values, runs the ad config fetch on a
 * set-up activity, and expects the server's values to land in AppConfig; tearDown stops the server
 * after each test.
 */
package app.ad

import androidx.activity.ComponentActivity
import app.waitFor
import com.dorvevio.model_base.net.launchAndCollect
import com.dorvevio.vpn.ui.NetAdResultInit
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class RemoteAdConfigTest {
    @After
    fun tearDown() = ApiServer.stop()

    @Test
    fun fetchedConfigIsApplied() {
        ApiServer.start()
        // Static fields keep values from earlier tests, so they are set first to make the change
        // below observable.
        AppConfig.adClick = 100
        AppConfig.completePage = 50
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val adModel = AdViewModel()
        // The call MainActivity.loadNetAd makes: POST to the config server, NetAdResultInit ->
        // AdConfigHandler -> AdPositionManager.applyAdConfig.
        launchAndCollect(owner, { adModel.fetchAdConfig() }, NetAdResultInit)
        // Waits until adClick moves away from the 100 written above, then checks both weights.
        waitFor { AppConfig.adClick.takeIf { it != 100 } }
        assertEquals(80, AppConfig.adClick)
        assertEquals(40, AppConfig.completePage)
    }
}
