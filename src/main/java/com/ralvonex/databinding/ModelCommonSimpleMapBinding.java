/*
 * Holds the inflated model_common_simple_map layout as one object: its ConstraintLayout root, one
 * TextView and one RoundedImageView. Both inflate methods end in bind, and bind can also take a
 * view tree inflated elsewhere. bind looks up each child by id once, so later code reads fields
 * instead of searching the tree, and it throws a NullPointerException naming the first id it could
 * not find.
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

import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ModelCommonSimpleMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView modelCommonColumnTv;

  @NonNull
  public final RoundedImageView modelCommonMapTv;

  /**
   * Takes views that bind has already found and checks none of them itself.
   */
  public ModelCommonSimpleMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView modelCommonColumnTv, @NonNull RoundedImageView modelCommonMapTv) {
    this.rootView = rootView;
    this.modelCommonColumnTv = modelCommonColumnTv;
    this.modelCommonMapTv = modelCommonMapTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCommonSimpleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCommonSimpleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent
    // without adding the view, so the branch below adds it at most once.
    View root = inflater.inflate(R.layout.model_common_simple_map, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCommonSimpleMapBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing one
    int id;
    missingId: {
      id = R.id.model_common_column_tv;
      TextView modelCommonColumnTv = ViewBindings.findChildViewById(rootView, id);
      if (modelCommonColumnTv == null) {
        break missingId;
      }

      id = R.id.model_common_map_tv;
      RoundedImageView modelCommonMapTv = ViewBindings.findChildViewById(rootView, id);
      if (modelCommonMapTv == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException even
      // though both lookups succeeded.
      return new ModelCommonSimpleMapBinding((ConstraintLayout) rootView, modelCommonColumnTv,
          modelCommonMapTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
