/*
 * Binds the item_tw_voucher card, whose three text views (info, right-hand tips and voucher name)
 * become typed fields. inflate creates the view tree and passes it to bind, which finds each
 * child, throws on the first one that is absent, and otherwise builds the instance around the
 * CardView root.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;

/**
 * Instances come only from bind or inflate, since the constructor is private.
 */
public final class ItemTwVoucherBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView mInfo;

    @NonNull
    public final TextView mRightTips;

    @NonNull
    public final TextView mVoucherName;

    private ItemTwVoucherBinding(@NonNull CardView rootView, @NonNull TextView mInfo, @NonNull TextView mRightTips, @NonNull TextView mVoucherName) {
        this.rootView = rootView;
        this.mInfo = mInfo;
        this.mRightTips = mRightTips;
        this.mVoucherName = mVoucherName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTwVoucherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTwVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the returned view the card itself rather than the parent;
        // attaching afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.item_tw_voucher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTwVoucherBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its id kept for the error message.
        int id;
        missingId: {
            // Lookup order is mInfo, mRightTips, mVoucherName; if mInfo is present but mRightTips
            // is not, the error names mRightTips.
            id = R.id.mInfo;
            TextView mInfo = ViewBindings.findChildViewById(rootView, id);
            if (mInfo == null) {
                break missingId;
            }

            id = R.id.mRightTips;
            TextView mRightTips = ViewBindings.findChildViewById(rootView, id);
            if (mRightTips == null) {
                break missingId;
            }

            id = R.id.mVoucherName;
            TextView mVoucherName = ViewBindings.findChildViewById(rootView, id);
            if (mVoucherName == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a CardView, else it throws
            // ClassCastException.
            return new ItemTwVoucherBinding((CardView) rootView, mInfo, mRightTips, mVoucherName);
        }
        // The message carries the full resource name, so the missing view can be traced to its id
        // in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
