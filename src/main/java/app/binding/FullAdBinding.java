/*
 * Bundles the views of a full ad layout: the AdView, its RelativeLayout container, the icon,
 * cover, badge and star images, the title and ctaText. Callers read these final fields after
 * construction, and getRoot returns the outer ConstraintLayout so the layout can be attached or
 * shown.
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

public final class FullAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final TextView ctaText;

  @NonNull
  public final TextView titleText;

  /**
   * Each argument goes to the field of the same name, and no lookup happens here, so a caller must
   * pass views already found inside rootView.
   */
  public FullAdBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull RelativeLayout adContainer, @NonNull ImageView iconImage,
      @NonNull ImageView coverImage, @NonNull TextView titleText, @NonNull ImageView imageBadge,
      @NonNull ImageView starImage, @NonNull TextView ctaText) {
    this.rootView = rootView;
    this.adView = adView;
    this.adContainer = adContainer;
    this.iconImage = iconImage;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.imageBadge = imageBadge;
    this.starImage = starImage;
    this.ctaText = ctaText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
