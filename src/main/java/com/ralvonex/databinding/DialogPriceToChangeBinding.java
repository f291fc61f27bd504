/*
 * Binds the price-change dialog layout to typed fields. Its ConstraintLayout root has a title,
 * message text, a change icon, a nested price row holding original and new PriceViews, and two
 * text actions. inflate produces the view, and bind resolves eight children in a fixed order,
 * building the holder only when all are present. That order decides which id is reported when
 * several are missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

public final class DialogPriceToChangeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView iconChange;

    /**
     * A ConstraintLayout nested inside the root, separate from rootView, found through the
     * ln_price id.
     */
    @NonNull
    public final ConstraintLayout lnPrice;

    @NonNull
    public final PriceView newPrice;

    @NonNull
    public final PriceView originPrice;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvKeepBook;

    @NonNull
    public final TextView tvRefresh;

    public DialogPriceToChangeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView content, @NonNull ImageView iconChange,
            @NonNull ConstraintLayout lnPrice, @NonNull PriceView newPrice,
            @NonNull PriceView originPrice, @NonNull TextView title, @NonNull TextView tvKeepBook,
            @NonNull TextView tvRefresh) {
        this.rootView = rootView;
        this.content = content;
        this.iconChange = iconChange;
        this.lnPrice = lnPrice;
        this.newPrice = newPrice;
        this.originPrice = originPrice;
        this.title = title;
        this.tvKeepBook = tvKeepBook;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPriceToChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPriceToChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the call returns the new ConstraintLayout; otherwise bind
        // would receive the parent.
        View root = inflater.inflate(R.layout.dialog_price_to_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPriceToChangeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so when a lookup yields null the break leaves the right id
        // for the message. With both new_price and tv_refresh missing, id is R.id.new_price at the
        // break, because new_price is checked first.
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.icon_change;
            ImageView iconChange = ViewBindings.findChildViewById(rootView, id);
            if (iconChange == null) {
                break missingId;
            }

            id = R.id.ln_price;
            ConstraintLayout lnPrice = ViewBindings.findChildViewById(rootView, id);
            if (lnPrice == null) {
                break missingId;
            }

            id = R.id.new_price;
            PriceView newPrice = ViewBindings.findChildViewById(rootView, id);
            if (newPrice == null) {
                break missingId;
            }

            id = R.id.origin_price;
            PriceView originPrice = ViewBindings.findChildViewById(rootView, id);
            if (originPrice == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_keep_book;
            TextView tvKeepBook = ViewBindings.findChildViewById(rootView, id);
            if (tvKeepBook == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            // Casting requires the root to be a ConstraintLayout. The holder is created only after
            // all eight lookups succeed, so a returned binding never has a null field.
            return new DialogPriceToChangeBinding((ConstraintLayout) rootView, content, iconChange,
                    lnPrice, newPrice, originPrice, title, tvKeepBook, tvRefresh);
        }
        // Converts the failing numeric id into its resource name so that the NullPointerException
        // message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
