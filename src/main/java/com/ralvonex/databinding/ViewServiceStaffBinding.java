/*
 * Binds the service staff layout: a divider View and two TextViews, found by id under a root.
 * inflate requires a parent, adds the layout's views straight into it, and binds the parent
 * itself, so getRoot returns the caller's container rather than a new view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewServiceStaffBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView itemContentTv;

  @NonNull
  public final TextView itemTitleTv;

  public ViewServiceStaffBinding(@NonNull View rootView, @NonNull View bottomDivider,
      @NonNull TextView itemContentTv, @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.itemContentTv = itemContentTv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceStaffBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected because the parent becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so the children are then found by
    // searching parent.
    inflater.inflate(R.layout.view_service_staff, parent);
    return ViewServiceStaffBinding.bind(parent);
  }

  @NonNull
  public static ViewServiceStaffBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order divider, content, title, and the first absent view ends the block
    // and is named in the exception. For example, a missing item_content_tv is reported even if
    // item_title_tv is also absent.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.item_content_tv;
      TextView itemContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemContentTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // rootView keeps the type that was passed in, so no cast is needed and any View root is
      // accepted.
      return new ViewServiceStaffBinding(rootView, bottomDivider, itemContentTv, itemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
