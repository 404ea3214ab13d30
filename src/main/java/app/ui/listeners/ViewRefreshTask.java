package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FullAdBinding;
import app.device.AppUtils;
import app.vpn.VpnFragment;

import com.drake.brv.BindingAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of two UI resets chosen by kind. The owner must match the kind, or the cast in that
 * branch throws ClassCastException.
 */
public final class ViewRefreshTask implements Runnable {
    // 0: owner is a BindingAdapter; any other value: owner is a VpnFragment
    public final int kind;

    public final Object owner;

    public ViewRefreshTask(Object object, int i) {
        this.kind = i;
        this.owner = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BindingAdapter adapter = (BindingAdapter) this.owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                RecyclerView recyclerView = adapter.rv;
                if (recyclerView != null) {
                    recyclerView.invalidateItemDecorations();
                }
                return;
            }
            default: {
                // Clears the badge and star animations and turns the shared animation flag off
                // before updateStateUi runs, so the refresh sees animations already stopped.
                VpnFragment fragment = (VpnFragment) this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FullAdBinding fullAdBinding = (FullAdBinding) fragment.getBinding();
                fullAdBinding.imageBadge.clearAnimation();
                ((FullAdBinding) fragment.getBinding()).starImage.clearAnimation();
                AppUtils.enabled = false;
                fragment.updateStateUi(null, true);
            }
        }
    }
}
