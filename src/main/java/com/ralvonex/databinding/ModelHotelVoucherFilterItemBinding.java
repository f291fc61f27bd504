/*
 * Holds typed references to the model_hotel_voucher_filter_item layout, whose LinearLayout root
 * contains a checked text view and an included divider. bind finds the check box, then finds the
 * divider's root view and wraps it in its own ItemDividerHotelVoucherBinding, so the divider's
 * inner views are reached through that nested binding. A missing check_box or divider view throws
 * a NullPointerException naming that id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelHotelVoucherFilterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView checkBox;

  /**
   * A nested binding for the included divider layout, not a View; its root is the view found under
   * the divider id.
   */
  @NonNull
  public final ItemDividerHotelVoucherBinding divider;

  public ModelHotelVoucherFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckedTextView checkBox, @NonNull ItemDividerHotelVoucherBinding divider) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelVoucherFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelVoucherFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate so bind receives this layout's root rather than parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.model_hotel_voucher_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelVoucherFilterItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.check_box;
      AppCompatCheckedTextView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as a plain View because the divider id marks the root of an included layout,
      // which the next line binds.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Wraps the included root in its own binding object, which the constructor stores in place
      // of the raw view.
      ItemDividerHotelVoucherBinding binding_divider = ItemDividerHotelVoucherBinding.bind(divider);

      return new ModelHotelVoucherFilterItemBinding((LinearLayout) rootView, checkBox,
          binding_divider);
    }
    // Reached only through a break, with id naming whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
