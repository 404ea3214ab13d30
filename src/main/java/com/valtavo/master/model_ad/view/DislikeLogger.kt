/*
 * Handles a click on a TopOn native ad's close button by logging it and removing the ad view from
 * its parent. AdView attaches a new instance to each TopOn ad it shows.
 */
package com.valtavo.master.model_ad.view

import android.view.ViewGroup

import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener

class DislikeLogger : ATNativeDislikeListener() {

    override fun onAdCloseButtonClick(nativeAdView: ATNativeAdView, atAdInfo: ATAdInfo) {
        android.util.Log.i("aaa", "native ad onAdCloseButtonClick")
        if (nativeAdView.parent != null) {
            (nativeAdView.parent as ViewGroup).removeView(nativeAdView)
        }
    }

}
