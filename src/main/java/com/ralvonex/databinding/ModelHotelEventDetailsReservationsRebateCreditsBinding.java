/*
 * Wraps the rebate-credits layout and keeps typed references to its root and four required
 * children. Either inflate creates the layout and hands its root to bind, or bind runs directly on
 * a view that already exists. bind confirms each child is present, then builds the holder. If a
 * child is absent, it throws a NullPointerException naming the first one missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ModelHotelEventDetailsReservationsRebateCreditsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field instead
   * of looking up a child.
   */
  @NonNull
  public final RelativeLayout cashRebate;

  @NonNull
  public final KTextView cashRebatePoint;

  @NonNull
  public final RelativeLayout getCreditLayout;

  @NonNull
  public final ImageView imageCreditIcon;

  @NonNull
  public final KTextView textview;

  public ModelHotelEventDetailsReservationsRebateCreditsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cashRebate, @NonNull KTextView cashRebatePoint,
      @NonNull RelativeLayout getCreditLayout, @NonNull ImageView imageCreditIcon,
      @NonNull KTextView textview) {
    this.rootView = rootView;
    this.cashRebate = cashRebate;
    this.cashRebatePoint = cashRebatePoint;
    this.getCreditLayout = getCreditLayout;
    this.imageCreditIcon = imageCreditIcon;
    this.textview = textview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelEventDetailsReservationsRebateCreditsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelEventDetailsReservationsRebateCreditsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while attach stays false here.
    // addView below does the attaching, and only when asked, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.model_hotel_event_details_reservations_rebate_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelEventDetailsReservationsRebateCreditsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If the view passed in is not a RelativeLayout, this cast throws ClassCastException before
      // any child is checked.
      RelativeLayout cashRebate = (RelativeLayout) rootView;

      // The first absent child decides the message. If image_credit_icon is missing, id still
      // holds R.id.image_credit_icon when the block is left, and the textview lookup never runs.
      id = R.id.cash_rebate_point;
      KTextView cashRebatePoint = ViewBindings.findChildViewById(rootView, id);
      if (cashRebatePoint == null) {
        break missingId;
      }

      id = R.id.get_credit_layout;
      RelativeLayout getCreditLayout = ViewBindings.findChildViewById(rootView, id);
      if (getCreditLayout == null) {
        break missingId;
      }

      id = R.id.image_credit_icon;
      ImageView imageCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageCreditIcon == null) {
        break missingId;
      }

      id = R.id.textview;
      KTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new ModelHotelEventDetailsReservationsRebateCreditsBinding((RelativeLayout) rootView,
          cashRebate, cashRebatePoint, getCreditLayout, imageCreditIcon, textview);
    }
    // Turns the numeric id left by the break into its resource name, so the message carries
    // readable text instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
