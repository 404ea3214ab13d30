// Stand-in for the AnyThink ad SDK's ATNativeImageView: keeps the image URL and shows a plain placeholder colour; no download.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    private String imageUrl;

    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
        imageUrl = url;
        setImageDrawable(url == null ? null : new ColorDrawable(0xFF34A853));
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
