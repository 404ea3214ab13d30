/*
 * Opens SuccessActivity from the given VpnFragment with a "type" extra of 0. It is wrapped as a
 * Runnable so the launch can be posted and run later; ActionRunnable kind 0 does the same with
 * type 1.
 */
package app.vpn;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorvevio.vpn.ui.success.SuccessActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessNavigationRunnable implements Runnable {
    public final VpnFragment fragment;

    public SuccessNavigationRunnable(VpnFragment vpnFragment) {
        this.fragment = vpnFragment;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        Intent intent = new Intent(fragment.getContext(), SuccessActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
