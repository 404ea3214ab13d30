/*
 * Holds the views of one pager row: a main image, a mask image, an ad view and a frame layout that
 * WallpaperAdapter fills with its shared ad view.
 */
package db;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.simply.masterplus.R;
import com.valtavo.master.model_ad.view.AdView;

public final class AdImageViewHolder extends BaseViewHolder{
    public Context context;
    public ImageView imageView;
    public AdView adView;
    public ImageView maskImageView;
    public FrameLayout bufferLayout;

    /**
     * Looks up each child once at creation; a child missing from the layout leaves its field null,
     * which the adapter checks before loading.
     */
    public AdImageViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        this.imageView = view.findViewById(R.id.image);
        this.maskImageView = view.findViewById(com.simply.masterplus.R.id.maskImage);
        this.adView = view.findViewById(com.simply.masterplus.R.id.adView);
        this.bufferLayout = view.findViewById(com.simply.masterplus.R.id.bufferLayout);
    }
}
