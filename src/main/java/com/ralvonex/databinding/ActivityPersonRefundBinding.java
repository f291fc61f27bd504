/*
 * Wraps the activity_person_refund layout in a holder with final references to its
 * ConstraintLayout root and thirteen further views, including refund layouts and texts, a quantity
 * text, a price view, a list and a shadow view. The inflate overloads inflate the layout and pass
 * the root to bind. bind looks up twelve children by id in a fixed order and throws at the first
 * absent one. The thirteenth, rootViewLayout, is not looked up; bind takes it from the root
 * itself, so rootView and rootViewLayout refer to the same object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ActivityPersonRefundBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout applyRefundLayout;

    @NonNull
    public final TextView applyRefundTv;

    @NonNull
    public final TextView fullRefundNextClick;

    @NonNull
    public final FrameLayout fullRefundNextClickLayout;

    @NonNull
    public final LinearLayout fullRefundNextLayout;

    @NonNull
    public final DravoroTitleView dravoroTitleView;

    @NonNull
    public final LoadIndicatorView loadIndicatorView;

    @NonNull
    public final TextView orderTvQuantityTotal;

    @NonNull
    public final ConstraintLayout partialRefundNextLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final PriceView refundTotalPrice;

    /**
     * Same object as rootView, taken from the root by cast rather than by id lookup.
     */
    @NonNull
    public final ConstraintLayout rootViewLayout;

    /**
     * Typed as plain View, so any view type with this id satisfies bind.
     */
    @NonNull
    public final View shadowView;

    /**
     * Stores the references as given; it does not check that rootViewLayout matches rootView,
     * which only bind guarantees.
     */
    public ActivityPersonRefundBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull FrameLayout applyRefundLayout,
                                       @NonNull TextView applyRefundTv, @NonNull TextView fullRefundNextClick,
                                       @NonNull FrameLayout fullRefundNextClickLayout,
                                       @NonNull LinearLayout fullRefundNextLayout,
                                       @NonNull DravoroTitleView dravoroTitleView,
                                       @NonNull LoadIndicatorView loadIndicatorView,
                                       @NonNull TextView orderTvQuantityTotal,
                                       @NonNull ConstraintLayout partialRefundNextLayout,
                                       @NonNull RecyclerView recyclerView,
                                       @NonNull PriceView refundTotalPrice,
                                       @NonNull ConstraintLayout rootViewLayout, @NonNull View shadowView) {
        this.rootView = rootView;
        this.applyRefundLayout = applyRefundLayout;
        this.applyRefundTv = applyRefundTv;
        this.fullRefundNextClick = fullRefundNextClick;
        this.fullRefundNextClickLayout = fullRefundNextClickLayout;
        this.fullRefundNextLayout = fullRefundNextLayout;
        this.dravoroTitleView = dravoroTitleView;
        this.loadIndicatorView = loadIndicatorView;
        this.orderTvQuantityTotal = orderTvQuantityTotal;
        this.partialRefundNextLayout = partialRefundNextLayout;
        this.recyclerView = recyclerView;
        this.refundTotalPrice = refundTotalPrice;
        this.rootViewLayout = rootViewLayout;
        this.shadowView = shadowView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonRefundBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent; the caller adds getRoot to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonRefundBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment stays false so that inflate returns the layout root, which bind requires,
        // rather than the parent; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_person_refund, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonRefundBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds the id of the view that was
        // missing.
        int id;
        // Any break leaves this block and reaches the throw; only a full run through all twelve
        // lookups returns.
        missingId:
        {
            id = R.id.apply_refund_layout;
            // Returns null when no descendant of the root carries this id; a view of a type other
            // than the declared one makes the assignment throw ClassCastException instead.
            FrameLayout applyRefundLayout = ViewBindings.findChildViewById(rootView, id);
            if (applyRefundLayout == null) {
                break missingId;
            }

            id = R.id.apply_refund_tv;
            TextView applyRefundTv = ViewBindings.findChildViewById(rootView, id);
            if (applyRefundTv == null) {
                break missingId;
            }

            id = R.id.full_refund_next_click;
            TextView fullRefundNextClick = ViewBindings.findChildViewById(rootView, id);
            if (fullRefundNextClick == null) {
                break missingId;
            }

            id = R.id.full_refund_next_click_layout;
            FrameLayout fullRefundNextClickLayout = ViewBindings.findChildViewById(rootView, id);
            if (fullRefundNextClickLayout == null) {
                break missingId;
            }

            id = R.id.full_refund_next_layout;
            LinearLayout fullRefundNextLayout = ViewBindings.findChildViewById(rootView, id);
            if (fullRefundNextLayout == null) {
                break missingId;
            }

            id = R.id.dravoroTitleView;
            DravoroTitleView dravoroTitleView = ViewBindings.findChildViewById(rootView, id);
            if (dravoroTitleView == null) {
                break missingId;
            }

            id = R.id.load_indicator_view;
            LoadIndicatorView loadIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (loadIndicatorView == null) {
                break missingId;
            }

            id = R.id.order_tv_quantity_total;
            TextView orderTvQuantityTotal = ViewBindings.findChildViewById(rootView, id);
            if (orderTvQuantityTotal == null) {
                break missingId;
            }

            id = R.id.partial_refund_next_layout;
            ConstraintLayout partialRefundNextLayout = ViewBindings.findChildViewById(rootView, id);
            if (partialRefundNextLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refund_total_price;
            PriceView refundTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (refundTotalPrice == null) {
                break missingId;
            }

            // No lookup and no check happen here: the root becomes rootViewLayout, and the cast
            // throws ClassCastException if the root is not a ConstraintLayout, before shadow_view
            // is searched.
            ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

            id = R.id.shadow_view;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            // Reached only when every lookup found its view; the same root is passed both as
            // rootView and as rootViewLayout.
            return new ActivityPersonRefundBinding((ConstraintLayout) rootView, applyRefundLayout,
                    applyRefundTv, fullRefundNextClick, fullRefundNextClickLayout, fullRefundNextLayout,
                    dravoroTitleView, loadIndicatorView, orderTvQuantityTotal, partialRefundNextLayout,
                    recyclerView, refundTotalPrice, rootViewLayout, shadowView);
        }
        // For example, if only shadow_view is absent, the eleven earlier lookups pass, id is
        // R.id.shadow_view at the break, and the message ends with a resource name of the form
        // package:id/shadow_view.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent view in lookup order is reported, even if several are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
