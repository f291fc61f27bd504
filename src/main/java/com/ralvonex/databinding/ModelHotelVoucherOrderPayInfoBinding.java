/*
 * Holds typed references to the model_hotel_voucher_order_pay_info layout, a LinearLayout root
 * with four text views. The inflate methods inflate detached, optionally add the root to the
 * parent, then call bind, which finds availableDate, price, title and voucherNum in that order and
 * throws naming the first absent id. Per the import, all four text fields are
 * com.dravoro.ui.textview.TextView, not android.widget.TextView.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ModelHotelVoucherOrderPayInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView availableDate;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView voucherNum;

  public ModelHotelVoucherOrderPayInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableDate, @NonNull TextView price, @NonNull TextView title,
      @NonNull TextView voucherNum) {
    this.rootView = rootView;
    this.availableDate = availableDate;
    this.price = price;
    this.title = title;
    this.voucherNum = voucherNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelVoucherOrderPayInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelVoucherOrderPayInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root for bind; the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.model_hotel_voucher_order_pay_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelVoucherOrderPayInfoBinding bind(
      @NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each break jumps to the throw below with id set to the failed lookup; the ids in this layout
    // are camelCase, such as R.id.voucherNum.
    missingId: {
      id = R.id.availableDate;
      // The cast to the library TextView happens at this assignment, so a view of another class
      // under availableDate throws ClassCastException.
      TextView availableDate = ViewBindings.findChildViewById(rootView, id);
      if (availableDate == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.voucherNum;
      TextView voucherNum = ViewBindings.findChildViewById(rootView, id);
      if (voucherNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is not a LinearLayout.
      return new ModelHotelVoucherOrderPayInfoBinding((LinearLayout) rootView, availableDate,
          price, title, voucherNum);
    }
    // For example, if voucherNum is missing, the first three lookups pass and the message ends
    // with the voucherNum resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
