/*
 * Plain RecyclerView holder that only hands the row view up.
 */
package db;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View item) {
        super(item);
    }
}
