/*
 * Wraps the view tree of R.layout.item_coupon_not_use, a LinearLayout root with a single KTextView
 * child. The inflate overloads build the tree and pass it to bind, which finds the child by id and
 * hands both views to the private constructor. No state is kept beyond the two references.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.KTextView;

public final class ItemCouponNotUseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KTextView itemCouponTvNotUse;

    private ItemCouponNotUseBinding(@NonNull LinearLayout rootView,
            @NonNull KTextView itemCouponTvNotUse) {
        this.rootView = rootView;
        this.itemCouponTvNotUse = itemCouponTvNotUse;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponNotUseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponNotUseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent is used only to shape the root's layout params. It must be non-null when
        // attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.item_coupon_not_use, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponNotUseBinding bind(@NonNull View rootView) {
        // Lookups stop at the first missing view; id then names it in the exception.
        int id;
        // With one lookup, the labelled block either returns a binding or falls through to the
        // throw that names item_coupon_tv_not_use.
        missingId: {
            id = R.id.item_coupon_tv_not_use;
            KTextView itemCouponTvNotUse = ViewBindings.findChildViewById(rootView, id);
            if (itemCouponTvNotUse == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemCouponNotUseBinding((LinearLayout) rootView, itemCouponTvNotUse);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
