/*
 * Binds the item_specific_activity_header layout, whose root is a LinearLayout, to thirteen child
 * views. The layout shares many IDs with item_specific_activity_header2 but has fewer of them, and
 * here R.id.price_guarantee is bound as a KTextView rather than a framework TextView. Both inflate
 * overloads end in bind, which finds the children by ID in field order. bind then passes them with
 * the cast root to the constructor, or throws on the first ID it cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.view.citycard.RatingBookingAutoLineView;

public final class ItemSpecificActivityHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KTextView activityAvailable;

  @NonNull
  public final KTextView bookingRangeTv;

  @NonNull
  public final RelativeLayout cashRebate;

  @NonNull
  public final KTextView cashRebatePoint;

  @NonNull
  public final View cashRebateShadow;

  @NonNull
  public final RelativeLayout getCreditLayout;

  @NonNull
  public final ImageView imageCreditIcon;

  @NonNull
  public final LinearLayout dravoroInsiderLayout;

  /**
   * The only framework TextView here, written with its short name because this file imports
   * android.widget.TextView and no other TextView class.
   */
  @NonNull
  public final TextView dravoroInsiderTv;

  @NonNull
  public final View line;

  /**
   * Expected to be a KTextView. If the view under this ID has another class, bind's assignment
   * throws ClassCastException.
   */
  @NonNull
  public final KTextView priceGuarantee;

  @NonNull
  public final RatingBookingAutoLineView ratingBookingView;

  @NonNull
  public final KTextView textview;

  /**
   * Plain assignment of the root and thirteen children with no validation. Parameters of the same
   * type sit side by side, so argument order matters.
   */
  public ItemSpecificActivityHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull KTextView activityAvailable, @NonNull KTextView bookingRangeTv,
      @NonNull RelativeLayout cashRebate, @NonNull KTextView cashRebatePoint,
      @NonNull View cashRebateShadow, @NonNull RelativeLayout getCreditLayout,
      @NonNull ImageView imageCreditIcon, @NonNull LinearLayout dravoroInsiderLayout,
      @NonNull TextView dravoroInsiderTv, @NonNull View line, @NonNull KTextView priceGuarantee,
      @NonNull RatingBookingAutoLineView ratingBookingView, @NonNull KTextView textview) {
    this.rootView = rootView;
    this.activityAvailable = activityAvailable;
    this.bookingRangeTv = bookingRangeTv;
    this.cashRebate = cashRebate;
    this.cashRebatePoint = cashRebatePoint;
    this.cashRebateShadow = cashRebateShadow;
    this.getCreditLayout = getCreditLayout;
    this.imageCreditIcon = imageCreditIcon;
    this.dravoroInsiderLayout = dravoroInsiderLayout;
    this.dravoroInsiderTv = dravoroInsiderTv;
    this.line = line;
    this.priceGuarantee = priceGuarantee;
    this.ratingBookingView = ratingBookingView;
    this.textview = textview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecificActivityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecificActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to derive LayoutParams for the root. Attaching is left to
    // the addView call below, which runs only when attachToParent is true and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_specific_activity_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecificActivityHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup is what lets the shared error code after the block report
      // exactly which view was absent.
      id = R.id.activity_available;
      KTextView activityAvailable = ViewBindings.findChildViewById(rootView, id);
      if (activityAvailable == null) {
        break missingId;
      }

      id = R.id.booking_range_tv;
      KTextView bookingRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (bookingRangeTv == null) {
        break missingId;
      }

      id = R.id.cash_rebate;
      RelativeLayout cashRebate = ViewBindings.findChildViewById(rootView, id);
      if (cashRebate == null) {
        break missingId;
      }

      id = R.id.cash_rebate_point;
      KTextView cashRebatePoint = ViewBindings.findChildViewById(rootView, id);
      if (cashRebatePoint == null) {
        break missingId;
      }

      id = R.id.cash_rebate_shadow;
      View cashRebateShadow = ViewBindings.findChildViewById(rootView, id);
      if (cashRebateShadow == null) {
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

      id = R.id.dravoro_insider_layout;
      LinearLayout dravoroInsiderLayout = ViewBindings.findChildViewById(rootView, id);
      if (dravoroInsiderLayout == null) {
        break missingId;
      }

      id = R.id.dravoro_insider_tv;
      TextView dravoroInsiderTv = ViewBindings.findChildViewById(rootView, id);
      if (dravoroInsiderTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.price_guarantee;
      KTextView priceGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (priceGuarantee == null) {
        break missingId;
      }

      id = R.id.rating_booking_view;
      RatingBookingAutoLineView ratingBookingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingBookingView == null) {
        break missingId;
      }

      id = R.id.textview;
      KTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // Only reached with every child found. The root must be a LinearLayout for this cast to
      // succeed.
      return new ItemSpecificActivityHeaderBinding((LinearLayout) rootView, activityAvailable,
          bookingRangeTv, cashRebate, cashRebatePoint, cashRebateShadow, getCreditLayout,
          imageCreditIcon, dravoroInsiderLayout, dravoroInsiderTv, line, priceGuarantee,
          ratingBookingView, textview);
    }
    // Turns the numeric ID into its package:type/entry resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
