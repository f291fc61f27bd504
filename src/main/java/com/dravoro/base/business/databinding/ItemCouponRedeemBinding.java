/*
 * Inflates or wraps the coupon redeem row and keeps typed references to its redeem button, code
 * entry field and clear icon. Both inflate overloads load item_coupon_redeem and hand the result
 * to bind, which is also the entry point for an already inflated root. bind looks up the three
 * children in field order and builds the object only when all of them are found; otherwise it
 * throws naming the id that failed.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;

public final class ItemCouponRedeemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button itemRedeemBtnRedeem;

  @NonNull
  public final EditText itemRedeemEtvCode;

  @NonNull
  public final ImageView itemRedeemImvClear;

  private ItemCouponRedeemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button itemRedeemBtnRedeem, @NonNull EditText itemRedeemEtvCode,
      @NonNull ImageView itemRedeemImvClear) {
    this.rootView = rootView;
    this.itemRedeemBtnRedeem = itemRedeemBtnRedeem;
    this.itemRedeemEtvCode = itemRedeemEtvCode;
    this.itemRedeemImvClear = itemRedeemImvClear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params suited to it, while false keeps
    // inflate returning the row's own root rather than the parent; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.item_coupon_redeem, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponRedeemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found;
    // for example, a missing code field leaves id at item_redeem_etv_code, and the message below
    // names that entry.
    missingId: {
      id = R.id.item_redeem_btn_redeem;
      Button itemRedeemBtnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (itemRedeemBtnRedeem == null) {
        break missingId;
      }

      id = R.id.item_redeem_etv_code;
      EditText itemRedeemEtvCode = ViewBindings.findChildViewById(rootView, id);
      if (itemRedeemEtvCode == null) {
        break missingId;
      }

      id = R.id.item_redeem_imv_clear;
      ImageView itemRedeemImvClear = ViewBindings.findChildViewById(rootView, id);
      if (itemRedeemImvClear == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new ItemCouponRedeemBinding((RelativeLayout) rootView, itemRedeemBtnRedeem,
          itemRedeemEtvCode, itemRedeemImvClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
