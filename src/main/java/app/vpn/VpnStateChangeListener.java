/*
 * Forwards each VpnStateService state-change callback to the fragment as updateVpnState(true),
 * holding no state of its own.
 */
package app.vpn;

import org.strongswan.android.logic.VpnStateService;

import kotlin.jvm.internal.Intrinsics;

public final class VpnStateChangeListener implements VpnStateService.VpnStateListener {
    public final VpnFragment fragment;

    public VpnStateChangeListener(VpnFragment vpnFragment) {
        this.fragment = vpnFragment;
    }

    @Override
    public final void stateChanged() {
        VpnFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.updateVpnState(true);
    }
}
