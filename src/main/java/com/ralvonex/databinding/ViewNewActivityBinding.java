/*
 * Holds typed references to the nineteen views of the view_new_activity layout, so callers reach
 * them without repeated id lookups. inflate adds the layout's views directly into a
 * caller-supplied parent and then hands that parent to bind. bind looks up each view by id beneath
 * the parent, checks that every one is present, and builds the binding through the constructor.
 * The parent therefore becomes the binding's root. Any absent id makes bind throw before a binding
 * exists, so a returned binding never holds a null field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.ui.switchwidget.Switch;
import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.RatingBookingView;
import com.dravoro.widget.SellMarketPriceView;
import com.ralvonex.R;
import com.ralvonex.view.ActivityCardStateView;
import com.ralvonex.view.citycard.ActivityTagView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewNewActivityBinding implements ViewBinding {
  /**
   * The view the lookups ran against; after inflate this is the caller's parent ViewGroup, not a
   * view read from the layout, which is why it is typed as plain View.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ActivityCardStateView activityDateState;

  @NonNull
  public final ImageButton activityIbtnWish;

  /**
   * Bound to its own id, activity_ibtn_wish_1, which is separate from activityIbtnWish; both must
   * be present for bind to succeed.
   */
  @NonNull
  public final ImageButton activityIbtnWish1;

  @NonNull
  public final KTextView activityLocationTv;

  @NonNull
  public final ActivityTagView activityTagView;

  @NonNull
  public final RoundedImageView actviewIvBackground;

  @NonNull
  public final ImageView actviewIvVideo;

  @NonNull
  public final ConstraintLayout actviewLlDetailInfo;

  @NonNull
  public final KTextView actviewTvName;

  @NonNull
  public final KTextView actviewTxShadow;

  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final RatingBookingView ratingBookingView;

  /**
   * This is the library TextView from the dravoro ui package, not android.widget.TextView, so the
   * view under reopen_desc_tv must be assignable to it.
   */
  @NonNull
  public final TextView reopenDescTv;

  @NonNull
  public final LinearLayout reopenLayout;

  /**
   * Likewise, this is the dravoro switchwidget Switch rather than the platform widget.
   */
  @NonNull
  public final Switch reopenSwitch;

  @NonNull
  public final SellMarketPriceView sellMarketPriceView;

  @NonNull
  public final KTextView soldOutTv;

  /**
   * Typed only as View, so any view class carrying sold_out_view satisfies bind.
   */
  @NonNull
  public final View soldOutView;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Stores the given views as they are, with no lookup or check; bind is the path that verifies
   * every view exists before calling this.
   */
  public ViewNewActivityBinding(@NonNull View rootView, @NonNull ActivityCardStateView activityDateState,
      @NonNull ImageButton activityIbtnWish, @NonNull ImageButton activityIbtnWish1,
      @NonNull KTextView activityLocationTv, @NonNull ActivityTagView activityTagView,
      @NonNull RoundedImageView actviewIvBackground, @NonNull ImageView actviewIvVideo,
      @NonNull ConstraintLayout actviewLlDetailInfo, @NonNull KTextView actviewTvName,
      @NonNull KTextView actviewTxShadow, @NonNull RelativeLayout cardLayout,
      @NonNull RatingBookingView ratingBookingView, @NonNull TextView reopenDescTv,
      @NonNull LinearLayout reopenLayout, @NonNull Switch reopenSwitch,
      @NonNull SellMarketPriceView sellMarketPriceView, @NonNull KTextView soldOutTv,
      @NonNull View soldOutView, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.activityDateState = activityDateState;
    this.activityIbtnWish = activityIbtnWish;
    this.activityIbtnWish1 = activityIbtnWish1;
    this.activityLocationTv = activityLocationTv;
    this.activityTagView = activityTagView;
    this.actviewIvBackground = actviewIvBackground;
    this.actviewIvVideo = actviewIvVideo;
    this.actviewLlDetailInfo = actviewLlDetailInfo;
    this.actviewTvName = actviewTvName;
    this.actviewTxShadow = actviewTxShadow;
    this.cardLayout = cardLayout;
    this.ratingBookingView = ratingBookingView;
    this.reopenDescTv = reopenDescTv;
    this.reopenLayout = reopenLayout;
    this.reopenSwitch = reopenSwitch;
    this.sellMarketPriceView = sellMarketPriceView;
    this.soldOutTv = soldOutTv;
    this.soldOutView = soldOutView;
    this.titleLayout = titleLayout;
  }

  /**
   * When the binding came from inflate, this returns the parent passed in, not a view created from
   * the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the layout's views are attached straight into it; there is no
   * overload without one.
   */
  @NonNull
  public static ViewNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before anything is inflated, so a null parent never
    // reaches the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so the returned view is not needed.
    inflater.inflate(R.layout.view_new_activity, parent);
    // Binds against parent rather than a freshly inflated view, since the looked-up views now sit
    // beneath parent.
    return bind(parent);
  }

  /**
   * Also usable on an already inflated hierarchy; rootView is kept as the binding's root and each
   * id is searched beneath it in field order.
   */
  @NonNull
  public static ViewNewActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that
      // failed.
      id = R.id.activity_date_state;
      // findChildViewById returns null when nothing under rootView carries the id. The result type
      // is inferred from the variable, so a view of another class fails this assignment with
      // ClassCastException instead of returning null.
      ActivityCardStateView activityDateState = ViewBindings.findChildViewById(rootView, id);
      if (activityDateState == null) {
        break missingId;
      }

      id = R.id.activity_ibtn_wish;
      ImageButton activityIbtnWish = ViewBindings.findChildViewById(rootView, id);
      if (activityIbtnWish == null) {
        break missingId;
      }

      id = R.id.activity_ibtn_wish_1;
      ImageButton activityIbtnWish1 = ViewBindings.findChildViewById(rootView, id);
      if (activityIbtnWish1 == null) {
        break missingId;
      }

      id = R.id.activity_location_tv;
      KTextView activityLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (activityLocationTv == null) {
        break missingId;
      }

      id = R.id.activity_tag_view;
      ActivityTagView activityTagView = ViewBindings.findChildViewById(rootView, id);
      if (activityTagView == null) {
        break missingId;
      }

      id = R.id.actview_iv_background;
      RoundedImageView actviewIvBackground = ViewBindings.findChildViewById(rootView, id);
      if (actviewIvBackground == null) {
        break missingId;
      }

      id = R.id.actview_iv_video;
      ImageView actviewIvVideo = ViewBindings.findChildViewById(rootView, id);
      if (actviewIvVideo == null) {
        break missingId;
      }

      id = R.id.actview_ll_detail_info;
      ConstraintLayout actviewLlDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (actviewLlDetailInfo == null) {
        break missingId;
      }

      id = R.id.actview_tv_name;
      KTextView actviewTvName = ViewBindings.findChildViewById(rootView, id);
      if (actviewTvName == null) {
        break missingId;
      }

      id = R.id.actview_tx_shadow;
      KTextView actviewTxShadow = ViewBindings.findChildViewById(rootView, id);
      if (actviewTxShadow == null) {
        break missingId;
      }

      id = R.id.card_layout;
      RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.rating_booking_view;
      RatingBookingView ratingBookingView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.reopen_switch;
      Switch reopenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reopenSwitch == null) {
        break missingId;
      }

      id = R.id.sell_market_price_view;
      SellMarketPriceView sellMarketPriceView = ViewBindings.findChildViewById(rootView, id);
      if (sellMarketPriceView == null) {
        break missingId;
      }

      id = R.id.sold_out_tv;
      KTextView soldOutTv = ViewBindings.findChildViewById(rootView, id);
      if (soldOutTv == null) {
        break missingId;
      }

      id = R.id.sold_out_view;
      View soldOutView = ViewBindings.findChildViewById(rootView, id);
      if (soldOutView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded.
      return new ViewNewActivityBinding(rootView, activityDateState, activityIbtnWish,
          activityIbtnWish1, activityLocationTv, activityTagView, actviewIvBackground,
          actviewIvVideo, actviewLlDetailInfo, actviewTvName, actviewTxShadow, cardLayout,
          ratingBookingView, reopenDescTv, reopenLayout, reopenSwitch, sellMarketPriceView,
          soldOutTv, soldOutView, titleLayout);
    }
    // Example: if activity_location_tv is the first absent view, the three earlier lookups pass,
    // id holds R.id.activity_location_tv, and getResourceName turns it into the readable
    // package:id/activity_location_tv form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with the resource name in the message so the absent view can
    // be identified.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
