/*
 * Singleton item-type callback for AdServerBean models. It rejects a null model and returns
 * R.layout.item_ad_layout2 as the view type whatever the position.
 */
package com.dorvevio.vpn.ui.vpn;

import com.dorvevio.vpn.bean.AdServerBean;
import com.simply.masterplus.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdItemTypeResolver extends Lambda implements Function2 {

    public static final AdItemTypeResolver INSTANCE = new AdItemTypeResolver();


    @Override
    public Object invoke(Object result1, Object result2) {
        AdServerBean $this$addType = (AdServerBean) result1;
        result2 = ((Number) result2).intValue();
        Intrinsics.checkNotNullParameter($this$addType, "$this$addType");
        // Because this type differs from R.layout.item_vpn_layout, VpnItemClickListener does
        // nothing when these items are clicked.
        return R.layout.item_ad_layout2;
    }

    public AdItemTypeResolver() {
        super(2);
    }
}
