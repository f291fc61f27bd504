/*
 * Binds model_package_detail_icon, whose root and single looked-up child, item_container_layout,
 * are both LinearLayouts. inflate creates the tree and delegates to bind, and bind returns a
 * binding only when that child exists under the root.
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

public final class ModelPackageDetailIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContainerLayout;

  public ModelPackageDetailIconBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContainerLayout) {
    this.rootView = rootView;
    this.itemContainerLayout = itemContainerLayout;
  }

  /**
   * Returns the root as a LinearLayout, narrowing the View type declared by ViewBinding, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPackageDetailIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPackageDetailIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_package_detail_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPackageDetailIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_container_layout;
      // The generic result is cast to LinearLayout on assignment. If a view with this id exists
      // but is of another type, a ClassCastException is thrown instead of the missing-view
      // NullPointerException.
      LinearLayout itemContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemContainerLayout == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new ModelPackageDetailIconBinding((LinearLayout) rootView, itemContainerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
