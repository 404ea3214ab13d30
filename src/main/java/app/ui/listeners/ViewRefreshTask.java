package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FullAdBinding;
import app.state.AnimationState;
import app.vpn.VpnFragment;

import rc.Intrinsics;

/**
 * Runs one of two UI resets chosen by kind. The owner must match the kind, or the cast in that
 * branch throws ClassCastException.
 */
public final class ViewRefreshTask implements Runnable {
    // 0: owner is an ItemAdapter; any other value: owner is a VpnFragment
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
                ItemAdapter adapter = (ItemAdapter) this.owner;
                Intrinsics.h(adapter, "this$0");
                RecyclerView recyclerView = adapter.recyclerView;
                if (recyclerView != null) {
                    recyclerView.invalidateItemDecorations();
                }
                return;
            }
            default: {
                // Clears the badge and star animations and turns the shared animation flag off
                // before refreshState runs, so the refresh sees animations already stopped.
                VpnFragment fragment = (VpnFragment) this.owner;
                Intrinsics.h(fragment, "this$0");
                FullAdBinding fullAdBinding = (FullAdBinding) fragment.getBinding();
                fullAdBinding.imageBadge.clearAnimation();
                ((FullAdBinding) fragment.getBinding()).starImage.clearAnimation();
                AnimationState state = AnimationState.INSTANCE;
                AnimationState.enabled = false;
                fragment.refreshState(null, true);
            }
        }
    }
}
