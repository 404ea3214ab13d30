/*
 * Singleton callback that takes an AdConfig and passes a non-null one to
 * AdPositionManager.applyAdConfig. It ignores a null one and returns Unit in both cases.
 */
package com.dorvevio.vpn.ui.start;

import com.valtavo.master.model_ad.bean.AdConfig;

import app.ads.AdPositionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdConfigHandler extends Lambda implements Function1 {

    public static final AdConfigHandler INSTANCE = new AdConfigHandler();


    @Override
    public Object invoke(Object result) {
        AdConfig it = (AdConfig) result;
        if (it != null) {
            AdPositionManager.INSTANCE.applyAdConfig(it);
        }
        return Unit.INSTANCE;
    }

    public AdConfigHandler() {
        super(1);
    }
}
