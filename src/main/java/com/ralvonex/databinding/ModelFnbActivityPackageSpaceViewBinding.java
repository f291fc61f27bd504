/*
 * Wraps a layout that has no child views to look up, so the binding holds only a root view. Unlike
 * the other bindings here, inflate requires a parent and binds the parent itself.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelFnbActivityPackageSpaceViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ModelFnbActivityPackageSpaceViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbActivityPackageSpaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message
    // "parent", because @NonNull does not enforce anything at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to parent.
    // bind then receives parent, so getRoot returns that existing container rather than a new
    // view.
    inflater.inflate(R.layout.model_fnb_activity_package_space_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ModelFnbActivityPackageSpaceViewBinding bind(@NonNull View rootView) {
    // Any non-null view is accepted; no ID or view class is checked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelFnbActivityPackageSpaceViewBinding(rootView);
  }
}
