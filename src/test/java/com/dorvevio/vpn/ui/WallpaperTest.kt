/*
 * Drives the wallpaper screens under Robolectric: the settings tab opening the slide page, setting
 * a local wallpaper, dropping a page when a native ad closes, and paging in remote wallpapers. The
 * tests share three helpers: idleUntil advances the main looper while polling a condition, find
 * walks the view tree for a view of a given class, and choose taps the set-wallpaper button and
 * then a popup option. Waits use real sleeps as well as looper time, so work on other threads,
 * such as loads from ApiServer or setting bitmaps, has time to finish.
 */
package com.dorvevio.vpn.ui

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.AdPositionManager
import app.device.AppUtils
import com.dorvevio.vpn.bean.WallpaperBean
import com.dorvevio.vpn.ui.pop.PopComplete
import com.dorvevio.vpn.ui.pop.PopWallpaper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.simply.masterplus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.strongswan.android.logic.VpnStateService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import server.ApiServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperTest {

    /**
     * Polls done up to seconds times 20 rounds, each idling the main looper 50 ms and sleeping 10
     * ms, so the default 5 gives 100 rounds. It returns early once done holds but never fails by
     * itself, so callers assert afterwards; passing { false } makes it a plain timed wait.
     */
    private fun idleUntil(seconds: Int = 5, done: () -> Boolean) {
        for (i in 0 until seconds * 20) {
            if (done()) return
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null when the tree has none.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    private fun openSlides(): MaterialSlideActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MaterialSlideActivity::class.java)
            .putExtra("id", AppUtils.localWallpapers.first()).putExtra("type", 0)
        return Robolectric.buildActivity(MaterialSlideActivity::class.java, intent).setup().get()
    }

    /** Taps "set wallpaper", then the popup's choice; waits past the 500 ms tap guard first. */
    private fun choose(activity: MaterialSlideActivity, choiceId: Int) {
        Thread.sleep(510)
        activity.findViewById<View>(R.id.setWallpaper).performClick()
        // The !! fails the test here if tapping the button put no PopWallpaper in the window.
        val pop = find(activity.window.decorView, PopWallpaper::class.java)!!
        pop.findViewById<View>(choiceId).performClick()
        // Every choice, Cancel included, must close the popup.
        assertTrue(!pop.isShow())
    }

    @Test
    fun settingsTabOpensWallpapers() {
        ApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(VpnStateService::class.java).create().get()
        // Hands this VpnStateService instance's binder to any bind the app makes to that
        // component.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VpnStateService::class.java), service.onBind(Intent()))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.tab_setting
        idleUntil { main.findViewById<View>(R.id.settingWallpaper)?.isShown == true }
        // Drains the activities started during setup, so the read after the click sees only the
        // one the tap starts.
        while (shadowOf(main).nextStartedActivity != null) { }
        main.findViewById<View>(R.id.settingWallpaper).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MaterialSlideActivity::class.java.name, next.component!!.className)
        assertEquals(AppUtils.localWallpapers.first(), next.getIntExtra("id", 0))
        // The page it opens starts on that wallpaper.
        val slides = Robolectric.buildActivity(MaterialSlideActivity::class.java, next).setup().get()
        // Position 0, because the id passed is the first local wallpaper.
        assertEquals(0, slides.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager2).currentItem)
    }

    @Test
    fun setLocalWallpaperForHomeAndCancel() {
        val activity = openSlides()
        val wallpapers = shadowOf(WallpaperManager.getInstance(activity))
        choose(activity, R.id.tvCancel)
        // Gives Cancel a second in which it could wrongly set a wallpaper before checking that
        // none was set and no completion popup appeared.
        idleUntil(1) { false }
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertNull(find(activity.window.decorView, PopComplete::class.java))

        choose(activity, R.id.tvHome)
        idleUntil { find(activity.window.decorView, PopComplete::class.java) != null }
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        // Home sets only the system wallpaper, and the lock screen stays unset.
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        val done = find(activity.window.decorView, PopComplete::class.java)!!
        assertEquals(activity.getString(R.string.wall_set_success), done.findViewById<TextView>(R.id.tvResult).text.toString())
    }

    /** Closing a native ad drops the closed page and moves on to the page after it. */
    @Test
    fun closedAdPageIsDropped() {
        val activity = openSlides()
        // Captured before the close, so the last check can show which item became current once the
        // list shrank.
        val next = activity.dataList[1]
        AdPositionManager.nativeAdClosed.value = true
        idleUntil(1) { false }
        // The list ends up as the local wallpapers without the first, for example [a, b, c]
        // becomes [b, c].
        assertEquals(AppUtils.localWallpapers.drop(1), activity.dataList)
        assertEquals(next, activity.dataList[activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager2).currentItem])
    }

    @Test
    fun loadsRemotePageAtTheEnd() {
        ApiServer.start()
        val activity = openSlides()
        val local = activity.dataList.size
        // Jumping to the last local page is what starts the remote load.
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager2).setCurrentItem(local - 1, false)
        idleUntil(10) { activity.dataList.size > local }
        assertTrue(activity.dataList.drop(local).isNotEmpty())
        assertTrue(activity.dataList.drop(local).all { it is WallpaperBean })
        // After the first remote load pageNo is still 0; only the next load, started from the new
        // end, moves it to 1.
        assertEquals(0, activity.pageNo)
        // The load ended, so the new end loads the next page.
        val firstPage = activity.dataList.size
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager2).setCurrentItem(firstPage - 1, false)
        idleUntil(10) { activity.dataList.size > firstPage }
        assertEquals(1, activity.pageNo)

        // The first remote wallpaper, set for both screens from its URL on the API stand-in.
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager2).setCurrentItem(local, false)
        // Lets the page change settle before the popup is opened on it.
        idleUntil(1) { false }
        choose(activity, R.id.tvBoth)
        idleUntil(10) { find(activity.window.decorView, PopComplete::class.java) != null }
        val wallpapers = shadowOf(WallpaperManager.getInstance(activity))
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        // Both, unlike Home, also sets the lock screen.
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
    }
}
