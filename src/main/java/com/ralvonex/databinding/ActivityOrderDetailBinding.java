/*
 * Wraps the activity_order_detail layout in a holder with typed, final references to its root and
 * eight child views. A caller gets one either from an inflate overload, which inflates the layout
 * and passes the root to bind, or from bind on a root inflated elsewhere. bind looks the views up
 * by id in a fixed order and throws at the first one that is absent. Otherwise it builds the
 * holder, and after that the object does no further work.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class ActivityOrderDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView orderDetailRecyclerView;

    @NonNull
    public final DravoroTitleView orderDetailTitle;

    @NonNull
    public final LoadIndicatorView pageLoading;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final PriceView priceView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView viewPaymentVoucherClick;

    @NonNull
    public final LinearLayout viewPaymentVoucherLayout;

    /**
     * Stores the references as given, with no lookups or checks; bind is the path that verifies
     * each view was found.
     */
    public ActivityOrderDetailBinding(@NonNull FrameLayout rootView,
                                      @NonNull RecyclerView orderDetailRecyclerView,
                                      @NonNull DravoroTitleView orderDetailTitle, @NonNull LoadIndicatorView pageLoading,
                                      @NonNull LinearLayout priceLayout, @NonNull PriceView priceView,
                                      @NonNull SwipeRefreshLayout swipeRefreshLayout,
                                      @NonNull TextView viewPaymentVoucherClick,
                                      @NonNull LinearLayout viewPaymentVoucherLayout) {
        this.rootView = rootView;
        this.orderDetailRecyclerView = orderDetailRecyclerView;
        this.orderDetailTitle = orderDetailTitle;
        this.pageLoading = pageLoading;
        this.priceLayout = priceLayout;
        this.priceView = priceView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewPaymentVoucherClick = viewPaymentVoucherClick;
        this.viewPaymentVoucherLayout = viewPaymentVoucherLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root gets no layout params from a parent and
        // the caller adds it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here and is done separately below, because inflating with
        // attachment would return the parent instead of the layout root that bind needs; the
        // parent is still passed so the root's layout params come from it.
        View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
        // Each step sets id before its lookup, so after a break it still holds the id of the view
        // that was not found.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw;
        // finishing every lookup returns from inside it.
        missingId:
        {
            id = R.id.order_detail_recyclerView;
            // Returns null when no descendant of the root has this id, which is the only failure
            // each step checks.
            RecyclerView orderDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailRecyclerView == null) {
                break missingId;
            }

            id = R.id.order_detail_title;
            DravoroTitleView orderDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailTitle == null) {
                break missingId;
            }

            id = R.id.page_loading;
            LoadIndicatorView pageLoading = ViewBindings.findChildViewById(rootView, id);
            if (pageLoading == null) {
                break missingId;
            }

            id = R.id.price_layout;
            LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.price_view;
            PriceView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.view_payment_voucher_click;
            TextView viewPaymentVoucherClick = ViewBindings.findChildViewById(rootView, id);
            if (viewPaymentVoucherClick == null) {
                break missingId;
            }

            id = R.id.view_payment_voucher_layout;
            LinearLayout viewPaymentVoucherLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewPaymentVoucherLayout == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a FrameLayout; otherwise it throws
            // ClassCastException rather than the error below.
            return new ActivityOrderDetailBinding((FrameLayout) rootView, orderDetailRecyclerView,
                    orderDetailTitle, pageLoading, priceLayout, priceView, swipeRefreshLayout,
                    viewPaymentVoucherClick, viewPaymentVoucherLayout);
        }
        // Turns the numeric id into its resource name for the message. For example, if only the
        // title is absent, id holds R.id.order_detail_title and the message ends with a name of
        // the form package:id/order_detail_title. Only the first absent view in lookup order is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
