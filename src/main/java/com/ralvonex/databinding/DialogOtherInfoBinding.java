/*
 * Binds the other-info dialog layout to typed fields; its FrameLayout root holds a
 * DravoroTitleView and an OtherInfoListView. inflate inflates the layout and hands its root to
 * bind, which resolves both children by id before constructing the holder. Callers that already
 * have the view can call bind directly.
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

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.modules.pay.view.OtherInfoListView;

public final class DialogOtherInfoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final OtherInfoListView otherInfoList;

    @NonNull
    public final DravoroTitleView otherInfoTitle;

    public DialogOtherInfoBinding(@NonNull FrameLayout rootView,
            @NonNull OtherInfoListView otherInfoList, @NonNull DravoroTitleView otherInfoTitle) {
        this.rootView = rootView;
        this.otherInfoList = otherInfoList;
        this.otherInfoTitle = otherInfoTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOtherInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOtherInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the inflated FrameLayout, not the
        // parent. Attaching is done below, and only when asked.
        View root = inflater.inflate(R.layout.dialog_other_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOtherInfoBinding bind(@NonNull View rootView) {
        int id;
        // Both lookups must succeed. The first one that returns null leaves its id in id and
        // breaks to the exception path; for example, a missing other_info_title reports that name.
        missingId: {
            id = R.id.other_info_list;
            OtherInfoListView otherInfoList = ViewBindings.findChildViewById(rootView, id);
            if (otherInfoList == null) {
                break missingId;
            }

            id = R.id.other_info_title;
            DravoroTitleView otherInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (otherInfoTitle == null) {
                break missingId;
            }

            // rootView must be a FrameLayout or this cast throws ClassCastException.
            return new DialogOtherInfoBinding((FrameLayout) rootView, otherInfoList, otherInfoTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
