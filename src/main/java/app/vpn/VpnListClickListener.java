/*
 * Opens VpnListActivity for a result with request code 100 when tapped, ignoring a tap that comes
 * within 500 ms of the previous click.
 */
package app.vpn;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorvevio.vpn.ui.vpn.VpnListActivity;

import config.AppConfig;

import kotlin.jvm.internal.Intrinsics;

public final class VpnListClickListener implements View.OnClickListener {
    public final VpnFragment fragment;

    public VpnListClickListener(VpnFragment vpnFragment) {
        this.fragment = vpnFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Ignore clicks within 500 ms of the previous one
        long currentTimeMillis = System.currentTimeMillis();
        int doubleClick = currentTimeMillis - AppConfig.lastClickTime < 500L ? 1 : 0;
        // lastClickTime is a shared static also used by VpnToggleClickListener, so a recent toggle
        // tap blocks this one too; it is updated even for ignored taps.
        AppConfig.lastClickTime = currentTimeMillis;
        if (doubleClick == 0) {
            fragment.startActivityForResult(new Intent(fragment.getContext(), VpnListActivity.class), 100);
        }
    }
}
