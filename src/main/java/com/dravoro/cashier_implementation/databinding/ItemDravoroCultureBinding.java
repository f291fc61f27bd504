/*
 * Wraps an inflated item_dravoro_culture row so its price, amount, code, divider, radio button and
 * date views become typed fields. Both inflate overloads end in bind, which finds every child once
 * and only then calls the private constructor, so an instance always has all seven fields set.
 * getRoot returns the ConstraintLayout root for adding to a list or parent, and the final fields
 * can be read in any order after construction.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;
import com.dravoro.widget.price.PriceView;

/**
 * Holds the views of item_dravoro_culture looked up once, so callers read fields instead of
 * searching the tree each time.
 */
public final class ItemDravoroCultureBinding implements ViewBinding {
    /**
     * Kept private and typed as ConstraintLayout; callers reach it only through getRoot, which
     * satisfies ViewBinding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PriceView mAmountPrice;

    @NonNull
    public final TextView mAvailableAmount;

    @NonNull
    public final PriceView mAvailableAmountPrice;

    @NonNull
    public final TextView mCode;

    /**
     * Typed as plain View, so the divider may be any view class in the layout without a cast here.
     */
    @NonNull
    public final View mDivider;

    @NonNull
    public final AppCompatRadioButton mRadioButton;

    @NonNull
    public final TextView mValidDate;

    private ItemDravoroCultureBinding(@NonNull ConstraintLayout rootView, @NonNull PriceView mAmountPrice, @NonNull TextView mAvailableAmount, @NonNull PriceView mAvailableAmountPrice, @NonNull TextView mCode, @NonNull View mDivider, @NonNull AppCompatRadioButton mRadioButton, @NonNull TextView mValidDate) {
        this.rootView = rootView;
        this.mAmountPrice = mAmountPrice;
        this.mAvailableAmount = mAvailableAmount;
        this.mAvailableAmountPrice = mAvailableAmountPrice;
        this.mCode = mCode;
        this.mDivider = mDivider;
        this.mRadioButton = mRadioButton;
        this.mValidDate = mValidDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDravoroCultureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and callers
        // must add it themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDravoroCultureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params can be built from it, and attaching is done
        // separately below; when attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.item_dravoro_culture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDravoroCultureBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its id kept for the error message.
        int id;
        missingId: {
            // The checks run in declaration order, so the first missing id in this sequence is the
            // one reported.
            id = R.id.mAmountPrice;
            PriceView mAmountPrice = ViewBindings.findChildViewById(rootView, id);
            if (mAmountPrice == null) {
                break missingId;
            }

            id = R.id.mAvailableAmount;
            TextView mAvailableAmount = ViewBindings.findChildViewById(rootView, id);
            if (mAvailableAmount == null) {
                break missingId;
            }

            id = R.id.mAvailableAmountPrice;
            PriceView mAvailableAmountPrice = ViewBindings.findChildViewById(rootView, id);
            if (mAvailableAmountPrice == null) {
                break missingId;
            }

            id = R.id.mCode;
            TextView mCode = ViewBindings.findChildViewById(rootView, id);
            if (mCode == null) {
                break missingId;
            }

            id = R.id.mDivider;
            View mDivider = ViewBindings.findChildViewById(rootView, id);
            if (mDivider == null) {
                break missingId;
            }

            id = R.id.mRadioButton;
            AppCompatRadioButton mRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (mRadioButton == null) {
                break missingId;
            }

            id = R.id.mValidDate;
            TextView mValidDate = ViewBindings.findChildViewById(rootView, id);
            if (mValidDate == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root throws
            // ClassCastException here.
            return new ItemDravoroCultureBinding((ConstraintLayout) rootView, mAmountPrice,
                    mAvailableAmount, mAvailableAmountPrice, mCode, mDivider, mRadioButton,
                    mValidDate);
        }
        // getResourceName gives the full package:type/entry name; if both mCode and mDivider are
        // missing, the checks stop at mCode, so only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
