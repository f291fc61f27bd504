/*
 * Binds the view_jrpass_new_activity layout to typed fields, so callers reach its child views
 * without repeated lookups. Both inflate overloads end in bind. bind casts the root to
 * ConstraintLayout, looks up each child id in a fixed order, and builds the binding only after
 * every lookup has succeeded. The first id that finds nothing stops the search, and its resource
 * name goes into a NullPointerException, so a returned binding never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.RatingBookingView;
import com.ralvonex.R;

public final class ViewJrpassNewActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of looking it up
   * by id.
   */
  @NonNull
  public final ConstraintLayout activityClick;

  @NonNull
  public final TextView activityTitleTv;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView displayActivityHighlight;

  @NonNull
  public final ImageView howToPickUpClick;

  @NonNull
  public final View lineDownPrice;

  @NonNull
  public final LinearLayout lnDays;

  @NonNull
  public final RelativeLayout pickUpRl;

  @NonNull
  public final TextView pickUpType;

  @NonNull
  public final TextView price;

  @NonNull
  public final RatingBookingView ratingBookingView;

  @NonNull
  public final TextView supportInfo;

  /**
   * Stores the views as given, without checks; going through bind is what ensures each one was
   * found and is non-null.
   */
  public ViewJrpassNewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityClick, @NonNull TextView activityTitleTv,
      @NonNull TextView companyName, @NonNull TextView day,
      @NonNull TextView displayActivityHighlight, @NonNull ImageView howToPickUpClick,
      @NonNull View lineDownPrice, @NonNull LinearLayout lnDays,
      @NonNull RelativeLayout pickUpRl, @NonNull TextView pickUpType, @NonNull TextView price,
      @NonNull RatingBookingView ratingBookingView, @NonNull TextView supportInfo) {
    this.rootView = rootView;
    this.activityClick = activityClick;
    this.activityTitleTv = activityTitleTv;
    this.companyName = companyName;
    this.day = day;
    this.displayActivityHighlight = displayActivityHighlight;
    this.howToPickUpClick = howToPickUpClick;
    this.lineDownPrice = lineDownPrice;
    this.lnDays = lnDays;
    this.pickUpRl = pickUpRl;
    this.pickUpType = pickUpType;
    this.price = price;
    this.ratingBookingView = ratingBookingView;
    this.supportInfo = supportInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJrpassNewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJrpassNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout params and attaching is
    // done by hand below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_jrpass_new_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJrpassNewActivityBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than the missing-id message.
    ConstraintLayout activityClick = (ConstraintLayout) rootView;
    int id;
    // Each step stores its id before searching, so after a break id names exactly the view that
    // was absent. Only the first missing view, in this order, is reported.
    // ViewBindings.findChildViewById searches below rootView, never matching rootView itself.
    missingId: {
      id = R.id.activity_title_tv;
      TextView activityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleTv == null) {
        break missingId;
      }
      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }
      id = R.id.display_activity_highlight;
      TextView displayActivityHighlight = ViewBindings.findChildViewById(rootView, id);
      if (displayActivityHighlight == null) {
        break missingId;
      }
      id = R.id.how_to_pick_up_click;
      ImageView howToPickUpClick = ViewBindings.findChildViewById(rootView, id);
      if (howToPickUpClick == null) {
        break missingId;
      }
      id = R.id.line_down_price;
      View lineDownPrice = ViewBindings.findChildViewById(rootView, id);
      if (lineDownPrice == null) {
        break missingId;
      }
      id = R.id.ln_days;
      LinearLayout lnDays = ViewBindings.findChildViewById(rootView, id);
      if (lnDays == null) {
        break missingId;
      }
      id = R.id.pick_up_rl;
      RelativeLayout pickUpRl = ViewBindings.findChildViewById(rootView, id);
      if (pickUpRl == null) {
        break missingId;
      }
      id = R.id.pick_up_type;
      TextView pickUpType = ViewBindings.findChildViewById(rootView, id);
      if (pickUpType == null) {
        break missingId;
      }
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      id = R.id.rating_booking_view;
      RatingBookingView ratingBookingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingBookingView == null) {
        break missingId;
      }
      id = R.id.support_info;
      TextView supportInfo = ViewBindings.findChildViewById(rootView, id);
      if (supportInfo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; rootView and activityClick both
      // receive the same cast root.
      return new ViewJrpassNewActivityBinding((ConstraintLayout) rootView, activityClick,
          activityTitleTv, companyName, day, displayActivityHighlight, howToPickUpClick,
          lineDownPrice, lnDays, pickUpRl, pickUpType, price, ratingBookingView, supportInfo);
    }
    // Turns the numeric id of the first absent view into its resource name; for example, a missing
    // price view gives a message ending in id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
