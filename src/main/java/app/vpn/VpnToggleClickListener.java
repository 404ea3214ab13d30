/*
 * Handles a tap on the connect/disconnect control. After the 500 ms double-tap guard and the
 * fragment's isBusy flag, it branches on the VpnStateService state. When CONNECTED, it starts the
 * badge animations, runs an ad step, logs "vpn_disconnect" and starts the disconnect countdown. In
 * any other state, it runs an ad step, logs "vpn_connect" and requests VPN permission before
 * connecting. The ad step either preloads an interstitial through the ad SDK, when
 * AdPositionManager.topOpen and the branch's limit flag are both 1, or asks AdManager to show a
 * named ad.
 */
package app.vpn;

import android.content.Intent;
import android.net.VpnService;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;

import app.ads.AdPositionManager;
import app.ads.callbacks.InterstitialHolder;
import app.ads.callbacks.InterstitialLoggingListener;
import app.ads.manager.AdManager;
import app.ads.manager.EmptyRunnable;
import app.device.AppUtils;

import kotlin.Unit;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.interstitial.api.ATInterstitial;
import com.google.firebase.analytics.FirebaseAnalytics;

import config.AppConfig;

import org.strongswan.android.logic.VpnStateService;

import kotlin.jvm.internal.Intrinsics;

public final class VpnToggleClickListener implements View.OnClickListener {
    public final VpnFragment fragment;

    public VpnToggleClickListener(VpnFragment vpnFragment) {
        this.fragment = vpnFragment;
    }

    @Override
    public final void onClick(View view) {
        VpnFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Ignore clicks within 500 ms of the previous one
        long currentTimeMillis = System.currentTimeMillis();
        int doubleClick = currentTimeMillis - AppConfig.lastClickTime < 500L ? 1 : 0;
        // The timestamp is stored even for a rejected tap, so a burst keeps extending the guard:
        // taps at 0, 400 and 800 ms accept only the first, since 800 − 400 < 500.
        AppConfig.lastClickTime = currentTimeMillis;
        // isBusy is set here and never cleared in this listener, so later taps are ignored until
        // other code resets it.
        if (doubleClick == 0 && !fragment.isBusy) {
            fragment.isBusy = true;
            VpnStateService vpnService = fragment.vpnService;
            // loadResult stays null unless checkAdStatus returns a status; null then forces the
            // unconditional load further down.
            Unit loadResult = null;
            // A null service compares as null, not CONNECTED, so an unbound service takes the
            // connect branch.
            if ((vpnService != null ? vpnService.getState() : null) == VpnStateService.State.CONNECTED) {
                fragment.getBinding().imageBadge.startAnimation(AppUtils.rotateClockwise);
                fragment.getBinding().starImage.startAnimation(AppUtils.rotateCounterClockwise);
                FragmentActivity activity = fragment.activity;
                if (activity != null) {
                    // topOpen == 1 selects the preload path through the shared InterstitialHolder;
                    // any other value shows the disInterAd slot through AdManager instead.
                    if (AdPositionManager.topOpen == 1) {
                        if (AdPositionManager.limit110112 == 1) {
                            EmptyRunnable callback = EmptyRunnable.INSTANCE;
                            // The interstitial is created once with the current activity and then
                            // reused from the static holder by both branches on later taps.
                            if (InterstitialHolder.interstitialAd == null) {
                                InterstitialHolder.interstitialAd = new ATInterstitial(activity, "your-placement-id");
                            }
                            ATInterstitial interstitial = InterstitialHolder.interstitialAd;
                            if (interstitial != null) {
                                // A new InterstitialLoggingListener wrapping the no-op
                                // EmptyRunnable is set on every tap before the ready check.
                                interstitial.setAdListener(new InterstitialLoggingListener(callback));
                                // A ready ad is left alone; a not-ready ad is loaded unless
                                // checkAdStatus reports that a load is already running.
                                if (!interstitial.isAdReady()) {
                                    ATAdStatusInfo info = interstitial.checkAdStatus();
                                    if (info != null) {
                                        if (!info.isLoading()) {
                                            Log.e("aaa", "log: -- \u65e5\u5fd7 --   \u5f00\u59cb\u52a0\u8f7d -- ");
                                            interstitial.load();
                                        }
                                        loadResult = Unit.INSTANCE;
                                    }
                                    // Reached only when checkAdStatus returned null, so load is
                                    // called without knowing whether another load is in progress.
                                    if (loadResult == null) {
                                        interstitial.load();
                                        Log.e("aaa", "log: -- \u65e5\u5fd7 --   \u52a0\u8f7d topOn \u63d2\u9875 -- ");
                                    }
                                } else {
                                    Log.e("aaa",
                                            "log: -- \u65e5\u5fd7 --  \u6709\u53ef\u7528\u7684\u5e7f\u544a \u65e0\u9700\u52a0\u8f7d --- ");
                                }
                            }
                        }
                    } else {
                        AdManager.INSTANCE.showAd("disInterAd", activity, null);
                    }
                    Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "isDebug");
                    // The Firebase instance is fetched once with the activity and cached in
                    // Analytics.firebaseAnalytics for later taps.
                    FirebaseAnalytics analytics = Analytics.firebaseAnalytics;
                    if (analytics != null) {
                        analytics.logEvent("vpn_disconnect", null);
                    } else {
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
                        Analytics.firebaseAnalytics = instance;
                        if (instance != null) {
                            instance.logEvent("vpn_disconnect", null);
                        }
                    }
                }
                // These run even when activity is null; only the ad and analytics steps depend on
                // having an activity.
                fragment.showDisconnectingUi();
                fragment.startCountdown(2, 3L);
            } else {
                FragmentActivity activity = fragment.activity;
                if (activity != null) {
                    if (AdPositionManager.topOpen == 1) {
                        // Same ad flow as the disconnect path, gated by limit110113; the
                        // other platform uses linkInterAd.
                        if (AdPositionManager.limit110113 == 1) {
                            EmptyRunnable callback = EmptyRunnable.INSTANCE;
                            if (InterstitialHolder.interstitialAd == null) {
                                InterstitialHolder.interstitialAd = new ATInterstitial(activity, "your-placement-id");
                            }
                            ATInterstitial interstitial = InterstitialHolder.interstitialAd;
                            if (interstitial != null) {
                                interstitial.setAdListener(new InterstitialLoggingListener(callback));
                                if (!interstitial.isAdReady()) {
                                    ATAdStatusInfo info = interstitial.checkAdStatus();
                                    if (info != null) {
                                        if (!info.isLoading()) {
                                            Log.e("aaa", "log: -- \u65e5\u5fd7 --   \u5f00\u59cb\u52a0\u8f7d -- ");
                                            interstitial.load();
                                        }
                                        loadResult = Unit.INSTANCE;
                                    }
                                    if (loadResult == null) {
                                        interstitial.load();
                                        Log.e("aaa", "log: -- \u65e5\u5fd7 --   \u52a0\u8f7d topOn \u63d2\u9875 -- ");
                                    }
                                } else {
                                    Log.e("aaa",
                                            "log: -- \u65e5\u5fd7 --  \u6709\u53ef\u7528\u7684\u5e7f\u544a \u65e0\u9700\u52a0\u8f7d --- ");
                                }
                            }
                        }
                    } else {
                        AdManager.INSTANCE.showAd("linkInterAd", activity, null);
                    }
                    Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "isDebug");
                    FirebaseAnalytics analytics = Analytics.firebaseAnalytics;
                    if (analytics != null) {
                        analytics.logEvent("vpn_connect", null);
                    } else {
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
                        Analytics.firebaseAnalytics = instance;
                        if (instance != null) {
                            instance.logEvent("vpn_connect", null);
                        }
                    }
                }
                // Exceptions from prepare, the permission activity or startConnect are caught here
                // and end the tap with no further handling.
                try {
                    Intent intent = VpnService.prepare(fragment.requireContext());
                    // VpnService.prepare returns an Intent while the user has not granted VPN
                    // permission and null once granted; the permission result returns to the
                    // fragment with request code 8.
                    if (intent != null) {
                        fragment.startActivityForResult(intent, 8);
                    } else {
                        fragment.startConnect();
                    }
                } catch (Exception e) {}
            }
        }
    }
}
