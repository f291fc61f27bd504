/*
 * Binds the pay-result tips dialog layout to typed fields: a RelativeLayout with a close ImageView
 * and a content TextView. The inflate overloads build the view and delegate to bind. bind locates
 * the two children by id and fails with the missing id's name if either is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class DialogPayResultCitiContentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Declared as an ImageView, so a view with this id that is not an ImageView fails in bind with
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final ImageView dialogCitiTipsClose;

    @NonNull
    public final TextView dialogTvTipsContent;

    public DialogPayResultCitiContentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView dialogCitiTipsClose, @NonNull TextView dialogTvTipsContent) {
        this.rootView = rootView;
        this.dialogCitiTipsClose = dialogCitiTipsClose;
        this.dialogTvTipsContent = dialogTvTipsContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPayResultCitiContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPayResultCitiContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater use it only for layout params. The
        // returned view is then the layout root that bind expects.
        View root = inflater.inflate(R.layout.dialog_pay_result_citi_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPayResultCitiContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dialog_citi_tips_close;
            ImageView dialogCitiTipsClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogCitiTipsClose == null) {
                break missingId;
            }

            id = R.id.dialog_tv_tips_content;
            TextView dialogTvTipsContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvTipsContent == null) {
                break missingId;
            }

            return new DialogPayResultCitiContentBinding((RelativeLayout) rootView,
                    dialogCitiTipsClose, dialogTvTipsContent);
        }
        // Reached only through a break, so id names the first child lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
