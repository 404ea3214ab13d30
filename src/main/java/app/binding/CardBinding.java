/*
 * Holds typed references to a card layout's title, detail text and icon views, so callers can set
 * them without looking views up; getRoot returns the ConstraintLayout root for attaching the card.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  public CardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconDetail,
      @NonNull TextView title, @NonNull ImageView iconImage, @NonNull TextView pub,
      @NonNull TextView tvPrice, @NonNull TextView detailText) {
    // The constructor only stores references and looks nothing up, so the views passed in must
    // already sit inside rootView.
    this.rootView = rootView;
    this.titleText = title;
    this.iconImage = iconImage;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
