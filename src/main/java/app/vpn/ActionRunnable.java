/*
 * Runs one of two deferred actions, chosen by kind. Kind 0 treats target as a VpnFragment and
 * opens SuccessActivity with a Bundle whose "type" is 1. Any other kind treats target as a
 * Function0 and invokes it. Each kind must be paired with a target of the matching type, or the
 * cast throws ClassCastException.
 */
package app.vpn;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorvevio.vpn.ui.success.SuccessActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Fragment fragment = (VpnFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Bundle bundle = new Bundle();
                // Type 1 separates this launch from SuccessNavigationRunnable, which opens the
                // same activity with type 0.
                bundle.putInt("type", 1);
                Intent intent = new Intent(fragment.getContext(), SuccessActivity.class);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
                return;
            }
            default: {
                Function0 block = (Function0) this.target;
                Intrinsics.checkNotNullParameter(block, "$block");
                block.invoke();
                return;
            }
        }
    }
}
