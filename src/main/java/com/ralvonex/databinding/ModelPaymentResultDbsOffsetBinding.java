/*
 * Binds the model_payment_result_dbs_offset layout, a ConstraintLayout root with a close image and
 * two text views. inflate produces the tree and passes its root to bind. bind resolves the three
 * children in a fixed order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ModelPaymentResultDbsOffsetBinding implements ViewBinding {
    public final ConstraintLayout root;
    @NonNull
    public final ImageView actionClose;
    @NonNull
    public final TextView actionOffset;
    @NonNull
    public final TextView contentDes;

    public ModelPaymentResultDbsOffsetBinding(ConstraintLayout rootView, ImageView actionClose,
            TextView actionOffset, TextView contentDes) {
        this.root = rootView;
        this.actionClose = actionClose;
        this.actionOffset = actionOffset;
        this.contentDes = contentDes;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }


    @NonNull
    public static ModelPaymentResultDbsOffsetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelPaymentResultDbsOffsetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false, so the returned view is the layout root. The manual addView keeps that
        // return value while still honouring attachToParent.
        View root = inflater.inflate(R.layout.model_payment_result_dbs_offset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelPaymentResultDbsOffsetBinding bind(@NonNull View rootView) {
        int id;
        // Order matters only for the message: if both action_offset and content_des are absent,
        // the error names action_offset because it is checked first.
        missingId: {
            id = R.id.action_close;
            ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            id = R.id.action_offset;
            TextView actionOffset = ViewBindings.findChildViewById(rootView, id);
            if (actionOffset == null) {
                break missingId;
            }

            id = R.id.content_des;
            TextView contentDes = ViewBindings.findChildViewById(rootView, id);
            if (contentDes == null) {
                break missingId;
            }

            // Every lookup has passed. The root is cast to ConstraintLayout, which throws if the
            // layout root is a different class.
            return new ModelPaymentResultDbsOffsetBinding((ConstraintLayout) rootView, actionClose,
                    actionOffset, contentDes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
