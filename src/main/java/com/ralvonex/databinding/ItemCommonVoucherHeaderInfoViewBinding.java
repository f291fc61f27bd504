/*
 * Wraps a layout whose root view is a CommonInfoView and gives callers that view typed through
 * getRoot. Inflating goes through the three-argument inflate, which inflates detached, attaches on
 * request and ends in bind. bind only null-checks and casts the root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.CommonInfoView;

/**
 * Initializer, binder and inflater for ItemCommonVoucherHeaderInfoViewBinding
 */
public final class ItemCommonVoucherHeaderInfoViewBinding implements ViewBinding {
    @NonNull
    public final CommonInfoView rootView;

    public ItemCommonVoucherHeaderInfoViewBinding(@NonNull CommonInfoView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CommonInfoView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommonVoucherHeaderInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonVoucherHeaderInfoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent lends its layout params to the inflated root, even though attaching is
        // deferred to the next line.
        View root = inflater.inflate(R.layout.item_common_voucher_header_info_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonVoucherHeaderInfoViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout's root must be a CommonInfoView, or this cast throws ClassCastException.
        return new ItemCommonVoucherHeaderInfoViewBinding((CommonInfoView) rootView);
    }
}
