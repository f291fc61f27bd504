/*
 * Exposes the model_fnb_activity_package_options_layout tree: a ConstraintLayout root holding an
 * EpoxyRecyclerView and a title TextView. The inflate overloads build the tree and hand it to
 * bind. bind resolves both IDs in order, then either constructs the binding or throws naming the
 * first ID that is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralvonex.R;

public final class ModelFnbActivityPackageOptionsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView fnbPackageRV;

  @NonNull
  public final TextView packageTitleTv;

  public ModelFnbActivityPackageOptionsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView fnbPackageRV, @NonNull TextView packageTitleTv) {
    this.rootView = rootView;
    this.fnbPackageRV = fnbPackageRV;
    this.packageTitleTv = packageTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ModelFnbActivityPackageOptionsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced off so that layout params come from parent, then adds the root
   * only if attachToParent is true. That case requires a non-null parent.
   */
  @NonNull
  public static ModelFnbActivityPackageOptionsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_fnb_activity_package_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbActivityPackageOptionsLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path below can name the ID that failed. If fnbPackageRV
    // is missing, the message names it even when packageTitleTv is also missing, because the first
    // failed lookup ends the block.
    int id;
    missingId: {
      id = R.id.fnbPackageRV;
      EpoxyRecyclerView fnbPackageRV = ViewBindings.findChildViewById(rootView, id);
      if (fnbPackageRV == null) {
        break missingId;
      }

      id = R.id.packageTitleTv;
      TextView packageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (packageTitleTv == null) {
        break missingId;
      }

      // Assumes the layout's root element is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ModelFnbActivityPackageOptionsLayoutBinding((ConstraintLayout) rootView,
          fnbPackageRV, packageTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
