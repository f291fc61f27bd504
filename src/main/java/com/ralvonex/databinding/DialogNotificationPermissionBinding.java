/*
 * Binds the notification permission dialog: two AppCompat buttons, mCancel and mConfirm, and an
 * AppCompat check box, mCheckBox, all under a LinearLayout root. inflate creates the tree, and
 * bind resolves the three children, either returning a populated instance or throwing if any of
 * them is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class DialogNotificationPermissionBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatButton mCancel;

    @NonNull
    public final AppCompatCheckBox mCheckBox;

    @NonNull
    public final AppCompatButton mConfirm;

    public DialogNotificationPermissionBinding(LinearLayout rootLayout,
                                               @NonNull AppCompatButton mCancel,
                                               @NonNull AppCompatCheckBox mCheckBox,
                                               @NonNull AppCompatButton mConfirm) {
        this.rootLayout = rootLayout;
        this.mCancel = mCancel;
        this.mCheckBox = mCheckBox;
        this.mConfirm = mConfirm;
    }

    /**
     * Lookups run mCancel, mCheckBox, mConfirm. The generic findChildViewById result is cast to
     * each field's type, so an id attached to a view of another class fails with
     * ClassCastException rather than with the missing-view exception.
     */
    @NonNull
    public static DialogNotificationPermissionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mCancel;
            AppCompatButton mCancel = ViewBindings.findChildViewById(rootView, id);
            if (mCancel != null) {
                id = R.id.mCheckBox;
                AppCompatCheckBox mCheckBox = ViewBindings.findChildViewById(rootView, id);
                if (mCheckBox != null) {
                    id = R.id.mConfirm;
                    AppCompatButton mConfirm = ViewBindings.findChildViewById(rootView, id);
                    if (mConfirm != null) {
                        return new DialogNotificationPermissionBinding((LinearLayout) rootView, mCancel, mCheckBox,
                                mConfirm);
                    }
                }
            }
            break missingId;
        }
        // Reached only through the break, with id holding the first id that was not found, such as
        // R.id.mCheckBox when the cancel button exists but the check box does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup container, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_notification_permission, container, false);
        // addView is called on container, so passing true with a null container throws
        // NullPointerException here, before bind runs.
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
