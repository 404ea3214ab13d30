/*
 * A one-shot countdown that, when it finishes, aborts a VPN connection attempt still stuck in
 * CONNECTING with no recorded error. In that case it marks the fragment's disconnect as handled,
 * shows a timeout toast, disconnects the service and dismisses the fragment's popup. It then
 * reports error code 15 with the server name. It reads vpnService, popupView and serverName
 * directly from the shared VpnFragment fields at finish time, not at construction.
 */
package app.vpn;

import android.os.CountDownTimer;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.simply.masterplus.R;

import org.strongswan.android.logic.VpnStateService;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectTimeoutTimer extends CountDownTimer {
    public final VpnFragment fragment;

    public ConnectTimeoutTimer(VpnFragment vpnFragment, long millisInFuture) {
        // Ticks come every second, but onTick is empty, so only onFinish has any effect.
        super(millisInFuture, 1000L);
        this.fragment = vpnFragment;
    }

    @Override
    public void onFinish() {
        VpnStateService vpnService = this.fragment.vpnService;
        // An unbound service gives null, which never equals CONNECTING, so nothing happens when
        // the fragment has no service; a connection that already reached CONNECTED or failed is
        // also left alone.
        if ((vpnService == null ? null : vpnService.getState()) == VpnStateService.State.CONNECTING) {
            VpnStateService vpnService2 = this.fragment.vpnService;
            if ((vpnService2 == null ? null : vpnService2.getErrorState()) == VpnStateService.ErrorState.NO_ERROR) {
                VpnFragment timedOutFragment = this.fragment;
                timedOutFragment.disconnectHandled = true;
                ToastUtils.showShort(timedOutFragment.getString(R.string.time_out));
                VpnStateService vpnService3 = this.fragment.vpnService;
                if (vpnService3 != null) {
                    vpnService3.disconnect();
                }
                BasePopupView basePopupView = this.fragment.popupView;
                if (basePopupView != null) {
                    basePopupView.dismiss();
                }
                VpnFragment vpnFragment = this.fragment;
                String string = vpnFragment.getString(R.string.time_out_link);
                Intrinsics.checkNotNullExpressionValue(string, "getString(org.strongswan\u2026d.R.string.time_out_link)");
                String string2 = this.fragment.getString(R.string.time_out_link);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(org.strongswan\u2026d.R.string.time_out_link)");
                vpnFragment.reportErrorInfo(15L, string, string2, this.fragment.serverName);
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
