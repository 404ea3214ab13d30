/*
 * Both callbacks write to logcat at error level under the tag "aaa", and the failure callback adds
 * the SDK's full error text; no state is kept.
 */
package listener;

import android.util.Log;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;

/**
 * Network listener of the shared TopOn native ad: only logs, the ad is taken when a view shows it.
 */
public class NativeLoadListener implements ATNativeNetworkListener {
    @Override
    public void onNativeAdLoaded() {
        Log.e("aaa", "log: -- 日志 --   topOn native ad load success");
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        Log.e("aaa", "log: -- 日志 --   topOn native ad load error " + adError.getFullErrorInfo());
    }
}
