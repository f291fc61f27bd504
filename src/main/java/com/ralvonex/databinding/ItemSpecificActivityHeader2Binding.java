/*
 * Binds the item_specific_activity_header2 layout, rooted at a LinearLayout, to eighteen child
 * views of several widget types, among them layouts, an image, plain separator views and a custom
 * rating view. Inflating through either inflate overload leads to bind, which also accepts a root
 * that is already inflated. bind resolves every child by ID in field order and builds the object
 * only if all are present; otherwise it throws, naming the first missing ID. The binding stores
 * nothing but these final references and the root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;
import com.ralvonex.view.citycard.RatingBookingAutoLineView;

/**
 * Binding for item_specific_activity_header2; two TextView classes are in use, the imported one
 * from the ui library for tag and description text and android.widget.TextView, written out in
 * full, for dravoroInsiderTv and priceGuarantee.
 */
public final class ItemSpecificActivityHeader2Binding implements ViewBinding {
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

  /**
   * Typed with the ui library TextView that the short name refers to in this file. The view under
   * this ID must be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView closeTagTv;

  @NonNull
  public final RelativeLayout getCreditLayout;

  @NonNull
  public final ImageView imageCreditIcon;

  @NonNull
  public final LinearLayout dravoroInsiderLayout;

  /**
   * Spelled with the full package because the short name TextView means the imported ui library
   * class here.
   */
  @NonNull
  public final android.widget.TextView dravoroInsiderTv;

  @NonNull
  public final View line;

  /**
   * Also a framework TextView, so any android.widget.TextView or subclass under
   * R.id.price_guarantee is accepted.
   */
  @NonNull
  public final android.widget.TextView priceGuarantee;

  /**
   * A custom view from the citycard package. It is bound by ID like the rest and gets no further
   * setup here.
   */
  @NonNull
  public final RatingBookingAutoLineView ratingBookingView;

  @NonNull
  public final TextView reopenDescTv;

  @NonNull
  public final LinearLayout reopenLayout;

  @NonNull
  public final View reopenLine;

  @NonNull
  public final TextView reopenTagTv;

  /**
   * Named directly after its layout ID, R.id.textview.
   */
  @NonNull
  public final KTextView textview;

  /**
   * Stores the root and all eighteen children without checks. Arguments must follow this exact
   * order, because several neighbouring parameters share a type and the compiler would not catch a
   * swap.
   */
  public ItemSpecificActivityHeader2Binding(@NonNull LinearLayout rootView,
      @NonNull KTextView activityAvailable, @NonNull KTextView bookingRangeTv,
      @NonNull RelativeLayout cashRebate, @NonNull KTextView cashRebatePoint,
      @NonNull View cashRebateShadow, @NonNull TextView closeTagTv,
      @NonNull RelativeLayout getCreditLayout, @NonNull ImageView imageCreditIcon,
      @NonNull LinearLayout dravoroInsiderLayout, @NonNull android.widget.TextView dravoroInsiderTv,
      @NonNull View line, @NonNull android.widget.TextView priceGuarantee,
      @NonNull RatingBookingAutoLineView ratingBookingView, @NonNull TextView reopenDescTv,
      @NonNull LinearLayout reopenLayout, @NonNull View reopenLine, @NonNull TextView reopenTagTv,
      @NonNull KTextView textview) {
    this.rootView = rootView;
    this.activityAvailable = activityAvailable;
    this.bookingRangeTv = bookingRangeTv;
    this.cashRebate = cashRebate;
    this.cashRebatePoint = cashRebatePoint;
    this.cashRebateShadow = cashRebateShadow;
    this.closeTagTv = closeTagTv;
    this.getCreditLayout = getCreditLayout;
    this.imageCreditIcon = imageCreditIcon;
    this.dravoroInsiderLayout = dravoroInsiderLayout;
    this.dravoroInsiderTv = dravoroInsiderTv;
    this.line = line;
    this.priceGuarantee = priceGuarantee;
    this.ratingBookingView = ratingBookingView;
    this.reopenDescTv = reopenDescTv;
    this.reopenLayout = reopenLayout;
    this.reopenLine = reopenLine;
    this.reopenTagTv = reopenTagTv;
    this.textview = textview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, so callers get the concrete type without casting.
    return rootView;
  }

  @NonNull
  public static ItemSpecificActivityHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecificActivityHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind runs on the inflated root itself. When requested,
    // attaching is done separately by addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.item_specific_activity_header2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecificActivityHeader2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.close_tag_tv;
      TextView closeTagTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTagTv == null) {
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
      // The local's type decides the expected class. Here that is the framework TextView, while
      // closeTagTv, reopenDescTv and reopenTagTv expect the ui library class.
      android.widget.TextView dravoroInsiderTv = ViewBindings.findChildViewById(rootView, id);
      if (dravoroInsiderTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.price_guarantee;
      android.widget.TextView priceGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (priceGuarantee == null) {
        break missingId;
      }

      id = R.id.rating_booking_view;
      RatingBookingAutoLineView ratingBookingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingBookingView == null) {
        break missingId;
      }

      id = R.id.reopen_desc_tv;
      TextView reopenDescTv = ViewBindings.findChildViewById(rootView, id);
      if (reopenDescTv == null) {
        break missingId;
      }

      id = R.id.reopen_layout;
      LinearLayout reopenLayout = ViewBindings.findChildViewById(rootView, id);
      if (reopenLayout == null) {
        break missingId;
      }

      id = R.id.reopen_line;
      View reopenLine = ViewBindings.findChildViewById(rootView, id);
      if (reopenLine == null) {
        break missingId;
      }

      id = R.id.reopen_tag_tv;
      TextView reopenTagTv = ViewBindings.findChildViewById(rootView, id);
      if (reopenTagTv == null) {
        break missingId;
      }

      id = R.id.textview;
      KTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups return views. The cast fails if the root given to
      // bind is not a LinearLayout.
      return new ItemSpecificActivityHeader2Binding((LinearLayout) rootView, activityAvailable,
          bookingRangeTv, cashRebate, cashRebatePoint, cashRebateShadow, closeTagTv, getCreditLayout,
          imageCreditIcon, dravoroInsiderLayout, dravoroInsiderTv, line, priceGuarantee,
          ratingBookingView, reopenDescTv, reopenLayout, reopenLine, reopenTagTv, textview);
    }
    // Converts the failing numeric ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
