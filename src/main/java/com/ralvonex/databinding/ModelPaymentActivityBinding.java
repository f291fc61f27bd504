/*
 * Wraps an inflated model_payment_activity layout whose root is a PayResultActivityView and
 * exposes that root. It holds no child references, so bind only checks for null and casts.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.PayResultActivityView;

public final class ModelPaymentActivityBinding implements ViewBinding {
    public final PayResultActivityView root;

    public ModelPaymentActivityBinding(PayResultActivityView rootView) {
        this.root = rootView;
    }

    @NonNull
    @Override
    public PayResultActivityView getRoot() {
        return root;
    }

    @NonNull
    public static ModelPaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelPaymentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than parent, so
        // bind receives the PayResultActivityView. A non-null parent still supplies the layout
        // params.
        View root = inflater.inflate(R.layout.model_payment_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelPaymentActivityBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view class fails this cast with a ClassCastException.
        return new ModelPaymentActivityBinding((PayResultActivityView) rootView);
    }
}
