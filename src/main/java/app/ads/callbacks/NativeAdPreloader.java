/*
 * Keeps a shared native ad slot and requests an ad only when none is loading or ready, which
 * avoids duplicate requests.
 */
package app.ads.callbacks;

import android.annotation.SuppressLint;
import android.util.Log;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.nativead.api.ATNative;

public final class NativeAdPreloader {
    @SuppressLint("StaticFieldLeak")
    public static ATNative nativeAd;

    /**
     * 预加载原生广告
     */
    public static final void preloadNativeAd(ATNative ad) {
        ATAdStatusInfo status = ad.checkAdStatus();

        if (status != null) {

            // Idle means neither loading nor ready; any other state is left alone and only logged.
            if (!status.isLoading() && !status.isReady()) {
                ad.makeAdRequest();
            } else {
                Log.e("aaa", "log: -- 日志 --   原生广告有已经准备好的 -- 或者正在加载中");
            }
        } else {
            // A null status gives no known state, so a fresh request is made.
            ad.makeAdRequest();
        }


    }
}
