/*
 * Feeds a list of mixed items to a RecyclerView whose rows all share one layout and one holder
 * type. Integer and WallpaperBean items load an image through Coil into both the main and the mask
 * image. Any other item shows an ad in the row's own ad view. When a row attaches, one AdView
 * shared by the whole adapter moves into that row's buffer layout. If the position limit allows,
 * it shows for three seconds before a ClearLayoutRunnable empties the layout and hides the mask.
 */
package db;

import coil.request.ImageRequest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.share.ShareBundles;

import com.dorvevio.vpn.bean.WallpaperBean;
import com.simply.masterplus.R;
import com.valtavo.master.model_ad.view.AdView;

import java.util.List;

import app.ads.AdPositionManager;

import coil.ImageLoader;

import transform.CornerRoundingTransformation;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Items bound by position; getItemCount reads its size, so it must not be null once the
     * RecyclerView asks.
     */
    public List<Object> datas = null;

    public Context mContext = null;
    /**
     * Single ad view reused across rows; a view can have only one parent, so attach detaches it
     * before adding it.
     */
    public AdView mAdView = null;
    /**
     * Handler and runnable of the last scheduled clear, kept so a later attach can cancel it.
     */
    public Handler mHandler = null;
    public Runnable mRunnable = null;
    public WallpaperAdapter(Context context, List<Object> bannerList) {
        datas = bannerList;
        mContext = context;
        mAdView = new AdView(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so one holder class serves image items and ad slots
        // alike.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds AdImageViewHolder.
        AdImageViewHolder holder2 = (AdImageViewHolder) holder;
        Object sVideoId = datas.get(position);
        // Coil treats an Integer as an Android resource id and loads that drawable.
        if (sVideoId instanceof Integer) {
            if (holder2.maskImageView != null) {
                ImageLoader h2 = ShareBundles.getImageLoader(holder2.maskImageView.getContext());
                ImageRequest.Builder builder4 = new ImageRequest.Builder(holder2.maskImageView.getContext());
                builder4.data(sVideoId);
                builder4.target(holder2.maskImageView);
                // Only the mask copy gets rounded corners, 5 by 5.
                builder4.transformations(new CornerRoundingTransformation(holder2.context, 5.0f, 5.0f));
                h2.enqueue(builder4.build());
            }
            if (holder2.imageView != null) {
                ImageLoader h3 = ShareBundles.getImageLoader(holder2.imageView.getContext());
                ImageRequest.Builder builder5 = new ImageRequest.Builder(holder2.imageView.getContext());
                builder5.data(sVideoId);
                builder5.target(holder2.imageView);
                h3.enqueue(builder5.build());
            }
        } else if (sVideoId instanceof WallpaperBean) {
            if (holder2.maskImageView != null) {
                WallpaperBean sVideo = (WallpaperBean) sVideoId;
                // A WallpaperBean is loaded by its image URL string instead.
                String sVideoId2 = sVideo.getImgUrl();
                ImageLoader h2 = ShareBundles.getImageLoader(holder2.maskImageView.getContext());
                ImageRequest.Builder builder4 = new ImageRequest.Builder(holder2.maskImageView.getContext());
                builder4.data(sVideoId2);
                builder4.target(holder2.maskImageView);
                builder4.transformations(new CornerRoundingTransformation(holder2.context, 5.0f, 5.0f));
                h2.enqueue(builder4.build());
            }
            if (holder2.imageView != null) {
                WallpaperBean sVideo = (WallpaperBean) sVideoId;
                String sVideoId2 = sVideo.getImgUrl();
                ImageLoader h3 = ShareBundles.getImageLoader(holder2.imageView.getContext());
                ImageRequest.Builder builder5 = new ImageRequest.Builder(holder2.imageView.getContext());
                builder5.data(sVideoId2);
                builder5.target(holder2.imageView);
                h3.enqueue(builder5.build());
            }
        }
        else {
            // Items that are neither images nor wallpapers are ad slots
            if (holder2.adView != null) {
                holder2.adView.showAd("ca-app-pub-0000000000000000/0000000000", AdPositionManager.positionKey110101);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Runs each time a row enters the window, so the shared ad follows the row now shown.
        AdImageViewHolder holder2 = ((AdImageViewHolder) holder);
        FrameLayout container = holder2.bufferLayout;
        ImageView maskImage = holder2.maskImageView;
        Object sVideoId = datas.get(holder.getPosition());
        // Emptied first so the row holds nothing but the shared ad view.
        container.removeAllViews();
        // The shared AdView may still sit in the row shown before; it moves to this row.
        if (mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        container.addView(mAdView);
        if (sVideoId instanceof Integer || sVideoId instanceof WallpaperBean) {
            // The timed ad shows only when this limit is 1; otherwise the layout is emptied and
            // the mask hidden.
            if (AdPositionManager.limit110103 == 1) {
                container.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                mAdView.showAd("ca-app-pub-0000000000000000/0000000000", AdPositionManager.positionKey110103);

                // Cancels the earlier row's pending clear. For example, with rows attached one
                // second apart, only the newer clear fires, three seconds after the latest attach.
                if (mHandler != null) {
                    if (mRunnable != null) {
                        mHandler.removeCallbacks(mRunnable);
                    }
                }

                // Khởi tạo Handler mới và Runnable, bắt đầu Runnable với Handler
                mHandler = new Handler(Looper.getMainLooper());
                mRunnable = new ClearLayoutRunnable(container, maskImage);
                // After 3000 ms the buffer layout is emptied and the mask hidden, while the
                // container itself stays visible.
                mHandler.postDelayed(mRunnable, 3000);
            } else {
                // Removes the shared ad again, so an image row shows no timed ad when the limit is
                // off.
                container.removeAllViews();
                maskImage.setVisibility(View.GONE);
            }
        } else {
            // Ad-slot rows also drop the shared ad and hide the mask; their own adView was filled
            // during binding.
            maskImage.setVisibility(View.GONE);
            container.removeAllViews();
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's context and not attached, since RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_viewpager2_item, parent, false);
        return new AdImageViewHolder(view, mContext);
    }
}
