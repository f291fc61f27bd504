/*
 * Binds the refund-unit row layout rooted at a ConstraintLayout. inflate parses the layout and
 * hands its root to bind, which fetches five required children by id in a fixed order and builds
 * the binding only once all are present. The first child not found stops the lookups and is
 * reported by resource name in a NullPointerException, so bind never returns a binding with a null
 * field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.view.viewpage.AddAndSubView;

public final class ModelBaseRefundUnitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AddAndSubView amountAddSubView;

  @NonNull
  public final TextView priceUnitTv;

  @NonNull
  public final TextView refundableNoTv;

  @NonNull
  public final TextView unitNameTv;

  @NonNull
  public final PriceView unitPriceView;

  public ModelBaseRefundUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddAndSubView amountAddSubView, @NonNull TextView priceUnitTv,
      @NonNull TextView refundableNoTv, @NonNull TextView unitNameTv,
      @NonNull PriceView unitPriceView) {
    this.rootView = rootView;
    this.amountAddSubView = amountAddSubView;
    this.priceUnitTv = priceUnitTv;
    this.refundableNoTv = refundableNoTv;
    this.unitNameTv = unitNameTv;
    this.unitPriceView = unitPriceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBaseRefundUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBaseRefundUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the row root rather than the parent; the
    // parent still provides layout params, and addView attaches the row only when asked.
    View root = inflater.inflate(R.layout.model_base_refund_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBaseRefundUnitBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after any break, it still holds the id that failed;
    // e.g. with price_unit_tv absent, bind stops there, skips the three later lookups, and the
    // message names price_unit_tv.
    missingId: {
      id = R.id.amount_add_sub_view;
      AddAndSubView amountAddSubView = (AddAndSubView) ViewBindings.findChildViewById(rootView, id);
      if (amountAddSubView == null) {
        break missingId;
      }

      id = R.id.price_unit_tv;
      TextView priceUnitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceUnitTv == null) {
        break missingId;
      }

      id = R.id.refundable_no_tv;
      TextView refundableNoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (refundableNoTv == null) {
        break missingId;
      }

      id = R.id.unit_name_tv;
      TextView unitNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitNameTv == null) {
        break missingId;
      }

      id = R.id.unit_price_view;
      PriceView unitPriceView = (PriceView) ViewBindings.findChildViewById(rootView, id);
      if (unitPriceView == null) {
        break missingId;
      }

      // The root is cast only after all children were found; a root of another class throws
      // ClassCastException here rather than the missing-view error.
      return new ModelBaseRefundUnitBinding((ConstraintLayout) rootView, amountAddSubView,
          priceUnitTv, refundableNoTv, unitNameTv, unitPriceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
