/*
 * Result screen after a VPN connect or disconnect. It inflates its layout by hand, sets the icon
 * and text from the type extra, and shows an ad tied to the activity lifecycle. It also preloads
 * an interstitial and routes back presses through it.
 */
package com.dorvevio.vpn.ui.success

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.viewbinding.ViewBinding
import app.ads.AdPositionManager
import app.ads.manager.AdManager
import app.base.BaseActivity
import com.simply.masterplus.R
import com.valtavo.master.model_ad.view.AdView

/**
 * Result of a connect or disconnect: extra "type" 0 connected, 1 disconnected, 2 failed. On a
 * failure, retry returns RESULT_OK; leaving goes through the successBackInterAd interstitial.
 */
class SuccessActivity : BaseActivity<ViewBinding>() {

    var type = 0
    lateinit var root: View

    override fun getViewBinding(): ViewBinding {
        // root must be assigned here before initView reads it, because the lateinit property
        // throws if read first; the wrapper ViewBinding only returns it.
        root = layoutInflater.inflate(R.layout.activity_success, null)
        return ViewBinding { root }
    }

    override fun initParams(extras: Bundle?) {
        // Missing extras or a missing type key give 0, so the screen shows connected.
        type = extras?.getInt("type", 0) ?: 0
    }

    override fun initView() {
        val icon = root.findViewById<ImageView>(R.id.resultIcon)
        val text = root.findViewById<TextView>(R.id.resultText)
        when (type) {
            0 -> {
                icon.setImageResource(R.mipmap.icon_connected)
                text.setText(R.string.vpn_result_connected)
            }
            1 -> {
                icon.setImageResource(R.mipmap.icon_ing)
                text.setText(R.string.vpn_result_disconnected)
            }
            else -> {
                icon.setImageResource(R.mipmap.icon_connect_error)
                text.setText(R.string.vpn_result_failed)
                val retry = root.findViewById<View>(R.id.retry)
                retry.visibility = View.VISIBLE
                retry.setOnClickListener {
                    // RESULT_OK tells the caller to retry; leaving any other way keeps the default
                    // RESULT_CANCELED.
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
        val adView = root.findViewById<AdView>(R.id.adView)
        adView.showAd("ca-app-pub-3940256099942544/2247696110", AdPositionManager.positionKey110106)
        lifecycle.addObserver(adView)
        onBackPressedDispatcher.addCallback(this) {
            // The default back handling is replaced; finish runs only inside the callback given to
            // AdManager.showAd.
            AdManager.showAd("successBackInterAd", this@SuccessActivity) { finish() }
        }
    }

    override fun initData() {
        AdManager.loadAd("successBackInterAd", this, null)
    }
}
