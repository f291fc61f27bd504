/*
 * Binds the model_checkout_traveler_info_linerlayout layout: a RelativeLayout root with two
 * required TextView children, tv_content and tv_contentNum. inflate creates the tree, attaches it
 * only on request, and hands off to bind, which finds both ids in order and builds the binding or
 * throws a NullPointerException naming the missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelCheckoutTravelerInfoLinerlayoutBinding implements ViewBinding {
  public final @NonNull RelativeLayout rootView;

  public final @NonNull TextView tvContent;

  /**
   * Looked up second, so it is reported missing only when tv_content was found.
   */
  public final @NonNull TextView tvContentNum;

  public ModelCheckoutTravelerInfoLinerlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvContentNum) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvContentNum = tvContentNum;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  public static @NonNull ModelCheckoutTravelerInfoLinerlayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ModelCheckoutTravelerInfoLinerlayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the inflated RelativeLayout, not parent.
    View root = inflater.inflate(R.layout.model_checkout_traveler_info_linerlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ModelCheckoutTravelerInfoLinerlayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_contentNum;
      TextView tvContentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNum == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ModelCheckoutTravelerInfoLinerlayoutBinding((RelativeLayout) rootView, tvContent,
          tvContentNum);
    }
    // If tv_content is absent, id is still R.id.tv_content and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
