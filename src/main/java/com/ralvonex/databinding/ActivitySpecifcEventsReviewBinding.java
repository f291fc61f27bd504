/*
 * Gives typed access to the specific-events review layout: a FrameLayout root with two FrameLayout
 * children and a DravoroTitleView. The inflate overloads build the tree and send it to bind. bind
 * looks up the three children in order and returns a binding only when all three exist. Otherwise
 * it throws a NullPointerException that names the first absent id.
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

public final class ActivitySpecifcEventsReviewBinding implements ViewBinding {
    /**
     * bind sets this by casting the layout root to FrameLayout, so the layout's root element must
     * be a FrameLayout.
     */
    public final FrameLayout root;
    @NonNull
    public final FrameLayout flFragmnetLayout;
    @NonNull
    public final FrameLayout flPhotoLayout;
    @NonNull
    public final DravoroTitleView ktvReviewTitle;

    public ActivitySpecifcEventsReviewBinding(
            FrameLayout root,
            FrameLayout flFragmnetLayout,
            FrameLayout flPhotoLayout,
            DravoroTitleView ktvReviewTitle
    ) {
        this.root = root;
        this.flFragmnetLayout = flFragmnetLayout;
        this.flPhotoLayout = flPhotoLayout;
        this.ktvReviewTitle = ktvReviewTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySpecifcEventsReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpecifcEventsReviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach is false here so the returned view is the layout root even with a parent given.
        // The separate addView step lets bind still receive that root.
        View root = inflater.inflate(R.layout.activity_specifc_events_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySpecifcEventsReviewBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Order of lookups is fl_fragmnet_layout, fl_photo_layout, ktv_review_title. If the photo
        // layout and title are both missing, the message names fl_photo_layout only.
        missingId: {
            id = R.id.fl_fragmnet_layout;
            FrameLayout flFragmnetLayout = ViewBindings.findChildViewById(rootView, id);
            if (flFragmnetLayout == null) {
                break missingId;
            }

            id = R.id.fl_photo_layout;
            FrameLayout flPhotoLayout = ViewBindings.findChildViewById(rootView, id);
            if (flPhotoLayout == null) {
                break missingId;
            }

            id = R.id.ktv_review_title;
            DravoroTitleView ktvReviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (ktvReviewTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded, so no child field is null.
            return new ActivitySpecifcEventsReviewBinding((FrameLayout) rootView,
                    flFragmnetLayout, flPhotoLayout, ktvReviewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
