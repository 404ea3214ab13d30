// Stand-in for BRV's PageRefreshLayout: a frame that asks for the next page when its list reaches the end.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.LoadMoreTask
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * A plain FrameLayout here, not the SmartRefreshLayout that BRV's PageRefreshLayout extends: there
 * is no pull to refresh and no loading footer, only a load-more call when the first RecyclerView
 * inside scrolls to its last item.
 */
open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var state: RefreshState = RefreshState.None
        private set
    private var onLoadMoreBlock: (PageRefreshLayout.() -> Unit)? = null
    private var target: RecyclerView? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val count = manager.itemCount
            if (onLoadMoreBlock != null && count > 0 && manager.findLastVisibleItemPosition() >= count - 1) {
                post(LoadMoreTask(this@PageRefreshLayout))
            }
        }
    }

    fun notifyStateChanged(state: RefreshState) {
        this.state = state
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onLoadMoreBlock = block
        return this
    }

    fun onLoadMore(refreshLayout: PageRefreshLayout) {
        onLoadMoreBlock?.invoke(refreshLayout)
    }

    /** Ends the load, so the next end of list loads again. */
    fun finishLoadMore() {
        state = RefreshState.None
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        target?.removeOnScrollListener(scrollListener)
        target = findList(this)
        target?.addOnScrollListener(scrollListener)
    }

    private fun findList(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }
}
