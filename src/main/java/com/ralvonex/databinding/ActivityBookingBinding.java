/*
 * Binds the booking screen layout R.layout.activity_booking to typed, final view fields so callers
 * can reach each child without their own findViewById calls. Control runs from inflate(inflater)
 * to inflate(inflater, parent, attachToParent), which inflates the layout and hands the root to
 * bind. bind looks up every required child by id in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names that id. Only when every lookup succeeds
 * does it call the constructor, which stores the references unchanged.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.view.PackageDetailsView;
import com.ralvonex.view.SmallLoadIndicatorView;

public final class ActivityBookingBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind never looks it up by id: it is the view passed in, cast to
   * FrameLayout, and getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout bookingFlOperate;

  @NonNull
  public final LinearLayout bookingLlAddon;

  @NonNull
  public final LinearLayout bookingLlAddonDesc;

  @NonNull
  public final LinearLayout bookingLlAddonTitle;

  @NonNull
  public final LinearLayout bookingLlMultDate;

  @NonNull
  public final LinearLayout bookingLlOperate;

  @NonNull
  public final LinearLayout bookingLlSingleDate;

  @NonNull
  public final LoadIndicatorView bookingLoadview;

  @NonNull
  public final PackageDetailsView bookingPackageDetail;

  @NonNull
  public final RelativeLayout bookingRlReselect;

  @NonNull
  public final RecyclerView bookingRvAddon;

  @NonNull
  public final RecyclerView bookingRvQuantity;

  @NonNull
  public final SmallLoadIndicatorView bookingSmallLoad;

  @NonNull
  public final NestedScrollView bookingSvRoot;

  @NonNull
  public final TextView bookingTvAddon;

  @NonNull
  public final TextView bookingTvAddonUpdate;

  @NonNull
  public final TextView bookingTvDateCharge;

  @NonNull
  public final TextView bookingTvDateLable;

  @NonNull
  public final TextView bookingTvDatePickupDate;

  @NonNull
  public final TextView bookingTvDatePickupTime;

  @NonNull
  public final TextView bookingTvDateReselect;

  @NonNull
  public final TextView bookingTvDateReturnDate;

  @NonNull
  public final TextView bookingTvDateReturnTime;

  @NonNull
  public final TextView bookingTvOperate;

  @NonNull
  public final TextView bookingTvQuantityLimit;

  /**
   * Declared as a plain View, unlike its TextView neighbours, so only View methods are available
   * on it without a cast.
   */
  @NonNull
  public final View bookingTvQuantityLimitDivider;

  @NonNull
  public final TextView bookingTvQuantityTitle;

  @NonNull
  public final TextView bookingTvSingleDate;

  @NonNull
  public final TextView bookingTvSkuEdit;

  @NonNull
  public final TextView bookingTvSkuSelected;

  @NonNull
  public final TextView bookingTvYsimNotice;

  @NonNull
  public final TextView pickDescriptionTv;

  @NonNull
  public final TextView returnDescriptionTv;

  @NonNull
  public final DravoroTitleView titleView;

  public ActivityBookingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bookingFlOperate,
      @NonNull LinearLayout bookingLlAddon, @NonNull LinearLayout bookingLlAddonDesc,
      @NonNull LinearLayout bookingLlAddonTitle, @NonNull LinearLayout bookingLlMultDate,
      @NonNull LinearLayout bookingLlOperate, @NonNull LinearLayout bookingLlSingleDate,
      @NonNull LoadIndicatorView bookingLoadview, @NonNull PackageDetailsView bookingPackageDetail,
      @NonNull RelativeLayout bookingRlReselect, @NonNull RecyclerView bookingRvAddon,
      @NonNull RecyclerView bookingRvQuantity, @NonNull SmallLoadIndicatorView bookingSmallLoad,
      @NonNull NestedScrollView bookingSvRoot, @NonNull TextView bookingTvAddon,
      @NonNull TextView bookingTvAddonUpdate, @NonNull TextView bookingTvDateCharge,
      @NonNull TextView bookingTvDateLable, @NonNull TextView bookingTvDatePickupDate,
      @NonNull TextView bookingTvDatePickupTime, @NonNull TextView bookingTvDateReselect,
      @NonNull TextView bookingTvDateReturnDate, @NonNull TextView bookingTvDateReturnTime,
      @NonNull TextView bookingTvOperate, @NonNull TextView bookingTvQuantityLimit,
      @NonNull View bookingTvQuantityLimitDivider, @NonNull TextView bookingTvQuantityTitle,
      @NonNull TextView bookingTvSingleDate, @NonNull TextView bookingTvSkuEdit,
      @NonNull TextView bookingTvSkuSelected, @NonNull TextView bookingTvYsimNotice,
      @NonNull TextView pickDescriptionTv, @NonNull TextView returnDescriptionTv,
      @NonNull DravoroTitleView titleView) {
    this.rootView = rootView;
    this.bookingFlOperate = bookingFlOperate;
    this.bookingLlAddon = bookingLlAddon;
    this.bookingLlAddonDesc = bookingLlAddonDesc;
    this.bookingLlAddonTitle = bookingLlAddonTitle;
    this.bookingLlMultDate = bookingLlMultDate;
    this.bookingLlOperate = bookingLlOperate;
    this.bookingLlSingleDate = bookingLlSingleDate;
    this.bookingLoadview = bookingLoadview;
    this.bookingPackageDetail = bookingPackageDetail;
    this.bookingRlReselect = bookingRlReselect;
    this.bookingRvAddon = bookingRvAddon;
    this.bookingRvQuantity = bookingRvQuantity;
    this.bookingSmallLoad = bookingSmallLoad;
    this.bookingSvRoot = bookingSvRoot;
    this.bookingTvAddon = bookingTvAddon;
    this.bookingTvAddonUpdate = bookingTvAddonUpdate;
    this.bookingTvDateCharge = bookingTvDateCharge;
    this.bookingTvDateLable = bookingTvDateLable;
    this.bookingTvDatePickupDate = bookingTvDatePickupDate;
    this.bookingTvDatePickupTime = bookingTvDatePickupTime;
    this.bookingTvDateReselect = bookingTvDateReselect;
    this.bookingTvDateReturnDate = bookingTvDateReturnDate;
    this.bookingTvDateReturnTime = bookingTvDateReturnTime;
    this.bookingTvOperate = bookingTvOperate;
    this.bookingTvQuantityLimit = bookingTvQuantityLimit;
    this.bookingTvQuantityLimitDivider = bookingTvQuantityLimitDivider;
    this.bookingTvQuantityTitle = bookingTvQuantityTitle;
    this.bookingTvSingleDate = bookingTvSingleDate;
    this.bookingTvSkuEdit = bookingTvSkuEdit;
    this.bookingTvSkuSelected = bookingTvSkuSelected;
    this.bookingTvYsimNotice = bookingTvYsimNotice;
    this.pickDescriptionTv = pickDescriptionTv;
    this.returnDescriptionTv = returnDescriptionTv;
    this.titleView = titleView;
  }

  /**
   * Satisfies ViewBinding by handing back the root that bind received, so callers can show or
   * attach the whole inflated layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no parent-generated layout params
    // and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. A non-null parent
    // still lets the inflater build layout params for the root from that parent, and attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.activity_booking, parent, false);
    // Attaching requires a non-null parent; with a null parent and attachToParent true, the
    // addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as any other view, so a layout
    // missing a required id fails here with bind's exception.
    return bind(root);
  }

  @NonNull
  public static ActivityBookingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: each lookup that returns null breaks out to the error path after the block,
    // and falling through to the return inside it is the only way to build a binding.
    missingId: {
      id = R.id.booking_fl_operate;
      // findChildViewById searches the views under rootView, not rootView itself. The result is
      // cast to the variable's type, so a view with the right id but the wrong class causes a
      // ClassCastException rather than a null.
      FrameLayout bookingFlOperate = ViewBindings.findChildViewById(rootView, id);
      if (bookingFlOperate == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and only the first missing id is reported. For example, if
      // booking_ll_addon is absent, id still equals R.id.booking_ll_addon when the break fires,
      // and the later ids are never checked.
      id = R.id.booking_ll_addon;
      LinearLayout bookingLlAddon = ViewBindings.findChildViewById(rootView, id);
      if (bookingLlAddon == null) {
        break missingId;
      }

      id = R.id.booking_ll_addon_desc;
      LinearLayout bookingLlAddonDesc = ViewBindings.findChildViewById(rootView, id);
      if (bookingLlAddonDesc == null) {
        break missingId;
      }

      id = R.id.booking_ll_addon_title;
      LinearLayout bookingLlAddonTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingLlAddonTitle == null) {
        break missingId;
      }

      id = R.id.booking_ll_mult_date;
      LinearLayout bookingLlMultDate = ViewBindings.findChildViewById(rootView, id);
      if (bookingLlMultDate == null) {
        break missingId;
      }

      id = R.id.booking_ll_operate;
      LinearLayout bookingLlOperate = ViewBindings.findChildViewById(rootView, id);
      if (bookingLlOperate == null) {
        break missingId;
      }

      id = R.id.booking_ll_single_date;
      LinearLayout bookingLlSingleDate = ViewBindings.findChildViewById(rootView, id);
      if (bookingLlSingleDate == null) {
        break missingId;
      }

      id = R.id.booking_loadview;
      LoadIndicatorView bookingLoadview = ViewBindings.findChildViewById(rootView, id);
      if (bookingLoadview == null) {
        break missingId;
      }

      // The same null rule applies to this custom view type: if the layout lacks the id, the
      // booking binding cannot be built at all.
      id = R.id.booking_package_detail;
      PackageDetailsView bookingPackageDetail = ViewBindings.findChildViewById(rootView, id);
      if (bookingPackageDetail == null) {
        break missingId;
      }

      id = R.id.booking_rl_reselect;
      RelativeLayout bookingRlReselect = ViewBindings.findChildViewById(rootView, id);
      if (bookingRlReselect == null) {
        break missingId;
      }

      id = R.id.booking_rv_addon;
      RecyclerView bookingRvAddon = ViewBindings.findChildViewById(rootView, id);
      if (bookingRvAddon == null) {
        break missingId;
      }

      id = R.id.booking_rv_quantity;
      RecyclerView bookingRvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (bookingRvQuantity == null) {
        break missingId;
      }

      id = R.id.booking_small_load;
      SmallLoadIndicatorView bookingSmallLoad = ViewBindings.findChildViewById(rootView, id);
      if (bookingSmallLoad == null) {
        break missingId;
      }

      // Found by id like the other children, not taken as the root, so it is a distinct view
      // nested somewhere under the FrameLayout root.
      id = R.id.booking_sv_root;
      NestedScrollView bookingSvRoot = ViewBindings.findChildViewById(rootView, id);
      if (bookingSvRoot == null) {
        break missingId;
      }

      id = R.id.booking_tv_addon;
      TextView bookingTvAddon = ViewBindings.findChildViewById(rootView, id);
      if (bookingTvAddon == null) {
        break missingId;
      }

      id = R.id.booking_tv_addon_update;
      TextView bookingTvAddonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (bookingTvAddonUpdate == null) {
        break missingId;
      }

      id = R.id.booking_tv_date_charge;
      TextView bookingTvDateCharge = ViewBindings.findChildViewById(rootView, id);
      if (bookingTvDateCharge == null) {
        break missingId;
      }

      id = R.id.booking_tv_date_lable;
      TextView bookingTvDateLable = ViewBindings.findChildViewById(rootView, id);
      if (bookingTvDateLable == null) {
        break missingId;
      }

      id = R.id.booking_tv_date_pickup_date;
      TextView bookingTvDatePickupDate = ViewBindings.findChildViewById(rootView, id);
      if (bookingTvDatePickupDate == null) {
        break missingId;
      }

      id = R.id.booking_tv_date_pickup_time;
      TextView bookingTvDatePickupTime = ViewBindings.findChildViewById(rootView, id);
      if (bookingTvDatePickupTime == null) {
        break missingId;
      }

      id = R.id.booking_tv_date_reselect;
      TextView bookingTvDateReselect = ViewBindings.findChildViewById(rootView, id);
      if (bookingTvDateReselect == null) {
        break missingId;
      }

      id = R.id.booking_tv_date_return_date;
      TextView bookingTvDateReturnDate = ViewBindings.findChildViewById(rootView, id);
      if (bookingTvDateReturnDate == null) {
        break missingId;
      }

      id = R.id.booking_tv_date_return_time;
      TextView bookingTvDateReturnTime = ViewBindings.findChildViewById(rootView, id);
      if (bookingTvDateReturnTime == null) {
        break missingId;
      }

      id = R.id.booking_tv_operate;
      TextView bookingTvOperate = ViewBindings.findChildViewById(rootView, id);
      if (bookingTvOperate == null) {
        break missingId;
      }

      id = R.id.booking_tv_quantity_limit;
      TextView bookingTvQuantityLimit = ViewBindings.findChildViewById(rootView, id);
      if (bookingTvQuantityLimit == null) {
        break missingId;
      }

      // Looked up into a View variable, so any view class carrying this id satisfies the lookup,
      // with no class check beyond View.
      id = R.id.booking_tv_quantity_limit_divider;
      View bookingTvQuantityLimitDivider = ViewBindings.findChildViewById(rootView, id);
      if (bookingTvQuantityLimitDivider == null) {
        break missingId;
      }

      id = R.id.booking_tv_quantity_title;
      TextView bookingTvQuantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingTvQuantityTitle == null) {
        break missingId;
      }

      id = R.id.booking_tv_single_date;
      TextView bookingTvSingleDate = ViewBindings.findChildViewById(rootView, id);
      if (bookingTvSingleDate == null) {
        break missingId;
      }

      id = R.id.booking_tv_sku_edit;
      TextView bookingTvSkuEdit = ViewBindings.findChildViewById(rootView, id);
      if (bookingTvSkuEdit == null) {
        break missingId;
      }

      id = R.id.booking_tv_sku_selected;
      TextView bookingTvSkuSelected = ViewBindings.findChildViewById(rootView, id);
      if (bookingTvSkuSelected == null) {
        break missingId;
      }

      id = R.id.booking_tv_ysim_notice;
      TextView bookingTvYsimNotice = ViewBindings.findChildViewById(rootView, id);
      if (bookingTvYsimNotice == null) {
        break missingId;
      }

      // These ids use camelCase resource names rather than the booking_ prefixed snake_case of the
      // ids above, and the fields keep those names unchanged.
      id = R.id.pickDescriptionTv;
      TextView pickDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (pickDescriptionTv == null) {
        break missingId;
      }

      id = R.id.returnDescriptionTv;
      TextView returnDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (returnDescriptionTv == null) {
        break missingId;
      }

      // Last lookup. Only once it succeeds does control reach the constructor call, so a returned
      // binding always has every field set.
      id = R.id.titleView;
      DravoroTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast happens only after every child is found. If the view passed to bind is not a
      // FrameLayout, a ClassCastException is thrown here instead of the missing-id exception.
      return new ActivityBookingBinding((FrameLayout) rootView, bookingFlOperate, bookingLlAddon,
          bookingLlAddonDesc, bookingLlAddonTitle, bookingLlMultDate, bookingLlOperate,
          bookingLlSingleDate, bookingLoadview, bookingPackageDetail, bookingRlReselect,
          bookingRvAddon, bookingRvQuantity, bookingSmallLoad, bookingSvRoot, bookingTvAddon,
          bookingTvAddonUpdate, bookingTvDateCharge, bookingTvDateLable, bookingTvDatePickupDate,
          bookingTvDatePickupTime, bookingTvDateReselect, bookingTvDateReturnDate,
          bookingTvDateReturnTime, bookingTvOperate, bookingTvQuantityLimit,
          bookingTvQuantityLimitDivider, bookingTvQuantityTitle, bookingTvSingleDate,
          bookingTvSkuEdit, bookingTvSkuSelected, bookingTvYsimNotice, pickDescriptionTv,
          returnDescriptionTv, titleView);
    }
    // Reached only through a break. getResourceName converts the numeric id into its full resource
    // name of the form package:type/entry, so the message shows a readable name such as an
    // id/booking_ll_addon entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of bind or inflate that want to
    // recover from a mismatched layout must catch it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
