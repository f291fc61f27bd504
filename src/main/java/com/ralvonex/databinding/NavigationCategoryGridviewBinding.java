/*
 * Binds the navigation_category_gridview layout: a RelativeLayout root around one required
 * EpoxyRecyclerView, which bind finds after either inflate overload builds the tree.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralvonex.R;

public final class NavigationCategoryGridviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EpoxyRecyclerView navigationCategoryRv;

  public NavigationCategoryGridviewBinding(@NonNull RelativeLayout rootView,
      @NonNull EpoxyRecyclerView navigationCategoryRv) {
    this.rootView = rootView;
    this.navigationCategoryRv = navigationCategoryRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationCategoryGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationCategoryGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it supply layout params and keeps the returned
    // view as this layout's own root. With attachToParent true and a null parent, the call fails
    // at addView.
    View root = inflater.inflate(R.layout.navigation_category_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationCategoryGridviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navigation_category_rv;
      // Searches only the root's descendants; a view under this ID that is not an
      // EpoxyRecyclerView fails the cast with ClassCastException rather than giving null.
      EpoxyRecyclerView navigationCategoryRv = ViewBindings.findChildViewById(rootView, id);
      if (navigationCategoryRv == null) {
        break missingId;
      }

      return new NavigationCategoryGridviewBinding((RelativeLayout) rootView, navigationCategoryRv);
    }
    // Reached only when the lookup returned null; the message carries the full resource name of
    // navigation_category_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
