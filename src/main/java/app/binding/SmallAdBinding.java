/*
 * Bundles the views of a small ad layout: the AdView, the RelativeLayout container and the title
 * TextView, with the ConstraintLayout root returned from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtavo.master.model_ad.view.AdView;

import androidx.viewbinding.ViewBinding;

public final class SmallAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final TextView titleText;

  /**
   * Callers must pass views found in the same tree as rootView, since nothing here looks them up
   * or checks them.
   */
  public SmallAdBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull ImageView imageView, @NonNull ImageView iconImage, @NonNull ImageView mediaImage,
      @NonNull RelativeLayout adContainer, @NonNull TextView textView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adView = adView;
    this.adContainer = adContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
