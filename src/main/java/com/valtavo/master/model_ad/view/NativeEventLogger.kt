/*
 * Receives events for TopOn native ads shown by AdView. Clicks and video start, end and progress
 * are logged under the tag "aaa". The impression callback only reads the network firm id without
 * using it, so impressions produce no log line.
 */
package com.valtavo.master.model_ad.view

import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeEventListener

class NativeEventLogger : ATNativeEventListener {

    override fun onAdImpressed(view: ATNativeAdView, atAdInfo: ATAdInfo) {
        atAdInfo.getNetworkFirmId()
    }

    override fun onAdClicked(view: ATNativeAdView, atAdInfo: ATAdInfo) {
        android.util.Log.e("aaa", "native ad onAdClicked:\n$atAdInfo")
        android.util.Log.e("aaa", "log: -- 日志 --  " + " 点击事件  ")
    }

    override fun onAdVideoStart(view: ATNativeAdView) {
        android.util.Log.e("aaa", "native ad onAdVideoStart")
    }

    override fun onAdVideoEnd(view: ATNativeAdView) {
        android.util.Log.e("aaa", "native ad onAdVideoEnd")
    }

    override fun onAdVideoProgress(view: ATNativeAdView, progress: Int) {
        android.util.Log.e("aaa", "native ad onAdVideoProgress:$progress")
    }
}
