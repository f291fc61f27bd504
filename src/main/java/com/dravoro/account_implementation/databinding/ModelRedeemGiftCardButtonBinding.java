/*
 * Binds the model_redeem_gift_card_button layout, a LinearLayout root holding a single required
 * TextView with the id redeem_cash_credit_click. Instances come only from bind, called directly or
 * through either inflate overload, so the field is set on every existing binding. If the view is
 * absent, bind throws a NullPointerException carrying the resource name.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

public final class ModelRedeemGiftCardButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView redeemCashCreditClick;

  private ModelRedeemGiftCardButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView redeemCashCreditClick) {
    this.rootView = rootView;
    this.redeemCashCreditClick = redeemCashCreditClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRedeemGiftCardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and its declared layout parameters
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRedeemGiftCardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_redeem_gift_card_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRedeemGiftCardButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.redeem_cash_credit_click;
      TextView redeemCashCreditClick = ViewBindings.findChildViewById(rootView, id);
      if (redeemCashCreditClick == null) {
        break missingId;
      }

      return new ModelRedeemGiftCardButtonBinding((LinearLayout) rootView, redeemCashCreditClick);
    }
    // getResourceName renders the id as package:type/entry text. If these resources do not know
    // the id, it throws Resources.NotFoundException before the NullPointerException below is
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
