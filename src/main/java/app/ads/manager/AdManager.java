/*
 * Routes ad requests by position name to one of two AdLoadBean entries: openAd uses its own bean
 * and every other name shares openInterAd. loadAd picks a per-position index from
 * AdPositionManager before loading, while showAd only singles out listInterAd. When no bean is
 * found, the caller's action runs at once so control still continues.
 */
package app.ads.manager;

import android.app.Activity;
import android.content.Context;

import app.ads.AdPositionManager;

import ads.interstitial.InterstitialAdCache;

import com.valtavo.master.model_ad.bean.AdLoadBean;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();
    public static Map<String, AdLoadBean> adLoadBeans = MapsKt.mapOf(new Pair("openAd", new AdLoadBean("YOUR_OPEN_AD_UNIT_ID", 2)), new Pair("openInterAd", new AdLoadBean("YOUR_OPEN_INTER_AD_UNIT_ID", 1)));

    /**
     * The interstitial kept for setting a wallpaper, and its load retries.
     */
    public static InterstitialAdCache cachedInter;
    public static int retryCount;

    public static void loadAd(String adPosition, Context context, Runnable action) {
        int index = 1;
        Intrinsics.checkNotNullParameter(adPosition, "adType");
        Intrinsics.checkNotNullParameter(context, "context");
        String str = Intrinsics.areEqual(adPosition, "openAd") ? "openAd" : "openInterAd";
        // Positions not listed here, such as openInterAd itself, keep the default index of 1.
        switch (adPosition) {
            case "disInterAd":
                index = AdPositionManager.limit110112;
                break;
            case "linkInterAd":
                index = AdPositionManager.limit110113;
                break;
            case "successBackInterAd":
                index = AdPositionManager.limit110111;
                break;
            case "openAd":
                index = AdPositionManager.limit110115;
                break;
            case "listInterAd":
                index = AdPositionManager.limit110110;
                break;
        }
        AdLoadBean adLoadBean = adLoadBeans.get(str);
        // With a bean, the action is handed to it. Without one, the action runs here, and a null
        // action is skipped.
        if (adLoadBean != null) {
            adLoadBean.loadAd(context, index, action);
        } else if (action != null) {
            action.run();
        }
    }

    public static void showAd(String adPosition, Activity activity, Runnable action) {
        String str = Intrinsics.areEqual(adPosition, "openAd") ? "openAd" : "openInterAd";
        // Only listInterAd reads its AdPositionManager value; every other position, including
        // openAd, shows with index 1, unlike in loadAd.
        int index = Intrinsics.areEqual(adPosition, "listInterAd") ? AdPositionManager.limit110110 : 1;
        AdLoadBean adLoadBean = adLoadBeans.get(str);
        Unit result;
        if (adLoadBean != null) {
            // The bean always receives a non-null Runnable, with EmptyRunnable used when action is
            // null.
            adLoadBean.showAd(activity, index, action != null ? action : EmptyRunnable.INSTANCE);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        if (result == null) {
            action.run();
        }
    }
}
