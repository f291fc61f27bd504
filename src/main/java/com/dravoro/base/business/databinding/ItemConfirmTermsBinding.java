/*
 * Binds the item_confirm_terms layout: bind finds a CheckBox and a TextView beneath the
 * LinearLayout root and exposes them as final fields, throwing with the resource name of the first
 * one not found.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;

public final class ItemConfirmTermsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbTermsCheck;

    @NonNull
    public final TextView tvTermsText;

    private ItemConfirmTermsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbTermsCheck,
            @NonNull TextView tvTermsText) {
        this.rootView = rootView;
        this.cbTermsCheck = cbTermsCheck;
        this.tvTermsText = tvTermsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConfirmTermsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConfirmTermsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root; attachToParent then
        // adds it, needing a non-null parent.
        View root = inflater.inflate(R.layout.item_confirm_terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfirmTermsBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing one can be named in the exception.
        int id;
        // The checkbox is looked up first, then the text; whichever null comes first breaks to the
        // throw below.
        missingId: {
            id = R.id.cb_terms_check;
            CheckBox cbTermsCheck = ViewBindings.findChildViewById(rootView, id);
            if (cbTermsCheck == null) {
                break missingId;
            }

            id = R.id.tv_terms_text;
            // A view with id tv_terms_text that is not a TextView would throw ClassCastException
            // at this assignment.
            TextView tvTermsText = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsText == null) {
                break missingId;
            }

            // ClassCastException here if the root is not a LinearLayout.
            return new ItemConfirmTermsBinding((LinearLayout) rootView, cbTermsCheck, tvTermsText);
        }
        // Example: checkbox present but text absent leaves id at R.id.tv_terms_text, so that name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
