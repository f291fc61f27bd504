/*
 * Holds typed references to the views of the view_jrpass_activity layout, whose root is a
 * ConstraintLayout. The two inflate overloads create the layout detached, optionally add its root
 * to a parent, and pass that root to bind. bind first casts the root for activityClick, then looks
 * up thirteen children in a fixed order, including two widgets from com.dravoro.widget and a
 * Guideline. A missing child throws a NullPointerException naming its id. Otherwise every field is
 * set and the binding is returned.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.RatingBookingView;
import com.dravoro.widget.SellMarketPriceView;
import com.ralvonex.R;

public final class ViewJrpassActivityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind assigns the root to it instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout activityClick;

  @NonNull
  public final TextView activityTitleTv;

  @NonNull
  public final TextView availableDateTv;

  @NonNull
  public final TextView consecutiveDaysTv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView howToPickUpClick;

  @NonNull
  public final LinearLayout llConsecutiveDaysLayout;

  @NonNull
  public final RatingBookingView ratingBookingView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final SellMarketPriceView sellMarketPriceView;

  @NonNull
  public final TextView tvConsecutiveDaysText;

  @NonNull
  public final TextView tvSoldOut;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewSoldOut;

  public ViewJrpassActivityBinding(ConstraintLayout rootView, ConstraintLayout activityClick,
      TextView activityTitleTv, TextView availableDateTv, TextView consecutiveDaysTv,
      Guideline guideline, TextView howToPickUpClick, LinearLayout llConsecutiveDaysLayout,
      RatingBookingView ratingBookingView, RelativeLayout rlBottom,
      SellMarketPriceView sellMarketPriceView, TextView tvConsecutiveDaysText,
      TextView tvSoldOut, View viewLine, View viewSoldOut) {
    this.rootView = rootView;
    this.activityClick = activityClick;
    this.activityTitleTv = activityTitleTv;
    this.availableDateTv = availableDateTv;
    this.consecutiveDaysTv = consecutiveDaysTv;
    this.guideline = guideline;
    this.howToPickUpClick = howToPickUpClick;
    this.llConsecutiveDaysLayout = llConsecutiveDaysLayout;
    this.ratingBookingView = ratingBookingView;
    this.rlBottom = rlBottom;
    this.sellMarketPriceView = sellMarketPriceView;
    this.tvConsecutiveDaysText = tvConsecutiveDaysText;
    this.tvSoldOut = tvSoldOut;
    this.viewLine = viewLine;
    this.viewSoldOut = viewSoldOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJrpassActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form inflates with null and false, so the root is neither given parent layout
    // params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJrpassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout's root rather than parent. The parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.view_jrpass_activity, parent, false);
    // Asking to attach without a parent fails in addView, so a parent is a precondition for true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJrpassActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out with id naming the view not found. Success returns from
    // inside, so the code after the block runs only for a missing view.
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with a ClassCastException before any missing-view check, and no id is reported.
      ConstraintLayout activityClick = (ConstraintLayout) rootView;

      id = R.id.activity_title_tv;
      TextView activityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleTv == null) {
        break missingId;
      }

      id = R.id.available_date_tv;
      TextView availableDateTv = ViewBindings.findChildViewById(rootView, id);
      if (availableDateTv == null) {
        break missingId;
      }

      id = R.id.consecutive_days_tv;
      TextView consecutiveDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (consecutiveDaysTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline is treated like any other required child. If it is absent, binding fails the
      // same way as for a missing text view.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.how_to_pick_up_click;
      TextView howToPickUpClick = ViewBindings.findChildViewById(rootView, id);
      if (howToPickUpClick == null) {
        break missingId;
      }

      id = R.id.ll_consecutive_days_layout;
      LinearLayout llConsecutiveDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (llConsecutiveDaysLayout == null) {
        break missingId;
      }

      id = R.id.rating_booking_view;
      RatingBookingView ratingBookingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingBookingView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.sell_market_price_view;
      SellMarketPriceView sellMarketPriceView = ViewBindings.findChildViewById(rootView, id);
      if (sellMarketPriceView == null) {
        break missingId;
      }

      id = R.id.tv_consecutive_days_text;
      TextView tvConsecutiveDaysText = ViewBindings.findChildViewById(rootView, id);
      if (tvConsecutiveDaysText == null) {
        break missingId;
      }

      id = R.id.tv_sold_out;
      TextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_sold_out;
      View viewSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (viewSoldOut == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as activityClick. Both fields
      // therefore refer to the same ConstraintLayout.
      return new ViewJrpassActivityBinding((ConstraintLayout) rootView, activityClick,
          activityTitleTv, availableDateTv, consecutiveDaysTv, guideline, howToPickUpClick,
          llConsecutiveDaysLayout, ratingBookingView, rlBottom, sellMarketPriceView,
          tvConsecutiveDaysText, tvSoldOut, viewLine, viewSoldOut);
    }
    // getResourceName converts the stored id into its declared name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
