/*
 * Holds typed references to three child views of the view_image_model_item layout. inflate
 * attaches the layout's views directly to a required parent and binds that parent, so the parent
 * is the root. bind finds the content frame, background image and text in order, and throws a
 * NullPointerException naming the first missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewImageModelItemBinding implements ViewBinding {
  public final View rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvContent;

  public ViewImageModelItemBinding(View rootView, FrameLayout flContent, ImageView ivBackground,
      TextView tvContent) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBackground = ivBackground;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are attached into it and it then serves as
    // the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_image_model_item, parent);
    // The lookups search every descendant of parent, which can include views it held before this
    // inflation.
    return bind(parent);
  }

  @NonNull
  public static ViewImageModelItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out with id set to the view that was not found. Finding all three
    // returns from inside the block.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ViewImageModelItemBinding(rootView, flContent, ivBackground, tvContent);
    }
    // The resource name replaces the raw integer so the error identifies the missing view by its
    // declared id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
