/*
 * Wraps the activity_pay_result layout in a holder with final references to its root, a list, a
 * loading indicator and a title view. The inflate overloads inflate the layout and pass its root
 * to bind, and bind finds the three children by id in order and throws on the first one that is
 * absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public final class ActivityPayResultBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView paymentResultRecyclerView;

    @NonNull
    public final LoadIndicatorView payresultLoading;

    @NonNull
    public final DravoroTitleView payresultTitle;

    public ActivityPayResultBinding(@NonNull FrameLayout rootView,
                                    @NonNull RecyclerView paymentResultRecyclerView,
                                    @NonNull LoadIndicatorView payresultLoading,
                                    @NonNull DravoroTitleView payresultTitle) {
        this.rootView = rootView;
        this.paymentResultRecyclerView = paymentResultRecyclerView;
        this.payresultLoading = payresultLoading;
        this.payresultTitle = payresultTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, so the caller adds getRoot to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachment would return the parent, so attachment is done by hand below
        // and bind always gets the layout root.
        View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPayResultBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it holds the missing view's id.
        int id;
        missingId:
        {
            id = R.id.payment_result_recyclerView;
            RecyclerView paymentResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (paymentResultRecyclerView == null) {
                break missingId;
            }

            id = R.id.payresult_loading;
            LoadIndicatorView payresultLoading = ViewBindings.findChildViewById(rootView, id);
            if (payresultLoading == null) {
                break missingId;
            }

            id = R.id.payresult_title;
            DravoroTitleView payresultTitle = ViewBindings.findChildViewById(rootView, id);
            if (payresultTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the root must be a FrameLayout for the
            // cast to hold.
            return new ActivityPayResultBinding((FrameLayout) rootView, paymentResultRecyclerView,
                    payresultLoading, payresultTitle);
        }
        // If payresult_loading is absent, the list has already been found, id holds
        // R.id.payresult_loading and the message names that id; payresult_title is then never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
