/*
 * Bundles the views of a native ad layout around an AdView: the cover, badge and banner images,
 * plus the title, body, sponsor and ctaText text views. Callers read these final fields after
 * construction, and getRoot returns the outer ConstraintLayout.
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

public final class NativeAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView ctaText;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final TextView sponsorText;

  @NonNull
  public final TextView titleText;

  public NativeAdBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull ImageView imageCover, @NonNull ConstraintLayout innerLayout,
      @NonNull ImageView imageBadge, @NonNull ImageView mainImage, @NonNull ImageView iconImage,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout secondRelativeLayout,
      @NonNull TextView headline, @NonNull TextView bodyText, @NonNull TextView secondaryText,
      @NonNull TextView ctaText) {
    this.rootView = rootView;
    this.adView = adView;
    this.imageCover = imageCover;
    // Field names differ from the parameter names: imageBanner holds mainImage, titleText holds
    // headline and sponsorText holds secondaryText. Any change to the constructor's argument order
    // must keep these pairings.
    this.imageBanner = mainImage;
    this.imageBadge = imageBadge;
    this.titleText = headline;
    this.bodyText = bodyText;
    this.ctaText = ctaText;
    this.sponsorText = secondaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
