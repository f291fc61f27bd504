/*
 * Binds the item_dravoro_guolv card, exposing its code info, code name, price and radio button as
 * typed fields under a CardView root. Either inflate call funnels into bind, which looks up the
 * four children in a fixed order and only then calls the private constructor, so an instance never
 * exists with a missing view. After that, getRoot and the final fields are all a caller needs.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;
import com.dravoro.widget.price.PriceView;

/**
 * Holds the views of item_dravoro_guolv, whose root is a CardView, with every child required to
 * exist.
 */
public final class ItemDravoroGuolvBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView mCodeInfo;

    @NonNull
    public final TextView mCodeName;

    @NonNull
    public final PriceView mPrice;

    @NonNull
    public final AppCompatRadioButton mRadioButton;

    private ItemDravoroGuolvBinding(@NonNull CardView rootView, @NonNull TextView mCodeInfo, @NonNull TextView mCodeName, @NonNull PriceView mPrice, @NonNull AppCompatRadioButton mRadioButton) {
        this.rootView = rootView;
        this.mCodeInfo = mCodeInfo;
        this.mCodeName = mCodeName;
        this.mPrice = mPrice;
        this.mRadioButton = mRadioButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDravoroGuolvBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false means the card comes back detached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDravoroGuolvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and attaching by hand keeps the returned root equal to the card
        // itself rather than the parent; a true attachToParent with a null parent fails on
        // addView.
        View root = inflater.inflate(R.layout.item_dravoro_guolv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDravoroGuolvBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.mCodeInfo;
            TextView mCodeInfo = ViewBindings.findChildViewById(rootView, id);
            if (mCodeInfo == null) {
                break missingId;
            }

            id = R.id.mCodeName;
            TextView mCodeName = ViewBindings.findChildViewById(rootView, id);
            if (mCodeName == null) {
                break missingId;
            }

            id = R.id.mPrice;
            PriceView mPrice = ViewBindings.findChildViewById(rootView, id);
            if (mPrice == null) {
                break missingId;
            }

            id = R.id.mRadioButton;
            AppCompatRadioButton mRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (mRadioButton == null) {
                break missingId;
            }

            // A root that is not a CardView fails this cast with ClassCastException.
            return new ItemDravoroGuolvBinding((CardView) rootView, mCodeInfo, mCodeName, mPrice,
                    mRadioButton);
        }
        // Resolves the id at which the checks stopped, for example mPrice if mCodeInfo and
        // mCodeName were found but mPrice was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
