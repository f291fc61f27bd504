/*
 * Binds the model_payment_result_package_title layout, a FrameLayout root with one required
 * TextView for the package name. inflate creates the views and bind resolves that text view into a
 * final field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ModelPaymentResultPackageTitleBinding implements ViewBinding {
    public final FrameLayout root;
    @NonNull
    public final TextView tvPackageName;

    public ModelPaymentResultPackageTitleBinding(FrameLayout rootView, TextView tvPackageName) {
        this.root = rootView;
        this.tvPackageName = tvPackageName;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }


    @NonNull
    public static ModelPaymentResultPackageTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelPaymentResultPackageTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets it supply layout params while keeping the inflated
        // FrameLayout as the return value for bind.
        View root = inflater.inflate(R.layout.model_payment_result_package_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelPaymentResultPackageTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_package_name;
            // Binding fails in two cases. A missing tv_package_name breaks out to the exception
            // below. A view with that ID that is not this TextView class throws a
            // ClassCastException.
            TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
            if (tvPackageName == null) {
                break missingId;
            }

            return new ModelPaymentResultPackageTitleBinding((FrameLayout) rootView, tvPackageName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
