/*
 * Handles a loaded VpnInfo. It records the server name on the fragment and converts the info to a
 * VpnProfile. It stores that profile in AppUtils.currentProfile and saves the connect id, flag
 * image and server name to preferences. It then refreshes the fragment's server info, and connects
 * only if autoConnect is set and the service is bound. A null info does nothing.
 */
package app.vpn;

import android.os.Bundle;
import android.util.Log;

import app.device.AppUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import org.strongswan.android.bean.VpnInfo;
import org.strongswan.android.logic.VpnStateService;

import app.prefs.PrefsConfig;

import org.strongswan.android.data.VpnProfile;

import kotlin.jvm.internal.Lambda;

public final class VpnInfoLoadedHandler extends Lambda implements Function1 {
    public final VpnFragment fragment;
    public final boolean autoConnect;

    public VpnInfoLoadedHandler(VpnFragment vpnFragment, boolean autoConnect) {
        super(1);
        this.fragment = vpnFragment;
        this.autoConnect = autoConnect;
    }

    @Override
    public Object invoke(Object o) {
        VpnInfo info = (VpnInfo) o;
        if (info != null) {
            VpnFragment vpnFragment = this.fragment;
            Log.e("aaa", "initView:   VPN 详情 " + info);
            vpnFragment.serverName = info.getB03();
            Bundle bundle = new Bundle();
            VpnProfile clone = info.toVpnProfile();
            bundle.putSerializable("profile", clone);
            // getB01 must be a decimal integer string; otherwise Integer.parseInt throws
            // NumberFormatException after serverName is set but before currentProfile and
            // preferences are written.
            bundle.putInt("b01", Integer.parseInt(info.getB01()));
            AppUtils.currentProfile = clone;
            PrefsConfig preferences = PrefsConfig.Preferences.INSTANCE;
            preferences.setMInt("connectId", Integer.parseInt(info.getB01()));
            preferences.setMString("imageUrl", clone.flag);
            preferences.setMString("serverName", info.getB02());
            vpnFragment.loadServerInfo();
            if (this.autoConnect) {
                VpnStateService vpnService = vpnFragment.vpnService;
                if (vpnService != null) {
                    vpnService.connect(bundle, true);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
