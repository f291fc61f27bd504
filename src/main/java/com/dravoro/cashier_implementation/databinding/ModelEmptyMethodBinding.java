/*
 * Binds the model_empty_method layout, an icon and a text view inside a ConstraintLayout, into
 * typed fields. The inflate overloads create the tree and hand it to bind. bind requires both
 * children and builds the instance only when both are found, so the fields are never null.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;

/**
 * Construction is private; use inflate for a new view or bind for one inflated elsewhere.
 */
public final class ModelEmptyMethodBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView mEmptyMethodIcon;

    @NonNull
    public final TextView mEmptyMethodText;

    private ModelEmptyMethodBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView mEmptyMethodIcon, @NonNull TextView mEmptyMethodText) {
        this.rootView = rootView;
        this.mEmptyMethodIcon = mEmptyMethodIcon;
        this.mEmptyMethodText = mEmptyMethodText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModelEmptyMethodBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelEmptyMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding afterwards keeps the return value the root
        // itself; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.model_empty_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelEmptyMethodBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its id kept for the error message.
        int id;
        missingId: {
            // The icon is checked before the text, so if both are missing the error names
            // mEmptyMethodIcon.
            id = R.id.mEmptyMethodIcon;
            AppCompatImageView mEmptyMethodIcon = ViewBindings.findChildViewById(rootView, id);
            if (mEmptyMethodIcon == null) {
                break missingId;
            }

            id = R.id.mEmptyMethodText;
            TextView mEmptyMethodText = ViewBindings.findChildViewById(rootView, id);
            if (mEmptyMethodText == null) {
                break missingId;
            }

            // Casting fails with ClassCastException if the root is not a ConstraintLayout.
            return new ModelEmptyMethodBinding((ConstraintLayout) rootView, mEmptyMethodIcon,
                    mEmptyMethodText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
