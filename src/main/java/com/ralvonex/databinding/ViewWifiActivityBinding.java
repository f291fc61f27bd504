/*
 * Binds the views of the view_wifi_activity layout to typed final fields so callers reach them
 * without repeated lookups. inflate attaches the layout's content to a caller-supplied parent and
 * then hands that parent to bind. bind resolves twenty child views by ID in a fixed sequence and
 * stops at the first one it cannot find. The constructor is only called from bind after every
 * lookup has succeeded, so a binding built that way never holds a null view. A missing view shows
 * up at once as a NullPointerException naming the resource, rather than as a null field later.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dravoro.widget.RatingBookingView;
import com.dravoro.widget.SellMarketPriceView;
import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Instances are fixed holders: each view field is set once in the constructor and refers to a view
 * found under rootView.
 */
public final class ViewWifiActivityBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent group, not a
   * view created from the layout.
   */
  public final View rootView;

  @NonNull
  public final RoundedImageView activityImage;

  @NonNull
  public final TextView activityNameTv;

  @NonNull
  public final TextView availableDateTv;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView deviceUsageTv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout headerCl;

  @NonNull
  public final TextView informationClickTv;

  @NonNull
  public final LinearLayout leftLinearlayout;

  @NonNull
  public final TextView minTripDaysTv;

  @NonNull
  public final ConstraintLayout pickUpLocationLayout;

  @NonNull
  public final TextView pickUpLocationTitle;

  @NonNull
  public final TextView pickUpLocationTv;

  @NonNull
  public final FlexboxLayout propertyFlexLayout;

  @NonNull
  public final RatingBookingView ratingBookingView;

  @NonNull
  public final ConstraintLayout relativelayout1;

  @NonNull
  public final SellMarketPriceView sellMarketPriceView;

  /**
   * Typed as plain View, so the layout may use any view class for this ID and the lookup's cast
   * still succeeds.
   */
  @NonNull
  public final View soldOutLayout;

  @NonNull
  public final TextView soldOutTv;

  @NonNull
  public final ConstraintLayout wifiClickLayout;

  /**
   * Stores references only and does no lookups or checks, so calling it directly skips the
   * missing-view check that bind performs.
   */
  public ViewWifiActivityBinding(@NonNull View rootView, @NonNull RoundedImageView activityImage,
      @NonNull TextView activityNameTv, @NonNull TextView availableDateTv, @NonNull Barrier barrier,
      @NonNull TextView deviceUsageTv, @NonNull Guideline guideline,
      @NonNull ConstraintLayout headerCl, @NonNull TextView informationClickTv,
      @NonNull LinearLayout leftLinearlayout, @NonNull TextView minTripDaysTv,
      @NonNull ConstraintLayout pickUpLocationLayout, @NonNull TextView pickUpLocationTitle,
      @NonNull TextView pickUpLocationTv, @NonNull FlexboxLayout propertyFlexLayout,
      @NonNull RatingBookingView ratingBookingView, @NonNull ConstraintLayout relativelayout1,
      @NonNull SellMarketPriceView sellMarketPriceView, @NonNull View soldOutLayout,
      @NonNull TextView soldOutTv, @NonNull ConstraintLayout wifiClickLayout) {
    this.rootView = rootView;
    this.activityImage = activityImage;
    this.activityNameTv = activityNameTv;
    this.availableDateTv = availableDateTv;
    this.barrier = barrier;
    this.deviceUsageTv = deviceUsageTv;
    this.guideline = guideline;
    this.headerCl = headerCl;
    this.informationClickTv = informationClickTv;
    this.leftLinearlayout = leftLinearlayout;
    this.minTripDaysTv = minTripDaysTv;
    this.pickUpLocationLayout = pickUpLocationLayout;
    this.pickUpLocationTitle = pickUpLocationTitle;
    this.pickUpLocationTv = pickUpLocationTv;
    this.propertyFlexLayout = propertyFlexLayout;
    this.ratingBookingView = ratingBookingView;
    this.relativelayout1 = relativelayout1;
    this.sellMarketPriceView = sellMarketPriceView;
    this.soldOutLayout = soldOutLayout;
    this.soldOutTv = soldOutTv;
    this.wifiClickLayout = wifiClickLayout;
  }

  /**
   * Returns rootView, which for bindings made by inflate is the caller's parent, so removing this
   * root removes the parent rather than only this layout's views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag, because the layout content is always
   * placed inside an existing group.
   */
  @NonNull
  public static ViewWifiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because the NonNull annotation is not enforced at runtime; without it
    // a null parent would reach bind below.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root makes the inflater attach the content to parent; the returned view
    // is ignored because the lookups run from parent.
    inflater.inflate(R.layout.view_wifi_activity, parent);
    // Binding from parent means every lookup searches all of parent's descendants, not only the
    // newly inflated ones.
    return bind(parent);
  }

  @NonNull
  public static ViewWifiActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Each lookup either assigns its local and continues or breaks out, so reaching the return
    // below means all twenty views were found.
    missingId: {
      id = R.id.activity_image;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the ID; the generic result is cast to the declared type.
      RoundedImageView activityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.activity_name_tv;
      TextView activityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (activityNameTv == null) {
        break missingId;
      }

      id = R.id.available_date_tv;
      TextView availableDateTv = ViewBindings.findChildViewById(rootView, id);
      if (availableDateTv == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.device_usage_tv;
      TextView deviceUsageTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceUsageTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header_cl;
      ConstraintLayout headerCl = ViewBindings.findChildViewById(rootView, id);
      if (headerCl == null) {
        break missingId;
      }

      id = R.id.information_click_tv;
      TextView informationClickTv = ViewBindings.findChildViewById(rootView, id);
      if (informationClickTv == null) {
        break missingId;
      }

      id = R.id.left_linearlayout;
      LinearLayout leftLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLinearlayout == null) {
        break missingId;
      }

      id = R.id.min_trip_days_tv;
      TextView minTripDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (minTripDaysTv == null) {
        break missingId;
      }

      id = R.id.pick_up_location_layout;
      ConstraintLayout pickUpLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickUpLocationLayout == null) {
        break missingId;
      }

      id = R.id.pick_up_location_title;
      TextView pickUpLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickUpLocationTitle == null) {
        break missingId;
      }

      id = R.id.pick_up_location_tv;
      TextView pickUpLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (pickUpLocationTv == null) {
        break missingId;
      }

      id = R.id.property_flex_layout;
      FlexboxLayout propertyFlexLayout = ViewBindings.findChildViewById(rootView, id);
      if (propertyFlexLayout == null) {
        break missingId;
      }

      id = R.id.rating_booking_view;
      RatingBookingView ratingBookingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingBookingView == null) {
        break missingId;
      }

      id = R.id.relativelayout_1;
      ConstraintLayout relativelayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout1 == null) {
        break missingId;
      }

      id = R.id.sell_market_price_view;
      SellMarketPriceView sellMarketPriceView = ViewBindings.findChildViewById(rootView, id);
      if (sellMarketPriceView == null) {
        break missingId;
      }

      id = R.id.sold_out_layout;
      View soldOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (soldOutLayout == null) {
        break missingId;
      }

      id = R.id.sold_out_tv;
      TextView soldOutTv = ViewBindings.findChildViewById(rootView, id);
      if (soldOutTv == null) {
        break missingId;
      }

      id = R.id.wifi_click_layout;
      ConstraintLayout wifiClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiClickLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, since many neighbours
      // share the type TextView or ConstraintLayout and a swap would still compile.
      return new ViewWifiActivityBinding(rootView, activityImage, activityNameTv, availableDateTv,
          barrier, deviceUsageTv, guideline, headerCl, informationClickTv, leftLinearlayout,
          minTripDaysTv, pickUpLocationLayout, pickUpLocationTitle, pickUpLocationTv,
          propertyFlexLayout, ratingBookingView, relativelayout1, sellMarketPriceView, soldOutLayout,
          soldOutTv, wifiClickLayout);
    }
    // Example: if activity_image and activity_name_tv are found but available_date_tv is not, id
    // still equals R.id.available_date_tv here, and getResourceName returns its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in the lookup order is reported; views after it are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
