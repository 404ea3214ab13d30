/*
 * Drives the app's launch path under Robolectric. The start screen sends a first run to the
 * privacy consent screen, consent is written to shared preferences as isFirstRun, and the next
 * launch goes on past consent and logs an analytics event. Other tests cover the web page screen's
 * locale and its loading popup, and the main screen's open events and tab switching.
 * FirebaseAnalytics.events is one list shared by all tests, so each check first records its size
 * and then reads only the entries added after that.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.dorvevio.model_base.ui.WebViewActivity;
import com.dorvevio.model_base.view.PopLoading;
import com.dorvevio.vpn.ui.MainActivity;
import com.dorvevio.vpn.ui.start.PrivacyActivity;
import com.dorvevio.vpn.ui.start.StartActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.simply.masterplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.strongswan.android.logic.VpnStateService;

import analytics.Analytics;
import app.prefs.PrefsConfig;
import server.ApiServer;
import util.LanguageUtil;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Builds the intent the launcher would send, so StartActivity is created from a real launch
     * intent.
     */
    private static Intent launcher() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * Pops the next activity start recorded by the shadow. It returns null when nothing was
     * started, and the consent checks rely on that to prove a click did not navigate.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** First launch asks for consent, consent is stored, the second launch goes on to the splash. */
    @Test
    public void firstRunConsentThenSplash() throws Exception {
        StartActivity first = Robolectric.buildActivity(StartActivity.class, launcher()).setup().get();
        // The preferences must exist before the isFirstRun flag is read below.
        assertNotNull(PrefsConfig.Preferences.instance.sharedPrefs());
        assertEquals(PrivacyActivity.class.getName(), next(first));
        assertTrue(first.isFinishing());

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ImageView check = privacy.findViewById(R.id.select);
        View start = privacy.findViewById(R.id.tvStart);
        // The checkbox starts selected, so the first click clears it. With consent cleared,
        // tvStart must start nothing and must leave isFirstRun at its default of true.
        check.performClick();
        assertEquals(R.mipmap.un_select, shadowOf(check.getDrawable()).getCreatedFromResId());
        start.performClick();
        assertNull(next(privacy));
        assertTrue(PrefsConfig.Preferences.instance.sharedPrefs().getBoolean("isFirstRun", true));
        // The privacy link opens the web page screen even while the box is unticked.
        privacy.findViewById(R.id.privacy).performClick();
        assertEquals(WebViewActivity.class.getName(), next(privacy));
        check.performClick();
        assertEquals(R.mipmap.select, shadowOf(check.getDrawable()).getCreatedFromResId());
        start.performClick();
        // Only after the box is ticked again does tvStart store isFirstRun as false, restart
        // StartActivity and finish the consent screen.
        assertFalse(PrefsConfig.Preferences.instance.sharedPrefs().getBoolean("isFirstRun", true));
        assertEquals(StartActivity.class.getName(), next(privacy));
        assertTrue(privacy.isFinishing());

        ApiServer.start();
        // Events already in the shared list are skipped by starting the scan at this index.
        int before = FirebaseAnalytics.events.size();
        StartActivity second = Robolectric.buildActivity(StartActivity.class, launcher()).setup().get();
        // Runs the work posted to the main looper by the second launch, so open_star is logged
        // before the scan.
        ShadowLooper.idleMainLooper();
        assertFalse(PrivacyActivity.class.getName().equals(next(second)));
        boolean logged = false;
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.events.subList(before, FirebaseAnalytics.events.size())) {
            logged |= event.name.equals("open_star");
        }
        assertTrue(logged);
        // The event logged through Analytics must arrive as the newest entry, with the same name.
        Analytics.logEvent(second, "vpn");
        assertEquals("vpn", FirebaseAnalytics.events.get(FirebaseAnalytics.events.size() - 1).name);
    }

    /** The web page loads the url extra in the saved locale, the loading popup is reused, back closes. */
    @Test
    public void webPageLoadingAndLanguage() {
        // The saved language is stored in LanguageUtil's own context. It is cleared right after
        // the activity is built, so the locale check proves the activity applied French when it
        // was created, and no other test sees the setting.
        Context languageContext = LanguageUtil.instance.context;
        languageContext.getSharedPreferences(LanguageUtil.PREFS, 0).edit().putString(LanguageUtil.KEY, "fr").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "https://example.org/policy");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        languageContext.getSharedPreferences(LanguageUtil.PREFS, 0).edit().clear().commit();
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://example.org/policy", shadowOf(webView).getLastLoadedUrl());

        // The loading popup is attached as a direct child of the decor view, which is where
        // findPopup looks for it.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        activity.showLoading();
        PopLoading popup = findPopup(decor);
        assertNotNull(popup);
        assertTrue(popup.isShow());
        activity.dismissLoading();
        assertFalse(popup.isShow());
        // Dismissing detaches the popup. Showing it again must attach the same instance instead of
        // creating a new one.
        assertNull(findPopup(decor));
        activity.showLoading();
        assertSame(popup, findPopup(decor));
        activity.dismissLoading();

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The main screen logs its open events and the bottom navigation switches the pages. */
    @Test
    public void mainScreenTabs() {
        ApiServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // MainActivity binds to VpnStateService. The bind is answered with the binder of a real
        // service created here, so the bind succeeds under Robolectric.
        VpnStateService service = Robolectric.buildService(VpnStateService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, VpnStateService.class), service.onBind(new Intent()));
        int before = FirebaseAnalytics.events.size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        StringBuilder names = new StringBuilder();
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.events.subList(before, FirebaseAnalytics.events.size())) {
            names.append(event.name).append(' ');
        }
        // The first two events after launch must be open_home and then open_vpn, in that order.
        // Later events may follow them.
        assertTrue(names.toString(), names.toString().startsWith("open_home open_vpn"));
        BottomNavigationView navigation = main.findViewById(R.id.bottomNavigation);
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        // tab_setting moves the pager to page 1, and tab_vpn moves it back to page 0.
        navigation.setSelectedItemId(R.id.tab_setting);
        assertEquals(1, pager.getCurrentItem());
        navigation.setSelectedItemId(R.id.tab_vpn);
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * Scans only the direct children and returns the first PopLoading, or null when none is
     * attached.
     */
    private static PopLoading findPopup(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof PopLoading) {
                return (PopLoading) group.getChildAt(i);
            }
        }
        return null;
    }
}
