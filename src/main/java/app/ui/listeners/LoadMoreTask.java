/*
 * Triggers a load-more on the given PageRefreshLayout when run.
 */
package app.ui.listeners;

import com.drake.brv.PageRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class LoadMoreTask implements Runnable {


    public final PageRefreshLayout refreshLayout;

    public LoadMoreTask(PageRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PageRefreshLayout layout = this.refreshLayout;
        Intrinsics.checkNotNullParameter(layout, "this$0");
        // Only an idle layout is switched to Loading before onLoadMore is called. A run during a
        // refresh or an earlier load does nothing, so loads are not started twice.
        if (layout.getState() == RefreshState.None) {
            layout.notifyStateChanged(RefreshState.Loading);
            layout.onLoadMore(layout);
        }
    }
}
