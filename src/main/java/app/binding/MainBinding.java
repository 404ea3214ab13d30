/*
 * Wraps the activity_main layout and gives typed access to its BottomNavigationView and
 * ViewPager2. inflate inflates the layout without a parent, then finds bottomNavigation first and
 * viewPager second. If both are found it returns a binding, and a failure at either step throws
 * NullPointerException naming the ID that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simply.masterplus.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ViewPager2 viewPager;

  public MainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.viewPager = viewPager;
  }

  /**
   * Inflates activity_main without a parent; a missing view is named in the exception.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_main, null, false);
    // missingId is reassigned before each lookup, so the shared error path after the nested ifs
    // names the view searched last. If bottomNavigation is present but viewPager is absent, the
    // message names viewPager.
    int missingId = R.id.bottomNavigation;
    BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, missingId);
    if (bottomNavigation != null) {
      missingId = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, missingId);
      if (viewPager != null) {
        return new MainBinding((ConstraintLayout) rootView, bottomNavigation, viewPager);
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
