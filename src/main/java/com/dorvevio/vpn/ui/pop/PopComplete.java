/*
 * Popup that inflates pop_complete, picks the success or failure text from its type once in
 * onCreate, and closes when OK is tapped.
 */
package com.dorvevio.vpn.ui.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.simply.masterplus.R;

/**
 * Tells whether the wallpaper was set: type 1 success, anything else failure.
 */
public final class PopComplete extends BasePopupView {
    private final int type;

    public PopComplete(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_complete;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView result = findViewById(R.id.tvResult);
        // Only type 1 shows success; 0, 2 or any other value shows the failure text.
        result.setText(this.type == 1 ? R.string.wall_set_success : R.string.wall_set_failed);
        findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
