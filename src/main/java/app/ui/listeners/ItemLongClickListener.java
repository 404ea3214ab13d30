package app.ui.listeners;

import android.view.View;

import java.util.Map;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final Map.Entry _serverInfo;


    public final ItemAdapter _host;
    public final ItemAdapter.ItemHolder _holder;

    public ItemLongClickListener(Map.Entry serverInfo, ItemAdapter host, ItemAdapter.ItemHolder holder) {
        this._serverInfo = serverInfo;
        this._host = host;
        this._holder = holder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        ItemAdapter.ItemHolder.handleLongClick(this._serverInfo, this._host, this._holder, v);
        // Returning true marks the long press as consumed, so no ordinary click fires when the
        // finger lifts.
        return true;
    }
}
