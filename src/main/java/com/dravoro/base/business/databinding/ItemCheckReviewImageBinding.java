/*
 * Binds the item_check_review_image layout: bind finds four views beneath a RelativeLayout root, a
 * plain View, a SquareImageView, an ImageView and a TextView, and keeps them as public final
 * fields. Lookup order is fixed, and the first view that cannot be found stops binding with a
 * NullPointerException naming its resource.
 */
package com.dravoro.base.business.databinding;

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

import com.dravoro.base.business.R;
import com.dravoro.widget.SquareImageView;

public final class ItemCheckReviewImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View cover;

    @NonNull
    public final SquareImageView ivReviewImage;

    /**
     * Declared as ImageView, so only ImageView methods are available through this field.
     */
    @NonNull
    public final ImageView tvNotPass;

    @NonNull
    public final TextView tvShowExceed;

    private ItemCheckReviewImageBinding(@NonNull RelativeLayout rootView, @NonNull View cover,
            @NonNull SquareImageView ivReviewImage, @NonNull ImageView tvNotPass,
            @NonNull TextView tvShowExceed) {
        this.rootView = rootView;
        this.cover = cover;
        this.ivReviewImage = ivReviewImage;
        this.tvNotPass = tvNotPass;
        this.tvShowExceed = tvShowExceed;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheckReviewImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheckReviewImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the result the inflated root; a true attachToParent then adds
        // it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_check_review_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCheckReviewImageBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing one can be named in the exception.
        int id;
        // Order is cover, review image, not-pass view, exceed text; a null at any step exits the
        // labeled block to the throw after it.
        missingId: {
            id = R.id.cover;
            View cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.iv_review_image;
            // The type on the left fixes the generic return; a view with this id of a different
            // class throws ClassCastException on assignment.
            SquareImageView ivReviewImage = ViewBindings.findChildViewById(rootView, id);
            if (ivReviewImage == null) {
                break missingId;
            }

            id = R.id.tv_not_pass;
            ImageView tvNotPass = ViewBindings.findChildViewById(rootView, id);
            if (tvNotPass == null) {
                break missingId;
            }

            id = R.id.tv_show_exceed;
            TextView tvShowExceed = ViewBindings.findChildViewById(rootView, id);
            if (tvShowExceed == null) {
                break missingId;
            }

            // Cast requires the layout root to be a RelativeLayout.
            return new ItemCheckReviewImageBinding((RelativeLayout) rootView, cover, ivReviewImage, tvNotPass, tvShowExceed);
        }
        // Example: with both cover and tv_show_exceed absent, the search stops at cover, so only
        // cover's resource name appears.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
