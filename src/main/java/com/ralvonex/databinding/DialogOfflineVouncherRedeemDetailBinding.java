/*
 * Wraps the redeem-detail dialog layout so callers reach its RecyclerView and close TextView as
 * typed fields. Both inflate overloads inflate the layout and pass the new view to bind. bind
 * finds the two children by id and then calls the constructor. bind can also be called on its own
 * for an existing LinearLayout that holds both ids.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class DialogOfflineVouncherRedeemDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView vouncherRvRedeemDetail;

    @NonNull
    public final TextView vouncherTvRedeemDetailClose;

    public DialogOfflineVouncherRedeemDetailBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView vouncherRvRedeemDetail, @NonNull TextView vouncherTvRedeemDetailClose) {
        this.rootView = rootView;
        this.vouncherRvRedeemDetail = vouncherRvRedeemDetail;
        this.vouncherTvRedeemDetailClose = vouncherTvRedeemDetailClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOfflineVouncherRedeemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOfflineVouncherRedeemDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because true would make the
        // inflater return the parent instead of the new root that bind needs. parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_offline_vouncher_redeem_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOfflineVouncherRedeemDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the id that was not
        // found. For example, a missing close TextView leaves id at
        // vouncher_tv_redeem_detail_close, and that name goes into the exception message below.
        missingId: {
            id = R.id.vouncher_rv_redeem_detail;
            RecyclerView vouncherRvRedeemDetail = ViewBindings.findChildViewById(rootView, id);
            if (vouncherRvRedeemDetail == null) {
                break missingId;
            }

            id = R.id.vouncher_tv_redeem_detail_close;
            TextView vouncherTvRedeemDetailClose = ViewBindings.findChildViewById(rootView, id);
            if (vouncherTvRedeemDetailClose == null) {
                break missingId;
            }

            return new DialogOfflineVouncherRedeemDetailBinding((LinearLayout) rootView,
                    vouncherRvRedeemDetail, vouncherTvRedeemDetailClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
