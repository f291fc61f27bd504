/*
 * Binds one payment detail row of the car rental layout: a ConstraintLayout root with a bottom
 * line view, a price and a title text view, and a tips icon. inflate builds the row and passes its
 * root to bind, which looks up bottom line, price, tips icon and title in that order and
 * constructs the object only when all four are found. The first id not found is turned into its
 * resource name and thrown as a NullPointerException message; a non-ConstraintLayout root fails at
 * the cast.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelCarrentalPaymentdetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as plain View, so whatever view class carries this id in the layout is accepted.
   */
  @NonNull
  public final View modelCarrentalPaymentdetailItemBottomline;

  @NonNull
  public final TextView modelCarrentalPaymentdetailItemPrice;

  @NonNull
  public final ImageView modelCarrentalPaymentdetailItemTipsicon;

  @NonNull
  public final TextView modelCarrentalPaymentdetailItemTitle;

  public ModelCarrentalPaymentdetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View modelCarrentalPaymentdetailItemBottomline,
      @NonNull TextView modelCarrentalPaymentdetailItemPrice,
      @NonNull ImageView modelCarrentalPaymentdetailItemTipsicon,
      @NonNull TextView modelCarrentalPaymentdetailItemTitle) {
    this.rootView = rootView;
    this.modelCarrentalPaymentdetailItemBottomline = modelCarrentalPaymentdetailItemBottomline;
    this.modelCarrentalPaymentdetailItemPrice = modelCarrentalPaymentdetailItemPrice;
    this.modelCarrentalPaymentdetailItemTipsicon = modelCarrentalPaymentdetailItemTipsicon;
    this.modelCarrentalPaymentdetailItemTitle = modelCarrentalPaymentdetailItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCarrentalPaymentdetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCarrentalPaymentdetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root itself; parent, if non-null, only supplies layout
    // params until addView below attaches it.
    View root = inflater.inflate(R.layout.model_carrental_paymentdetail_item, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCarrentalPaymentdetailItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.model_carrental_paymentdetail_item_bottomline;
      // No cast beyond View happens here, so this lookup can only fail by returning null, unlike
      // the typed lookups after it.
      View modelCarrentalPaymentdetailItemBottomline = ViewBindings.findChildViewById(rootView, id);
      if (modelCarrentalPaymentdetailItemBottomline == null) {
        break missingId;
      }

      id = R.id.model_carrental_paymentdetail_item_price;
      TextView modelCarrentalPaymentdetailItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (modelCarrentalPaymentdetailItemPrice == null) {
        break missingId;
      }

      id = R.id.model_carrental_paymentdetail_item_tipsicon;
      // If price is found but both tips icon and title are missing, the break here leaves id on
      // the tips icon, which the message then names.
      ImageView modelCarrentalPaymentdetailItemTipsicon = ViewBindings.findChildViewById(rootView, id);
      if (modelCarrentalPaymentdetailItemTipsicon == null) {
        break missingId;
      }

      id = R.id.model_carrental_paymentdetail_item_title;
      TextView modelCarrentalPaymentdetailItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelCarrentalPaymentdetailItemTitle == null) {
        break missingId;
      }

      return new ModelCarrentalPaymentdetailItemBinding((ConstraintLayout) rootView,
          modelCarrentalPaymentdetailItemBottomline, modelCarrentalPaymentdetailItemPrice,
          modelCarrentalPaymentdetailItemTipsicon, modelCarrentalPaymentdetailItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
