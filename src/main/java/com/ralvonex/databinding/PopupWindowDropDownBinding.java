/*
 * Binds popup_window_drop_down: a FrameLayout root and one required FrameLayout child,
 * custom_content_view_container. inflate creates the tree, and bind finds the child by id,
 * throwing a NullPointerException that names it when absent. The resulting object just holds both
 * references.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class PopupWindowDropDownBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout customContentViewContainer;

  public PopupWindowDropDownBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout customContentViewContainer) {
    this.rootView = rootView;
    this.customContentViewContainer = customContentViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation leaves that choice to attachToParent; the parent still sets
    // layout params, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_window_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowDropDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_content_view_container;
      // Both the root and this child are FrameLayouts, but only the view found by this id is
      // stored as customContentViewContainer; the root is cast separately below.
      FrameLayout customContentViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (customContentViewContainer == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException rather than on the
      // NullPointerException path.
      return new PopupWindowDropDownBinding((FrameLayout) rootView, customContentViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
