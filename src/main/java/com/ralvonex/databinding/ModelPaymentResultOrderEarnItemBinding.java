/*
 * Binds the model_payment_result_order_earn_item layout, a ConstraintLayout root holding one
 * required AppCompatImageView. inflate builds the tree, and bind looks up that image and keeps it
 * in a final field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelPaymentResultOrderEarnItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView bannerImage;

    public ModelPaymentResultOrderEarnItemBinding(ConstraintLayout rootView,
            AppCompatImageView bannerImage) {
        this.root = rootView;
        this.bannerImage = bannerImage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }


    @NonNull
    public static ModelPaymentResultOrderEarnItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelPaymentResultOrderEarnItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the layout root rather than parent, which is what
        // bind expects. parent, if given, only shapes the layout params.
        View root = inflater.inflate(R.layout.model_payment_result_order_earn_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelPaymentResultOrderEarnItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only required child. If it is absent, the block exits with id still set
            // to bannerImage, and the message names that resource.
            id = R.id.bannerImage;
            AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            return new ModelPaymentResultOrderEarnItemBinding((ConstraintLayout) rootView,
                    bannerImage);
        }
        // getResourceName maps the integer ID back to its package:id/name form so the exception
        // text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
