/*
 * Popup with four buttons, where each button's position in the ids array is the code passed to
 * PopupListener.onResult.
 */
package com.dorvevio.vpn.ui.pop;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.simply.masterplus.R;

import wallpaper.PopupListener;

/**
 * Asks where to set the wallpaper; closes with 0 home, 1 lock, 2 both or 3 cancel.
 */
public final class PopWallpaper extends BasePopupView {
    private final PopupListener listener;

    public PopWallpaper(Context context, PopupListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_wallpaper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        int[] ids = {R.id.tvHome, R.id.tvLock, R.id.tvBoth, R.id.tvCancel};
        for (int i = 0; i < ids.length; i++) {
            // A final copy of i is captured per button, because the anonymous listener cannot
            // capture the changing loop variable.
            final int result = i;
            findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the listener runs, and cancel reports too,
                    // with code 3.
                    dismiss();
                    listener.onResult(result);
                }
            });
        }
    }
}
