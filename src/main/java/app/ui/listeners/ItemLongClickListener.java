/*
 * Long-click handler for a BindingAdapter item. It captures the entry, adapter and view holder
 * when created and passes them, with the pressed view, to BindingViewHolder.handleLongClick.
 */
package app.ui.listeners;

import android.view.View;

import com.drake.brv.BindingAdapter;

import java.util.Map;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final Map.Entry _serverInfo;


    public final BindingAdapter _host;
    public final BindingAdapter.BindingViewHolder _holder;

    public ItemLongClickListener(Map.Entry serverInfo, BindingAdapter host, BindingAdapter.BindingViewHolder holder) {
        this._serverInfo = serverInfo;
        this._host = host;
        this._holder = holder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        BindingAdapter.BindingViewHolder.handleLongClick(this._serverInfo, this._host, this._holder, v);
        // Returning true consumes the event, so no ordinary click fires afterwards.
        return true;
    }
}
