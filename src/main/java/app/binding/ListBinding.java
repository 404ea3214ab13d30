/*
 * Wraps the activity_vpn_list layout, whose root is a ConstraintLayout holding a RecyclerView.
 * inflate builds the view tree, finds the RecyclerView by ID and returns a binding that exposes
 * both views as final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simply.masterplus.R;

public final class ListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public ListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  /**
   * Inflates activity_vpn_list without a parent; a missing view is named in the exception.
   */
  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout's own root view, so
    // the later cast to ConstraintLayout depends on that root being one.
    View rootView = inflater.inflate(R.layout.activity_vpn_list, null, false);
    int missingId = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, missingId);
    if (recyclerView != null) {
      return new ListBinding((ConstraintLayout) rootView, recyclerView);
    }
    // Reached only when findChildViewById returned null; using the resource name makes the message
    // name the exact ID that was not found.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
