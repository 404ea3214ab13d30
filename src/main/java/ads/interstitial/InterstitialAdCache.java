/*
 * Loads one Google interstitial ad per cache instance, keeps it until it is shown or an hour has
 * passed, and shows it with a transition animation. load() sets the loading flag and calls
 * InterstitialAd.load. Its callback stores the ad, stamps loadTime and attaches an
 * InterstitialCallback, which later clears loadedAd when the ad is shown, dismissed or fails to
 * show. show() falls back to the listener's dismissal callback when nothing is loaded, so the
 * caller continues either way. The fields are public because InterstitialCallback writes loadedAd
 * directly.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;

import util.LogUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Date;

import ad.BaseAd;
import app.ads.AdPositionManager;

/**
 * 插屏广告缓存类
 *
 * 功能：
 * 1. 加载和缓存插屏广告
 * 2. 检查广告可用性
 * 3. 展示插屏广告并处理回调
 */
public final class InterstitialAdCache extends BaseAd {
    public final Context context;
    public final String adUnitId;
    public String positionId; // 广告位置标识符
    /**
     * Epoch milliseconds at which the current ad finished loading; load() compares it against one
     * hour.
     */
    public long loadTime; // 广告加载时间
    /**
     * True from the request until either load callback runs, so repeated load() calls in between
     * send no second request.
     */
    public boolean loading; // 是否正在加载
    /**
     * Null whenever no ad is ready; InterstitialCallback sets it back to null after the ad is
     * shown, dismissed or fails.
     */
    public InterstitialAd loadedAd; // 已加载的广告对象

    public InterstitialAdCache(Context context, String adUnitId, String positionId) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.positionId = positionId;
    }

    /**
     * 检查广告是否已加载
     *
     * @return true表示广告已加载，可以展示；false表示广告未加载
     */
    @Override
    public boolean isLoaded() {
        // loadTime is not checked here, so an ad older than an hour still counts as loaded.
        return loadedAd != null; // 检查是否有已加载的广告
    }

    /**
     * 加载插屏广告
     *
     * 加载逻辑：
     * 1. 检查是否正在加载或广告已加载
     * 2. 检查已加载的广告是否已超过1小时
     * 3. 如果满足条件，开始加载广告
     * 4. 加载成功后设置回调
     */
    @Override
    public void load() {
        // 检查是否可以加载广告（未在加载中且广告未加载或已过期）
        if (!loading && (loadedAd == null || (new Date().getTime() - loadTime >= 3600000L))) {
            // Set before the asynchronous request so a second load() before the callback returns
            // does nothing.
            loading = true; // 标记为加载中
            AdRequest adRequest = new AdRequest.Builder().build();
            // 加载插屏广告
            InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    loadedAd = interstitialAd; // 保存加载成功的广告对象
                    loading = false; // 标记加载完成
                    // Expiry counts from this moment: for an ad loaded at 10,000 ms, load()
                    // refuses to reload until 3,610,000 ms.
                    loadTime = new Date().getTime(); // 记录加载时间
                    String log="google inter  ad load success "+positionId+" ";
                    LogUtil.log("log: -- \u65e5\u5fd7 --  ", log, "aaa");

                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    String position=positionId;
                    // 设置广告展示回调
                    if (loadedAd != null) {
                        // The callback lets the cache clear loadedAd and forward show events to
                        // the same listener.
                        loadedAd.setFullScreenContentCallback(new InterstitialCallback(InterstitialAdCache.this));
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    String log="google inter  load error "+" --- "+loadAdError.getMessage()+" ---- "+loadAdError.getCode()+" --- "+loadAdError.getDomain();
                    LogUtil.log("log: -- \u65e5\u5fd7 --  ", log, "aaa");
                    // A failed reload also drops an expired ad that was still held, so isLoaded()
                    // then returns false.
                    loadedAd = null; // 广告加载失败，清空已加载的广告
                    loading = false; // 标记加载完成

                    if (listener != null) {
                        listener.onFailure(loadAdError.getMessage(),loadAdError.getCode());
                    }
                    String position=positionId;
                }
            });
        }

    }

    /**
     * 展示插屏广告
     *
     * 展示逻辑：
     * 1. 检查广告是否已加载
     * 2. 检查广告位置是否启用
     * 3. 如果条件满足，展示广告并设置过渡动画
     * 4. 如果不满足条件，触发关闭回调
     *
     * @param activity 当前活动实例
     */
    @Override
    public void show(Activity activity) {
        // 检查是否有可用的广告和广告位置是否启用
        if (loadedAd != null && AdPositionManager.adEnabled) {
            loadedAd.show(activity);
            // 设置过渡动画
            ArrayList<Integer> list = (ArrayList<Integer>) AdPositionManager.INSTANCE.pickPositionPair();
            // get(0) is the enter animation and get(1) the exit animation passed to
            // overridePendingTransition; a list shorter than two throws IndexOutOfBoundsException.
            activity.overridePendingTransition(list.get(0), list.get(1));
        } else {
            // 广告不可用时触发关闭回调
            if (listener != null) {
                // Reporting a dismissal when no ad can be shown lets the caller go on exactly as
                // if the user had closed an ad.
                listener.onAdDismissed();
            }
        }
    }
}
