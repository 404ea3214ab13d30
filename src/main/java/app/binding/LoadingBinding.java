/*
 * Wraps the activity_start layout and keeps its progress bar and the FrameLayout held as
 * splashContainer. inflate looks up logo, imageView, progressBar and splashContainer in that
 * order, each lookup nested inside the previous success. Only when all four are found does it
 * build the binding; otherwise it throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simply.masterplus.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final ProgressBar progressBar;

  public LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.splashContainer = container;
  }

  /**
   * Inflates activity_start without a parent. missingId moves ahead before each lookup, so the
   * exception names the first absent view.
   */
  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_start, null, false);
    int missingId = R.id.logo;
    // A failed null check falls through to the shared throw below with missingId left at the ID
    // that failed; for example, if logo and imageView exist but progressBar does not, the message
    // names progressBar.
    ImageView logo = ViewBindings.findChildViewById(rootView, missingId);
    if (logo != null) {
      missingId = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, missingId);
      if (imageView != null) {
        missingId = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, missingId);
        if (progressBar != null) {
          missingId = R.id.splashContainer;
          FrameLayout container = ViewBindings.findChildViewById(rootView, missingId);
          if (container != null) {
            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new LoadingBinding((ConstraintLayout) rootView, logo, imageView, progressBar,
                container);
          }
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
