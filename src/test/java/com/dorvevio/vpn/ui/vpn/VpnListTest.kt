/*
 * Opens the server list with ApiServer running and checks three things. An ad row leads the list.
 * Each server row shows its name and delay once the servers have been pinged. Tapping a row
 * finishes the list with that server's id, both as the result and in preferences.
 */
package com.dorvevio.vpn.ui.vpn

import android.app.Activity
import android.widget.TextView
import app.prefs.PrefsConfig
import app.waitFor
import com.dorvevio.vpn.bean.AdServerBean
import com.drake.brv.utils.bindingAdapter
import com.simply.masterplus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.strongswan.android.bean.VpnServerBean
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class VpnListTest {

    @Test
    fun listShowsServersAndTapReturnsTheChosenOne() {
        ApiServer.start()
        val activity = Robolectric.buildActivity(VpnListActivity::class.java).setup().get()
        val rv = activity.mBinding.recyclerView
        val adapter = rv.bindingAdapter
        // waitFor gets a block that yields null until servers arrive, and the list it returns
        // holds only the server rows.
        val servers = waitFor { adapter.models?.filterIsInstance<VpnServerBean>()?.takeIf { it.isNotEmpty() } }
        assertTrue(adapter.getModel<Any>(0) is AdServerBean)
        assertEquals(R.layout.item_ad_layout2, adapter.getItemViewType(0))
        // Every server is pinged in turn; the last one's gateway doesn't resolve, so it gets -1.
        waitFor { servers.takeIf { it.last().b05 == -1 } }
        val server = servers[1]
        // Waits until the row at position 2 shows b05 as its delay, or "--" when b05 is 0.
        // servers[1] is at position 2 because the ad row takes 0 and servers[0] takes 1.
        val holder = waitFor {
            rv.findViewHolderForAdapterPosition(2)?.takeIf {
                it.itemView.findViewById<TextView>(R.id.delayTime).text.toString() ==
                    activity.getString(R.string.time_delay, if (server.b05 != 0) server.b05 else "--")
            }
        }
        assertEquals(server.b02, holder.itemView.findViewById<TextView>(R.id.name).text.toString())

        holder.itemView.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(server.b01, shadowOf(activity).resultIntent.getIntExtra("connectId", 0))
        // The tap also stores the chosen id under connectId in shared preferences, not only in the
        // result intent.
        assertEquals(server.b01, PrefsConfig.Preferences.instance.sharedPrefs().getInt("connectId", 0))
    }
}
