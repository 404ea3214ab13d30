/*
 * List item bean for a BRV BindingAdapter: its setters and getters hold server fields, and onBind
 * draws one row from them. onBind finds four child views by id, loads the image at b04 through
 * Coil, shows b02 as the name, formats b05 as a delay and marks the row selected when b01 equals
 * the saved connectId preference. The setters only store values and never raise a change
 * notification, so a row shows new values only when onBind runs again.
 */
package org.strongswan.android.bean;

import coil.request.ImageRequest;

import com.drake.brv.BindingAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BaseObservable;

import coil.Coil;

import com.drake.brv.item.ItemBind;

import app.prefs.PrefsConfig;

import coil.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import com.simply.masterplus.R;

public final class VpnServerBean extends BaseObservable implements ItemBind {

    private String b04 = "";
    /**
     * b05 feeds the delay text in onBind, where 0 means no value.
     */
    private int b05;
    /**
     * b01 is matched against the saved connectId to choose the selection icon.
     */
    private int b01;
    private boolean isVip;
    private int maxConn;
    private int onlineConn;
    private int ratio;
    private int status;
    private int type;

    private String b02 = "";

    private String b03 = "";

    private String countryCode = "";

    private String ipAddr = "";

    private String region = "";

    private String serverName = "";

    public final int getB05() {
        return this.b05;
    }

    public final int getB01() {
        return this.b01;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getB04() {
        return this.b04;
    }

    public final String getIpAddr() {
        return this.ipAddr;
    }

    public final int getMaxConn() {
        return this.maxConn;
    }

    public final int getOnlineConn() {
        return this.onlineConn;
    }

    public final int getRatio() {
        return this.ratio;
    }

    public final String getB02() {
        return this.b02;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getServerName() {
        return this.serverName;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getB03() {
        return this.b03;
    }

    public final int getType() {
        return this.type;
    }

    public final boolean isVip() {
        return this.isVip;
    }

    @Override // com.drake.brv.item.ItemBind
    public void onBind(BindingAdapter.BindingViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View view = holder.itemView;
        // i always holds the id being looked up. When a lookup returns null, the code falls
        // through to the throw with the id of the first missing view, e.g. R.id.ivSelect if only
        // that one is absent.
        int i = R.id.delayTime;
        TextView textView = ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.image;
            ImageView imageView = ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.ivSelect;
                ImageView imageView2 = ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.name;
                    TextView textView2 = ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        // The cast requires the row's root view to be a ConstraintLayout;
                        // otherwise it throws ClassCastException.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        // The request is enqueued and runs asynchronously, so the image arrives
                        // after onBind returns; b04 is passed straight to Coil as the data to
                        // load.
                        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
                        requestBuilder.data(this.b04);
                        requestBuilder.target(imageView);
                        imageLoader.enqueue(requestBuilder.build());
                        textView2.setText(this.b02);
                        // A b05 of 0 is shown as "--"; any other value is boxed and passed as the
                        // format argument of time_delay, e.g. 85 fills the string with 85.
                        Object obj = "--";
                        if (this.b05 != 0) {
                            obj = Integer.valueOf(this.b05);
                        }
                        textView.setText(holder.itemView.getContext().getString(R.string.time_delay, obj));
                        // The stored id defaults to 0 when none is saved, so with no saved id a
                        // row whose b01 is 0 is drawn as selected. Both branches return early to
                        // skip the throw below.
                        if (this.b01 == PrefsConfig.Preferences.INSTANCE.prefs().getInt("connectId", 0)) {
                            imageView2.setImageResource(R.drawable.vpn_select);
                            return;
                        } else {
                            imageView2.setImageResource(R.drawable.vpn_unselect);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a view lookup returned null; the message carries the full resource
        // name of id i.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setB05(int b05) {
        this.b05 = b05;
    }

    public final void setB01(int b01) {
        this.b01 = b01;
    }

    public final void setCountryCode(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "<set-?>");
        this.countryCode = countryCode;
    }

    public final void setB04(String b04) {
        Intrinsics.checkNotNullParameter(b04, "<set-?>");
        this.b04 = b04;
    }

    public final void setIpAddr(String ipAddr) {
        Intrinsics.checkNotNullParameter(ipAddr, "<set-?>");
        this.ipAddr = ipAddr;
    }

    public final void setMaxConn(int maxConn) {
        this.maxConn = maxConn;
    }

    public final void setOnlineConn(int onlineConn) {
        this.onlineConn = onlineConn;
    }

    public final void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public final void setB02(String b02) {
        Intrinsics.checkNotNullParameter(b02, "<set-?>");
        this.b02 = b02;
    }

    public final void setRegion(String region) {
        Intrinsics.checkNotNullParameter(region, "<set-?>");
        this.region = region;
    }

    public final void setServerName(String serverName) {
        Intrinsics.checkNotNullParameter(serverName, "<set-?>");
        this.serverName = serverName;
    }

    public final void setStatus(int status) {
        this.status = status;

    }

    public final void setB03(String b03) {
        Intrinsics.checkNotNullParameter(b03, "<set-?>");
        this.b03 = b03;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setVip(boolean isVip) {
        this.isVip = isVip;
    }
}
