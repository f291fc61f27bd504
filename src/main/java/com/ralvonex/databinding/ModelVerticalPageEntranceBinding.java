/*
 * Inflates a layout straight into a caller-supplied parent and exposes a ConstraintLayout, a
 * TextView and an ImageView found under that parent. inflate needs the parent and always binds the
 * parent itself, so root is the parent view, not a new one. bind checks the three IDs in a fixed
 * order and stops at the first one that is missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelVerticalPageEntranceBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView entranceNameTv;

  @NonNull
  public final ImageView imageView;

  public ModelVerticalPageEntranceBinding(@NonNull View root,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView entranceNameTv,
      @NonNull ImageView imageView) {
    this.root = root;
    this.constraintLayout = constraintLayout;
    this.entranceNameTv = entranceNameTv;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ModelVerticalPageEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent is the
    // view bound next.
    inflater.inflate(R.layout.model_vertical_page_entrance, parent);
    return bind(parent);
  }

  @NonNull
  public static ModelVerticalPageEntranceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order constraint_layout, entrance_name_tv, image_view; if
    // entrance_name_tv is absent, id still holds its value when the block breaks, and the
    // exception names that ID.
    missingId: {
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.entrance_name_tv;
      TextView entranceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (entranceNameTv == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ModelVerticalPageEntranceBinding(rootView, constraintLayout, entranceNameTv,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
