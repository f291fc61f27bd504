/*
 * Binds the bottom navigation bar container. `inflate` builds
 * `R.layout.bottom_navigation_bar_container`, and `bind` requires one child `LinearLayout` by id
 * alongside the `LinearLayout` root. If the child is absent, `bind` throws with its resource name
 * rather than returning a binding with a null field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class BottomNavigationBarContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomNavigationBarItemContainer;

  public BottomNavigationBarContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomNavigationBarItemContainer) {
    this.rootView = rootView;
    this.bottomNavigationBarItemContainer = bottomNavigationBarItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationBarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationBarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only the root's `LayoutParams`; adding to it is done separately
    // below, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.bottom_navigation_bar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationBarContainerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The only required child, so any failure reported by this `bind` always names this id.
      id = R.id.bottom_navigation_bar_item_container;
      LinearLayout bottomNavigationBarItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarItemContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a `LinearLayout`.
      return new BottomNavigationBarContainerBinding((LinearLayout) rootView,
          bottomNavigationBarItemContainer);
    }
    // Reached only via the break above; converts the stored id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
