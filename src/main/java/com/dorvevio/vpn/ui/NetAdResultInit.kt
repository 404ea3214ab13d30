/*
 * Sets up an ad-config result builder so that a successful result, possibly null, is passed to the
 * shared AdConfigHandler instance.
 */
package com.dorvevio.vpn.ui

import com.dorvevio.model_base.net.ResultBuilder
import com.dorvevio.vpn.ui.start.AdConfigHandler
import com.valtavo.master.model_ad.bean.AdConfig as AdRemoteConfig

internal object NetAdResultInit : (ResultBuilder<AdRemoteConfig?>) -> Unit {
    override fun invoke(builder: ResultBuilder<AdRemoteConfig?>) {
        builder.setOnSuccess(AdConfigHandler.INSTANCE as (AdRemoteConfig?) -> Unit)
    }

}
