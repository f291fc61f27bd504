/*
 * Binds the cashier header, whose countdown, exchange-rate, order-detail and two price views are
 * inflated directly into a parent the caller supplies. Because of that, inflate demands a parent,
 * and the binding's root is that parent rather than a view created from the layout. bind looks up
 * the five children under whatever view it is given and throws naming the first id it cannot find.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;
import com.dravoro.cashier_implementation.ui.widget.CountdownView.CountdownTextView;
import com.dravoro.widget.price.PriceView;

public final class ViewCasherHeaderBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the header was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CountdownTextView mDeadLine;

  @NonNull
  public final TextView mExchangeRateTv;

  @NonNull
  public final TextView mOrderDetails;

  @NonNull
  public final PriceView mOriginalPrice;

  @NonNull
  public final PriceView mTotalPrice;

  /**
   * Private, so instances only come from bind once all five views are found.
   */
  private ViewCasherHeaderBinding(@NonNull View rootView, @NonNull CountdownTextView mDeadLine,
      @NonNull TextView mExchangeRateTv, @NonNull TextView mOrderDetails,
      @NonNull PriceView mOriginalPrice, @NonNull PriceView mTotalPrice) {
    this.rootView = rootView;
    this.mDeadLine = mDeadLine;
    this.mExchangeRateTv = mExchangeRateTv;
    this.mOrderDetails = mOrderDetails;
    this.mOriginalPrice = mOriginalPrice;
    this.mTotalPrice = mTotalPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists, since the header's views need a parent to live in.
   */
  @NonNull
  public static ViewCasherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a null parent fails with the message "parent"
    // before any inflation runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content straight to parent.
    inflater.inflate(R.layout.view_casher_header, parent);
    // Binding starts from parent, so the lookups search everything parent holds, including
    // children it had before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewCasherHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out here, skipping later lookups, with id naming the missing view.
    missingId: {
      id = R.id.mDeadLine;
      CountdownTextView mDeadLine = ViewBindings.findChildViewById(rootView, id);
      if (mDeadLine == null) {
        break missingId;
      }

      id = R.id.mExchangeRateTv;
      TextView mExchangeRateTv = ViewBindings.findChildViewById(rootView, id);
      if (mExchangeRateTv == null) {
        break missingId;
      }

      id = R.id.mOrderDetails;
      TextView mOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (mOrderDetails == null) {
        break missingId;
      }

      id = R.id.mOriginalPrice;
      PriceView mOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (mOriginalPrice == null) {
        break missingId;
      }

      id = R.id.mTotalPrice;
      PriceView mTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTotalPrice == null) {
        break missingId;
      }

      // rootView is stored without a cast, so a root of any view type is accepted.
      return new ViewCasherHeaderBinding(rootView, mDeadLine, mExchangeRateTv, mOrderDetails,
          mOriginalPrice, mTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
