/*
 * Checks, under Robolectric with the app theme, that the ids the code keeps as constants still
 * equal the generated R values, and that each layout inflates with the expected view classes at
 * those ids. Constants classes are paired with R classes by reflection and matched by field name.
 * Layouts go through check, whose class list starts with the root type followed by one class per
 * id.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.anythink.nativead.api.ATNativeImageView;
import com.drake.brv.PageRefreshLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.simply.masterplus.R;
import com.valtavo.master.model_ad.view.AdView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdLayoutIds;
import app.ads.AdViewIds;
import app.ads.TransitionAttrIds;
import app.binding.ListBinding;
import app.binding.LoadingBinding;
import app.binding.MainBinding;
import app.ui.ids.LayoutIds;
import app.ui.ids.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Wrapping the application in R.style.AppTheme gives inflated views the app's theme attributes
     * instead of the application default.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void pinnedIdsKeepTheCodeValues() throws Exception {
        // Each pair is a class of pinned constants and the R class whose same-named fields they
        // must equal.
        Object[][] classes = {{ViewIds.class, R.id.class}, {AdViewIds.class, R.id.class},
                {LayoutIds.class, R.layout.class}, {AdLayoutIds.class, R.layout.class},
                {TransitionAttrIds.class, R.anim.class}};
        Resources res = context.getResources();
        int checked = 0;
        for (Object[] pair : classes) {
            // getFields returns only public fields, so every public constant of the class is
            // compared.
            for (Field constant : ((Class<?>) pair[0]).getFields()) {
                Field rField;
                try {
                    rField = ((Class<?>) pair[1]).getField(constant.getName());
                } catch (NoSuchFieldException notShipped) {
                    continue;
                }
                int value = constant.getInt(null);
                assertEquals(constant.toString(), value, rField.getInt(null));
                // Mapping the pinned value back to its entry name also proves the id exists in the
                // packaged resource table under that name.
                assertEquals(constant.getName(), res.getResourceEntryName(value));
                checked++;
            }
        }
        // 45 is the number of constants that found a matching R field. Adding or dropping a
        // resource or a constant changes it, so it must be updated with them.
        assertEquals(45, checked);
    }

    @Test
    public void layoutsHoldTheViewsTheCodeBinds() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each binding is inflated directly, and the assert shows its generated field is the view
        // with that id; for MainBinding, the bottom navigation menu must hold tab_setting.
        assertEquals(R.id.splashContainer, LoadingBinding.inflate(inflater).splashContainer.getId());
        assertTrue(MainBinding.inflate(inflater).bottomNavigation.getMenu().findItem(R.id.tab_setting) != null);
        assertEquals(R.id.recyclerView, ListBinding.inflate(inflater).recyclerView.getId());
        // Expected classes for the small native ad views, in the same order as smallIds; with
        // later puts the root type in front.
        Class<?>[] smallAd = {NativeAdView.class, Button.class, ImageView.class, TextView.class, TextView.class, ConstraintLayout.class};
        int[] smallIds = {AdViewIds.google_native_view, AdViewIds.cta, AdViewIds.icon, AdViewIds.primary, AdViewIds.body, AdViewIds.containerLayout};
        // The same for the TopOn-style ad: topAd[i] is the expected class of topIds[i].
        Class<?>[] topAd = {TextView.class, TextView.class, TextView.class, TextView.class, FrameLayout.class, FrameLayout.class, ATNativeImageView.class};
        int[] topIds = {AdViewIds.native_ad_title, AdViewIds.native_ad_desc, AdViewIds.native_ad_install_btn, AdViewIds.native_ad_from,
                AdViewIds.native_ad_content_image_area, AdViewIds.native_ad_image, AdViewIds.native_ad_logo};
        check(R.layout.activity_base_tool_bar, new int[]{R.id.toolbar, R.id.container}, LinearLayout.class, Toolbar.class, FrameLayout.class);
        check(R.layout.activity_web_view, new int[]{ViewIds.btn_back, ViewIds.layout, ViewIds.tv1, ViewIds.webview},
                LinearLayout.class, RelativeLayout.class, RelativeLayout.class, TextView.class, WebView.class);
        // No ids and no types, so this only proves the layout inflates without throwing.
        check(R.layout.loading_layout, new int[0]);
        check(R.layout.activity_privacy, new int[]{R.id.logo, R.id.privacy, R.id.select, R.id.tv1, R.id.tv2, R.id.tvStart},
                ConstraintLayout.class, ImageView.class, TextView.class, ImageView.class, TextView.class, TextView.class, TextView.class);
        check(R.layout.fragment_vpn, new int[]{R.id.adView, R.id.changeServer, R.id.iconServer, R.id.iconStatus, R.id.serverName,
                R.id.statusBg, R.id.statusBg2, R.id.statusName}, ConstraintLayout.class, AdView.class, RelativeLayout.class,
                ImageView.class, ImageView.class, TextView.class, ImageView.class, ImageView.class, TextView.class);
        check(R.layout.activity_material_slide_activiity, new int[]{R.id.back, R.id.pageRefresh, R.id.setWallpaper, R.id.viewPager2},
                ConstraintLayout.class, ImageView.class, PageRefreshLayout.class, TextView.class, ViewPager2.class);
        check(R.layout.layout_viewpager2_item, new int[]{R.id.image, R.id.maskImage, R.id.adView, R.id.bufferLayout},
                View.class, ImageView.class, ImageView.class, AdView.class, FrameLayout.class);
        check(R.layout.item_vpn_layout, new int[]{R.id.vpnItem, R.id.delayTime, R.id.image, R.id.ivSelect, R.id.name},
                ConstraintLayout.class, ConstraintLayout.class, TextView.class, ImageView.class, ImageView.class, TextView.class);
        check(R.layout.item_ad_layout2, new int[]{R.id.adView}, ConstraintLayout.class, AdView.class);
        // These four layouts share the small ad's view set; with adds View as the root, so any
        // root type passes.
        for (int layout : new int[]{AdLayoutIds.ad_small_native_layout, AdLayoutIds.ad_home_native_layout,
                AdLayoutIds.ad_list_native_layout, AdLayoutIds.ad_small_native_layout2}) {
            check(layout, smallIds, with(View.class, smallAd));
        }
        // The centre, wallpaper and big layouts also hold a MediaView under image; each check call
        // inflates a fresh copy.
        for (int layout : new int[]{AdLayoutIds.ad_center_layout, AdLayoutIds.ad_wallpaper_layout, AdLayoutIds.ad_big_layout}) {
            check(layout, new int[]{AdViewIds.image}, View.class, MediaView.class);
            check(layout, smallIds, with(View.class, smallAd));
        }
        check(AdLayoutIds.ad_big_layout, new int[]{AdViewIds.close}, View.class, ImageView.class);
        for (int layout : new int[]{AdLayoutIds.top_small_ad_layout, AdLayoutIds.top_wallpaper_ad_layout,
                AdLayoutIds.top_center_ad_layout, AdLayoutIds.top_big_inter_layout}) {
            check(layout, topIds, with(View.class, topAd));
        }
        check(AdLayoutIds.top_big_inter_layout, new int[]{AdViewIds.close}, View.class, ImageView.class);
    }

    private static Class<?>[] with(Class<?> root, Class<?>[] views) {
        // For example, with(View.class, {Button.class, ImageView.class}) gives {View.class,
        // Button.class, ImageView.class}.
        Class<?>[] all = new Class<?>[views.length + 1];
        all[0] = root;
        System.arraycopy(views, 0, all, 1, views.length);
        return all;
    }

    /** Inflates into a parent (ad layouts are merge roots) and checks the root and each view's type. */
    private void check(int layout, int[] ids, Class<?>... types) {
        // Inflating with attachToRoot true into a throwaway FrameLayout is required for merge
        // roots. Either way, the root or the first merged view ends up as child 0.
        FrameLayout parent = new FrameLayout(context);
        LayoutInflater.from(context).inflate(layout, parent, true);
        String name = context.getResources().getResourceEntryName(layout);
        if (types.length > 0) {
            // Only child 0 is tested, which for a merge layout is its first merged view; that is
            // why ad layouts pass View.class as the root type.
            assertTrue(name + " root", types[0].isInstance(parent.getChildAt(0)));
        }
        for (int i = 0; i < ids.length; i++) {
            // findViewById searches the whole tree. A missing id gives null, and isInstance(null)
            // is false, so absence fails with the layout and id names. types must hold one entry
            // more than ids.
            View view = parent.findViewById(ids[i]);
            assertTrue(name + " " + context.getResources().getResourceEntryName(ids[i]), types[i + 1].isInstance(view));
        }
    }
}
