/*
 * Gives typed access to the views of the booking screen's layout,
 * R.layout.activity_normal_booking. Both inflate methods build the view tree and pass its root to
 * bind, which looks up the 23 child views by ID in a fixed order and hands them, with the root, to
 * the constructor. A binding is created only when every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first missing ID. All fields are final and set once, so a
 * binding keeps pointing at the tree it was built from.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.ralvonex.view.FlowLayout;
import com.ralvonex.view.PackageDetailsView;
import com.ralvonex.view.SmallLoadIndicatorView;

/**
 * 普通预订页
 */
public final class ActivityNormalBookingBinding implements ViewBinding {
    /**
     * Root of the bound tree as given to bind, already cast to FrameLayout; getRoot returns it,
     * and every other field is a descendant of it found by ID.
     */
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout bookingFlOperate;

    @NonNull
    public final FrameLayout bookingFlPresaleTips;

    @NonNull
    public final FlowLayout bookingFlTimes;

    @NonNull
    public final ImageView bookingImvSelectedDate;

    @NonNull
    public final RelativeLayout bookingLlDate;

    @NonNull
    public final LinearLayout bookingLlOperate;

    @NonNull
    public final LoadIndicatorView bookingLoadview;

    @NonNull
    public final PackageDetailsView bookingPackageDetail;

    @NonNull
    public final RecyclerView bookingRvQuantity;

    /**
     * Shares its class with bookingSllUnit, so the two are told apart only by their IDs,
     * booking_sll_timeslot and booking_sll_unit; swapping those IDs in the layout would not make
     * bind fail.
     */
    @NonNull
    public final SmallLoadIndicatorView bookingSllTimeslot;

    @NonNull
    public final SmallLoadIndicatorView bookingSllUnit;

    @NonNull
    public final NestedScrollView bookingSvRoot;

    @NonNull
    public final TextView bookingTvDateLable;

    @NonNull
    public final TextView bookingTvOperate;

    @NonNull
    public final TextView bookingTvQuantityLable;

    @NonNull
    public final TextView bookingTvQuantityLimit;

    /**
     * Declared as plain View, so bind accepts any view class under
     * booking_tv_quantity_limit_divider, unlike the TextView fields, where a view of another class
     * fails the cast.
     */
    @NonNull
    public final View bookingTvQuantityLimitDivider;

    @NonNull
    public final TextView bookingTvSelectedDate;

    @NonNull
    public final TextView bookingTvSkuEdit;

    @NonNull
    public final TextView bookingTvSkuSelected;

    @NonNull
    public final TextView bookingTvTimeLable;

    /**
     * Unlike the booking_ fields, this field and tvDateHint come from the IDs titleView and
     * tv_date_hint.
     */
    @NonNull
    public final DravoroTitleView titleView;

    @NonNull
    public final TextView tvDateHint;

    public ActivityNormalBookingBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout bookingFlOperate, @NonNull FrameLayout bookingFlPresaleTips,
            @NonNull FlowLayout bookingFlTimes, @NonNull ImageView bookingImvSelectedDate,
            @NonNull RelativeLayout bookingLlDate, @NonNull LinearLayout bookingLlOperate,
            @NonNull LoadIndicatorView bookingLoadview,
            @NonNull PackageDetailsView bookingPackageDetail,
            @NonNull RecyclerView bookingRvQuantity,
            @NonNull SmallLoadIndicatorView bookingSllTimeslot,
            @NonNull SmallLoadIndicatorView bookingSllUnit, @NonNull NestedScrollView bookingSvRoot,
            @NonNull TextView bookingTvDateLable, @NonNull TextView bookingTvOperate,
            @NonNull TextView bookingTvQuantityLable, @NonNull TextView bookingTvQuantityLimit,
            @NonNull View bookingTvQuantityLimitDivider, @NonNull TextView bookingTvSelectedDate,
            @NonNull TextView bookingTvSkuEdit, @NonNull TextView bookingTvSkuSelected,
            @NonNull TextView bookingTvTimeLable, @NonNull DravoroTitleView titleView,
            @NonNull TextView tvDateHint) {
        this.rootView = rootView;
        this.bookingFlOperate = bookingFlOperate;
        this.bookingFlPresaleTips = bookingFlPresaleTips;
        this.bookingFlTimes = bookingFlTimes;
        this.bookingImvSelectedDate = bookingImvSelectedDate;
        this.bookingLlDate = bookingLlDate;
        this.bookingLlOperate = bookingLlOperate;
        this.bookingLoadview = bookingLoadview;
        this.bookingPackageDetail = bookingPackageDetail;
        this.bookingRvQuantity = bookingRvQuantity;
        this.bookingSllTimeslot = bookingSllTimeslot;
        this.bookingSllUnit = bookingSllUnit;
        this.bookingSvRoot = bookingSvRoot;
        this.bookingTvDateLable = bookingTvDateLable;
        this.bookingTvOperate = bookingTvOperate;
        this.bookingTvQuantityLable = bookingTvQuantityLable;
        this.bookingTvQuantityLimit = bookingTvQuantityLimit;
        this.bookingTvQuantityLimitDivider = bookingTvQuantityLimitDivider;
        this.bookingTvSelectedDate = bookingTvSelectedDate;
        this.bookingTvSkuEdit = bookingTvSkuEdit;
        this.bookingTvSkuSelected = bookingTvSkuSelected;
        this.bookingTvTimeLable = bookingTvTimeLable;
        this.titleView = titleView;
        this.tvDateHint = tvDateHint;
    }

    /**
     * Overrides the ViewBinding method with the narrower FrameLayout return type, so callers get
     * the root's real class without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the layout root's layout_ attributes are not
     * resolved against any parent; the result stands alone until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityNormalBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNormalBookingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching is asked for, because
        // LayoutInflater would otherwise return the parent instead of the layout's root, and bind
        // needs that root; a non-null parent still supplies the layout params.
        View root = inflater.inflate(R.layout.activity_normal_booking, parent, false);
        // Adding happens before bind runs, so if a required view is missing, the root is already
        // in the parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires the layout's root, which must be a FrameLayout: the cast at the end fails with
     * ClassCastException otherwise, but only after all 23 lookups have succeeded. For example, if
     * both booking_fl_operate and tv_date_hint are absent, the exception names booking_fl_operate,
     * since it is looked up first.
     */
    @NonNull
    public static ActivityNormalBookingBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first miss, id holds the missing view's ID.
        int id;
        // Every path inside the labeled block either breaks out to the throw below or returns the
        // binding, so the code after the block runs only when a view is missing.
        missingId: {
            id = R.id.booking_fl_operate;
            // findChildViewById searches the root's descendants, not the root itself; the result
            // is cast to the declared type on assignment, so a view with this ID but another class
            // throws ClassCastException instead of reaching the missing-view error.
            FrameLayout bookingFlOperate = ViewBindings.findChildViewById(rootView, id);
            if (bookingFlOperate == null) {
                break missingId;
            }

            id = R.id.booking_fl_presale_tips;
            FrameLayout bookingFlPresaleTips = ViewBindings.findChildViewById(rootView, id);
            if (bookingFlPresaleTips == null) {
                break missingId;
            }

            id = R.id.booking_fl_times;
            FlowLayout bookingFlTimes = ViewBindings.findChildViewById(rootView, id);
            if (bookingFlTimes == null) {
                break missingId;
            }

            id = R.id.booking_imv_selected_date;
            ImageView bookingImvSelectedDate = ViewBindings.findChildViewById(rootView, id);
            if (bookingImvSelectedDate == null) {
                break missingId;
            }

            id = R.id.booking_ll_date;
            RelativeLayout bookingLlDate = ViewBindings.findChildViewById(rootView, id);
            if (bookingLlDate == null) {
                break missingId;
            }

            id = R.id.booking_ll_operate;
            LinearLayout bookingLlOperate = ViewBindings.findChildViewById(rootView, id);
            if (bookingLlOperate == null) {
                break missingId;
            }

            id = R.id.booking_loadview;
            LoadIndicatorView bookingLoadview = ViewBindings.findChildViewById(rootView, id);
            if (bookingLoadview == null) {
                break missingId;
            }

            id = R.id.booking_package_detail;
            PackageDetailsView bookingPackageDetail = ViewBindings.findChildViewById(rootView, id);
            if (bookingPackageDetail == null) {
                break missingId;
            }

            id = R.id.booking_rv_quantity;
            RecyclerView bookingRvQuantity = ViewBindings.findChildViewById(rootView, id);
            if (bookingRvQuantity == null) {
                break missingId;
            }

            id = R.id.booking_sll_timeslot;
            SmallLoadIndicatorView bookingSllTimeslot = ViewBindings.findChildViewById(rootView, id);
            if (bookingSllTimeslot == null) {
                break missingId;
            }

            id = R.id.booking_sll_unit;
            SmallLoadIndicatorView bookingSllUnit = ViewBindings.findChildViewById(rootView, id);
            if (bookingSllUnit == null) {
                break missingId;
            }

            id = R.id.booking_sv_root;
            NestedScrollView bookingSvRoot = ViewBindings.findChildViewById(rootView, id);
            if (bookingSvRoot == null) {
                break missingId;
            }

            id = R.id.booking_tv_date_lable;
            TextView bookingTvDateLable = ViewBindings.findChildViewById(rootView, id);
            if (bookingTvDateLable == null) {
                break missingId;
            }

            id = R.id.booking_tv_operate;
            TextView bookingTvOperate = ViewBindings.findChildViewById(rootView, id);
            if (bookingTvOperate == null) {
                break missingId;
            }

            id = R.id.booking_tv_quantity_lable;
            TextView bookingTvQuantityLable = ViewBindings.findChildViewById(rootView, id);
            if (bookingTvQuantityLable == null) {
                break missingId;
            }

            id = R.id.booking_tv_quantity_limit;
            TextView bookingTvQuantityLimit = ViewBindings.findChildViewById(rootView, id);
            if (bookingTvQuantityLimit == null) {
                break missingId;
            }

            id = R.id.booking_tv_quantity_limit_divider;
            View bookingTvQuantityLimitDivider = ViewBindings.findChildViewById(rootView, id);
            if (bookingTvQuantityLimitDivider == null) {
                break missingId;
            }

            id = R.id.booking_tv_selected_date;
            TextView bookingTvSelectedDate = ViewBindings.findChildViewById(rootView, id);
            if (bookingTvSelectedDate == null) {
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

            id = R.id.booking_tv_time_lable;
            TextView bookingTvTimeLable = ViewBindings.findChildViewById(rootView, id);
            if (bookingTvTimeLable == null) {
                break missingId;
            }

            id = R.id.titleView;
            // The lookups need no particular order to succeed; the order only decides which ID is
            // reported when several are missing.
            DravoroTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv_date_hint;
            TextView tvDateHint = ViewBindings.findChildViewById(rootView, id);
            if (tvDateHint == null) {
                break missingId;
            }

            // Reached only when all 23 lookups returned views, and the cast of rootView is the
            // last check. The arguments must follow the constructor's parameter order, and nine of
            // them are TextViews, so swapping two of those would compile yet mix up the fields.
            return new ActivityNormalBookingBinding((FrameLayout) rootView, bookingFlOperate,
                    bookingFlPresaleTips, bookingFlTimes, bookingImvSelectedDate, bookingLlDate,
                    bookingLlOperate, bookingLoadview, bookingPackageDetail, bookingRvQuantity,
                    bookingSllTimeslot, bookingSllUnit, bookingSvRoot, bookingTvDateLable,
                    bookingTvOperate, bookingTvQuantityLable, bookingTvQuantityLimit,
                    bookingTvQuantityLimitDivider, bookingTvSelectedDate, bookingTvSkuEdit,
                    bookingTvSkuSelected, bookingTvTimeLable, titleView, tvDateHint);
        }
        // Turns the int ID back into its full resource name, of the form package:id/entry, so the
        // message is readable; id still holds the ID of the lookup that broke out.
        String missingId = rootView.getResources().getResourceName(id);
        // The unchecked exception ends binding with no partial result, so callers get either a
        // complete binding or this error.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
