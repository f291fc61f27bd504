/*
 * Gives typed access to the select-booking layout: a FrameLayout root holding a KTextView, a
 * LoadIndicatorView, a RecyclerView and a RelativeLayout. The inflate overloads build the tree
 * from R.layout.activity_select_booking and pass it to bind. bind resolves the four children in a
 * fixed order and builds the binding only when every one is found. A missing view ends the process
 * with an exception that names its resource id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public final class ActivitySelectBookingBinding implements ViewBinding {
    /**
     * bind casts the layout's root to FrameLayout to fill this field, so the layout must keep a
     * FrameLayout root.
     */
    public final FrameLayout root;
    @NonNull
    public final KTextView orderNonetv;
    @NonNull
    public final LoadIndicatorView selectBookingLoadview;
    @NonNull
    public final RecyclerView selectBookingRecycleview;
    @NonNull
    public final RelativeLayout selectBookingRlEmpty;

    public ActivitySelectBookingBinding(
            FrameLayout root,
            KTextView orderNonetv,
            LoadIndicatorView selectBookingLoadview,
            RecyclerView selectBookingRecycleview,
            RelativeLayout selectBookingRlEmpty
    ) {
        this.root = root;
        this.orderNonetv = orderNonetv;
        this.selectBookingLoadview = selectBookingLoadview;
        this.selectBookingRecycleview = selectBookingRecycleview;
        this.selectBookingRlEmpty = selectBookingRlEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySelectBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectBookingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, when given, only supplies layout params here. Attaching is a separate step,
        // so bind gets the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_select_booking, parent, false);
        // Passing true with a null parent is not allowed, because addView is called on the parent
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectBookingBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The lookups run order_nonetv, select_booking_loadview, select_booking_recycleview,
        // select_booking_rl_empty. If the first and third are both absent, only order_nonetv is
        // reported, because the block is left at the first null.
        missingId: {
            id = R.id.order_nonetv;
            KTextView orderNonetv = ViewBindings.findChildViewById(rootView, id);
            if (orderNonetv == null) {
                break missingId;
            }

            id = R.id.select_booking_loadview;
            LoadIndicatorView selectBookingLoadview = ViewBindings.findChildViewById(rootView, id);
            if (selectBookingLoadview == null) {
                break missingId;
            }

            id = R.id.select_booking_recycleview;
            RecyclerView selectBookingRecycleview = ViewBindings.findChildViewById(rootView, id);
            if (selectBookingRecycleview == null) {
                break missingId;
            }

            id = R.id.select_booking_rl_empty;
            RelativeLayout selectBookingRlEmpty = ViewBindings.findChildViewById(rootView, id);
            if (selectBookingRlEmpty == null) {
                break missingId;
            }

            // All four lookups succeeded, so the constructor receives four non-null children plus
            // the cast root.
            return new ActivitySelectBookingBinding((FrameLayout) rootView, orderNonetv,
                    selectBookingLoadview, selectBookingRecycleview, selectBookingRlEmpty);
        }
        // Reached only by a break, with id naming the view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
