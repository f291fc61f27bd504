/*
 * Binds the item_sku_unit layout to typed fields under a LinearLayout root: an AddAndSubView, a
 * divider, a PriceView and four text views. inflate creates the view tree and hands it to bind.
 * bind resolves the seven children by id in a fixed order and throws a NullPointerException on the
 * first absent one. A returned binding holds only final, non-null references and keeps no other
 * state.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.view.viewpage.AddAndSubView;

/**
 * SKU Unit Item
 * <p>
 * Layout: item_sku_unit.xml
 */
public final class ItemSkuUnitBinding implements ViewBinding {

    /**
     * The inflated root; bind casts it to LinearLayout, so a different root type fails with a
     * ClassCastException.
     */
    public final LinearLayout root;

    @NonNull
    public final AddAndSubView amountAddSubView;

    /**
     * Typed as plain View, so whatever view type the layout puts under amount_divider satisfies
     * it.
     */
    @NonNull
    public final View amountDivider;

    @NonNull
    public final PriceView amountPriceview;

    @NonNull
    public final TextView amountTvMustbuy;

    @NonNull
    public final TextView amountTvName;

    @NonNull
    public final TextView amountTvSelectLeast;

    @NonNull
    public final TextView amountTvSoldOut;

    public ItemSkuUnitBinding(
            @NonNull LinearLayout root,
            @NonNull AddAndSubView amountAddSubView,
            @NonNull View amountDivider,
            @NonNull PriceView amountPriceview,
            @NonNull TextView amountTvMustbuy,
            @NonNull TextView amountTvName,
            @NonNull TextView amountTvSelectLeast,
            @NonNull TextView amountTvSoldOut
    ) {
        this.root = root;
        this.amountAddSubView = amountAddSubView;
        this.amountDivider = amountDivider;
        this.amountPriceview = amountPriceview;
        this.amountTvMustbuy = amountTvMustbuy;
        this.amountTvName = amountTvName;
        this.amountTvSelectLeast = amountTvSelectLeast;
        this.amountTvSoldOut = amountTvSoldOut;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemSkuUnitBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no container layout params and leaves it detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkuUnitBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false stops the inflater from attaching; addView below attaches only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_sku_unit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkuUnitBinding bind(@NonNull View rootView) {
        // Seven lookups run in this order. If amount_priceview and amount_tv_sold_out are both
        // missing, the exception names amount_priceview, since the lookup for it comes first.
        int id = R.id.amount_add_sub_view;
        // The generic lookup casts implicitly, so a view of another type under this id fails here
        // with a ClassCastException rather than as a missing view.
        AddAndSubView amountAddSubView = ViewBindings.findChildViewById(rootView, id);
        if (amountAddSubView == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.amount_divider;
        // Because the target type is View, this lookup cannot fail on type; only absence throws.
        View amountDivider = ViewBindings.findChildViewById(rootView, id);
        if (amountDivider == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.amount_priceview;
        // The same implicit cast applies: the view under amount_priceview must be a PriceView.
        PriceView amountPriceview = ViewBindings.findChildViewById(rootView, id);
        if (amountPriceview == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.amount_tv_mustbuy;
        TextView amountTvMustbuy = ViewBindings.findChildViewById(rootView, id);
        if (amountTvMustbuy == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.amount_tv_name;
        TextView amountTvName = ViewBindings.findChildViewById(rootView, id);
        if (amountTvName == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.amount_tv_select_least;
        TextView amountTvSelectLeast = ViewBindings.findChildViewById(rootView, id);
        if (amountTvSelectLeast == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.amount_tv_sold_out;
        TextView amountTvSoldOut = ViewBindings.findChildViewById(rootView, id);
        if (amountTvSoldOut == null) {
            throw missingIdException(rootView, id);
        }

        // Reached only after every lookup succeeds, so each field of the new binding is non-null.
        return new ItemSkuUnitBinding(
                (LinearLayout) rootView,
                amountAddSubView,
                amountDivider,
                amountPriceview,
                amountTvMustbuy,
                amountTvName,
                amountTvSelectLeast,
                amountTvSoldOut
        );
    }

    // Builds the error for a required child view that is absent from the layout.
    private static NullPointerException missingIdException(View rootView, int id) {
        // getResourceName turns the id into its full name, so a missing amount_tv_name gives a
        // message ending in id/amount_tv_name.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
