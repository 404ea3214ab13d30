package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import z1.RootViewBinding;

/**
 * Loading screen views, all final and non-null.
 */
public final class LoadingBinding implements RootViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * progressBar is the fourth argument and container the fifth. The two ImageView arguments come
   * first and share a type, so their order is not checked.
   */
  public LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adAttribution,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
