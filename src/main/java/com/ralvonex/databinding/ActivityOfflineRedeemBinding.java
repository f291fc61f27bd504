/*
 * Gives typed access to the seven child views of R.layout.activity_offline_redeem, whose root must
 * be a FrameLayout. inflate builds the tree without attaching, optionally adds it to the parent,
 * and then calls bind. bind looks up each child by ID, first contact_staff_tv and then the six
 * vouncher_ views, and passes them to the constructor. If any lookup returns null, bind stops at
 * that point and throws a NullPointerException naming that ID, so a binding made by bind never
 * holds a null field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;

public final class ActivityOfflineRedeemBinding implements ViewBinding {
    /**
     * The FrameLayout given to bind; getRoot returns it, and the other seven fields are views
     * found beneath it.
     */
    public final FrameLayout rootView;

    @NonNull
    public final TextView contactStaffTv;

    @NonNull
    public final FrameLayout vouncherFlConfirm;

    @NonNull
    public final ImageButton vouncherIbtnConfirm;

    /**
     * vouncherRbtnSelectAll and vouncherTvSelectAll are separate views with their own IDs, and
     * bind requires both.
     */
    @NonNull
    public final RadioButton vouncherRbtnSelectAll;

    @NonNull
    public final DravoroTitleView vouncherRedeemTitle;

    @NonNull
    public final RecyclerView vouncherRvOfflineRedeem;

    @NonNull
    public final TextView vouncherTvSelectAll;

    public ActivityOfflineRedeemBinding(@NonNull FrameLayout rootView,
            @NonNull TextView contactStaffTv, @NonNull FrameLayout vouncherFlConfirm,
            @NonNull ImageButton vouncherIbtnConfirm, @NonNull RadioButton vouncherRbtnSelectAll,
            @NonNull DravoroTitleView vouncherRedeemTitle,
            @NonNull RecyclerView vouncherRvOfflineRedeem, @NonNull TextView vouncherTvSelectAll) {
        this.rootView = rootView;
        this.contactStaffTv = contactStaffTv;
        this.vouncherFlConfirm = vouncherFlConfirm;
        this.vouncherIbtnConfirm = vouncherIbtnConfirm;
        this.vouncherRbtnSelectAll = vouncherRbtnSelectAll;
        this.vouncherRedeemTitle = vouncherRedeemTitle;
        this.vouncherRvOfflineRedeem = vouncherRvOfflineRedeem;
        this.vouncherTvSelectAll = vouncherTvSelectAll;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOfflineRedeemBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching: the result has no parent, and its root's layout_
        // attributes are not resolved against one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOfflineRedeemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the layout's root rather than the parent;
        // bind needs that root, and any given parent still provides the layout params.
        View root = inflater.inflate(R.layout.activity_offline_redeem, parent, false);
        if (attachToParent) {
            // The view is added before bind, so it stays in the parent even if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOfflineRedeemBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first miss, id holds the missing view's ID.
        int id;
        missingId: {
            id = R.id.contact_staff_tv;
            // The returned view is cast to TextView on assignment, so a view of another class
            // under this ID throws ClassCastException rather than the missing-view error.
            TextView contactStaffTv = ViewBindings.findChildViewById(rootView, id);
            if (contactStaffTv == null) {
                break missingId;
            }

            id = R.id.vouncher_fl_confirm;
            FrameLayout vouncherFlConfirm = ViewBindings.findChildViewById(rootView, id);
            if (vouncherFlConfirm == null) {
                break missingId;
            }

            id = R.id.vouncher_ibtn_confirm;
            ImageButton vouncherIbtnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (vouncherIbtnConfirm == null) {
                break missingId;
            }

            id = R.id.vouncher_rbtn_select_all;
            RadioButton vouncherRbtnSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (vouncherRbtnSelectAll == null) {
                break missingId;
            }

            id = R.id.vouncher_redeem_title;
            DravoroTitleView vouncherRedeemTitle = ViewBindings.findChildViewById(rootView, id);
            if (vouncherRedeemTitle == null) {
                break missingId;
            }

            id = R.id.vouncher_rv_offline_redeem;
            RecyclerView vouncherRvOfflineRedeem = ViewBindings.findChildViewById(rootView, id);
            if (vouncherRvOfflineRedeem == null) {
                break missingId;
            }

            id = R.id.vouncher_tv_select_all;
            TextView vouncherTvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (vouncherTvSelectAll == null) {
                break missingId;
            }

            return new ActivityOfflineRedeemBinding((FrameLayout) rootView, contactStaffTv,
                    vouncherFlConfirm, vouncherIbtnConfirm, vouncherRbtnSelectAll,
                    vouncherRedeemTitle, vouncherRvOfflineRedeem, vouncherTvSelectAll);
        }
        // Reached only through a break, with id set to the lookup that failed; getResourceName
        // gives the package:id/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
