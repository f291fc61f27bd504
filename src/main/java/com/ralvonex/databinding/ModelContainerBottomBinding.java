/*
 * Wraps the model_container_bottom layout: a LinearLayout root and one child, shadowView, typed as
 * a plain View. inflate creates the layout, optionally adds it to parent, and hands it to bind.
 * bind finds shadow_view under the root and throws a NullPointerException with that ID's resource
 * name if it is absent.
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

public final class ModelContainerBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View shadowView;

  public ModelContainerBottomBinding(@NonNull LinearLayout rootView, @NonNull View shadowView) {
    this.rootView = rootView;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelContainerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelContainerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_container_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelContainerBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // shadow_view is the only required child, so whenever the lookup fails, id holds this value
      // and the message names it.
      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other type throws
      // ClassCastException here.
      return new ModelContainerBottomBinding((LinearLayout) rootView, shadowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
