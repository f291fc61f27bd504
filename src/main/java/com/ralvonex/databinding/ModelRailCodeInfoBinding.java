/*
 * Binds a layout made of LinearLayouts: the root plus two nested LinearLayouts, one for the
 * container and one for the shadow. inflate builds the tree and calls bind, which finds both
 * children by id in order and throws a NullPointerException naming the first one missing.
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

public final class ModelRailCodeInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout shadowView;

  public ModelRailCodeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout shadowView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRailCodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root element's layout_* attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRailCodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; addView below attaches the view when
    // asked and throws on a null parent.
    View root = inflater.inflate(R.layout.model_rail_code_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRailCodeInfoBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // container_layout is looked up first, so it is the one reported when both ids are absent.
    missingId: {
      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The search covers only the root's descendants, so the root LinearLayout itself never
      // counts as shadow_view even if it carried that id.
      id = R.id.shadow_view;
      LinearLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ModelRailCodeInfoBinding((LinearLayout) rootView, containerLayout, shadowView);
    }
    // Reached only through a break with id set to the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
