/*
 * Click callback for the list in VpnListActivity. Only items whose view type is
 * R.layout.item_vpn_layout react. Such an item's VpnServerBean fields are written to PrefsConfig,
 * its getB01 value is sent back as the connectId extra with RESULT_OK, and the activity finishes.
 */
package com.dorvevio.vpn.ui.vpn;

import android.app.Activity;
import android.content.Intent;

import app.prefs.PrefsConfig;

import com.drake.brv.BindingAdapter;

import com.simply.masterplus.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.strongswan.android.bean.VpnServerBean;

public final class VpnItemClickListener extends Lambda implements Function2 {

    public final VpnListActivity activity;


    @Override
    public Object invoke(Object result1, Object result2) {
        BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) result1;
        result2 = ((Number) result2).intValue();
        Intrinsics.checkNotNullParameter(holder, "$this$onClick");
        // The view type is the layout ID that VpnItemTypeResolver returns, so ad items skip this
        // branch and only Unit is returned.
        if (holder.getItemViewType() == R.layout.item_vpn_layout) {
            VpnServerBean vpnServerBean = (VpnServerBean) holder.getModel();

            PrefsConfig pref = PrefsConfig.Preferences.INSTANCE;
            pref.putInt("connectId", vpnServerBean.getB01());
            pref.putInt("vpnId", vpnServerBean.getB01());
            pref.putBoolean("isSelect", true);
            pref.putText("imageUrl", vpnServerBean.getB04());
            pref.putText("serverName", vpnServerBean.getB02());
            // The result is set before finish so that the launching screen receives it.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("connectId", vpnServerBean.getB01()));
            activity.finish();
        }
        return Unit.INSTANCE;
    }

    public VpnItemClickListener(VpnListActivity activity) {
        super(2);
        this.activity = activity;
    }
}
