/*
 * Wraps the model_order_instruction_image layout so callers reach its ConstraintLayout root and
 * its EpoxyRecyclerView through typed fields instead of repeated lookups. Both inflate overloads
 * lead into bind, which does the single lookup and builds the instance. A binding made this way
 * holds references into that one inflated tree.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralvonex.R;

public final class ModelOrderInstructionImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvImageList;

  public ModelOrderInstructionImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView rvImageList) {
    this.rootView = rootView;
    this.rvImageList = rvImageList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelOrderInstructionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelOrderInstructionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here. A non-null parent still gives the root its
    // layout params, and attaching is done separately below so it happens only on request.
    View root = inflater.inflate(R.layout.model_order_instruction_image, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelOrderInstructionImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so after a break it holds the id of the view that was not
    // found.
    missingId: {
      id = R.id.rv_image_list;
      EpoxyRecyclerView rvImageList = ViewBindings.findChildViewById(rootView, id);
      if (rvImageList == null) {
        break missingId;
      }

      return new ModelOrderInstructionImageBinding((ConstraintLayout) rootView, rvImageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
