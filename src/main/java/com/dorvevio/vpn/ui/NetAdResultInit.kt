package com.dorvevio.vpn.ui

import com.dorvevio.model_base.net.ResultBuilder

/**
 * Registers only a success callback, and AdConfigHandler may receive a null config.
 */
internal object NetAdResultInit : (ResultBuilder<AdRemoteConfig?>) -> Unit {
    override fun invoke(builder: ResultBuilder<AdRemoteConfig?>) {
        builder.setOnSuccess(AdConfigHandler)
    }

}
