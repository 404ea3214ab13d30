package app.ui.listeners;

import com.drake.brv.PageRefreshLayout;

import rc.Intrinsics;

import tb.RefreshState;

public final class LoadMoreTask implements Runnable {


    public final PageRefreshLayout refreshLayout;

    public LoadMoreTask(PageRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PageRefreshLayout layout = this.refreshLayout;
        Intrinsics.h(layout, "this$0");
        // Starts loading only from the idle state, so a repeated post during a refresh or load
        // does nothing.
        if (layout.getState() == RefreshState.None) {
            layout.notifyStateChanged(RefreshState.Loading);
            layout.onLoadMore(layout);
        }
    }
}
