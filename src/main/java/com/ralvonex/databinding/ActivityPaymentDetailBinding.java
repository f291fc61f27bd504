/*
 * Wraps the activity_payment_detail layout in a holder with final references to its
 * ConstraintLayout root, a title view, a loading indicator and an EpoxyRecyclerView. inflate
 * produces the root and hands it to bind. bind finds the three children by id in order and, if one
 * is absent, throws naming the first such view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public final class ActivityPaymentDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DravoroTitleView dravoroTitleView;

    @NonNull
    public final LoadIndicatorView loadIndicatorView;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    public ActivityPaymentDetailBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull DravoroTitleView dravoroTitleView,
                                        @NonNull LoadIndicatorView loadIndicatorView,
                                        @NonNull EpoxyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.dravoroTitleView = dravoroTitleView;
        this.loadIndicatorView = loadIndicatorView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller places getRoot in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment stays false so that inflate returns the layout root itself; the parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_payment_detail, parent, false);
        // addView is called directly, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the throw below can name the one that failed.
        int id;
        missingId:
        {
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

            id = R.id.recycler_view;
            // Declared as EpoxyRecyclerView, so the view with this id must be of that type, or the
            // assignment from the generic lookup throws ClassCastException.
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a ConstraintLayout.
            return new ActivityPaymentDetailBinding((ConstraintLayout) rootView, dravoroTitleView,
                    loadIndicatorView, recyclerView);
        }
        // getResourceName turns the int id into a readable name of the form package:id/entry for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
