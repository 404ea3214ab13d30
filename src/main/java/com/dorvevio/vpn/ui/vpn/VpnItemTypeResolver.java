/*
 * Singleton item-type callback for VpnServerBean models. It rejects a null model and returns
 * R.layout.item_vpn_layout for any position.
 */
package com.dorvevio.vpn.ui.vpn;

import com.simply.masterplus.R;

import org.strongswan.android.bean.VpnServerBean;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VpnItemTypeResolver extends Lambda implements Function2 {

    public static final VpnItemTypeResolver INSTANCE = new VpnItemTypeResolver();


    @Override
    public Object invoke(Object result1, Object result2) {
        VpnServerBean $this$addType = (VpnServerBean) result1;
        result2 = ((Number) result2).intValue();
        Intrinsics.checkNotNullParameter($this$addType, "$this$addType");
        // VpnItemClickListener compares against this same value to decide whether a click selects
        // a server.
        return R.layout.item_vpn_layout;
    }

    public VpnItemTypeResolver() {
        super(2);
    }
}
