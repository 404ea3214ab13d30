/*
 * Groups the views of one layout: a PageRefreshLayout, a ViewPager2, an ImageView and a TextView,
 * all inside a ConstraintLayout root that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.brv.PageRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class PageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor only assigns references and does not check that the views are children of
   * rootView, so callers must find them in that tree first.
   */
  public PageListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull PageRefreshLayout refreshLayout, @NonNull TextView textView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.refreshLayout = refreshLayout;
    this.textView = textView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
