/*
 * Each bind attaches the row's AdView to the screen lifecycle and asks it to show the native ad
 * again.
 */
package com.dorvevio.vpn.bean

import androidx.lifecycle.Lifecycle
import app.ads.AdPositionManager
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.simply.masterplus.R
import com.valtavo.master.model_ad.view.AdView

/**
 * The ad row of the server list: its AdView shows the list's native ad (position 110102) and
 * follows the given lifecycle, so the ad pauses and is released with the screen.
 */
class AdServerBean(val type: Int, private val lifecycle: Lifecycle) : ItemBind {

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        // The item view may itself be the AdView or contain one with id adView; without either,
        // the bind does nothing.
        val adView = holder.itemView as? AdView ?: holder.itemView.findViewById<AdView>(R.id.adView) ?: return
        // Adding the same observer again is ignored, so rebinding the row is safe.
        lifecycle.addObserver(adView)
        adView.showAd("ca-app-pub-0000000000000000/0000000000", AdPositionManager.positionKey110102)
    }
}
