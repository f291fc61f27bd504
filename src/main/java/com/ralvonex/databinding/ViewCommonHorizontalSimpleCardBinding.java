/*
 * Binds the view_common_horizontal_simple_card layout, whose root is a LinearLayout, to fields for
 * its title, description and image children. inflate builds the tree detached, adds it to the
 * parent only when asked, and passes the root to bind. bind finds the children by id and reuses
 * the root itself as the LinearLayout field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewCommonHorizontalSimpleCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView viewCommonHorizontalCardDescTv;

    @NonNull
    public final RoundedImageView viewCommonHorizontalCardImgIv;

    /**
     * Refers to the same LinearLayout as rootView; bind fills both fields from the root.
     */
    @NonNull
    public final LinearLayout viewCommonHorizontalCardLly;

    @NonNull
    public final TextView viewCommonHorizontalCardTitleTv;

    public ViewCommonHorizontalSimpleCardBinding(@NonNull LinearLayout rootView,
            @NonNull TextView viewCommonHorizontalCardDescTv,
            @NonNull RoundedImageView viewCommonHorizontalCardImgIv,
            @NonNull LinearLayout viewCommonHorizontalCardLly,
            @NonNull TextView viewCommonHorizontalCardTitleTv) {
        this.rootView = rootView;
        this.viewCommonHorizontalCardDescTv = viewCommonHorizontalCardDescTv;
        this.viewCommonHorizontalCardImgIv = viewCommonHorizontalCardImgIv;
        this.viewCommonHorizontalCardLly = viewCommonHorizontalCardLly;
        this.viewCommonHorizontalCardTitleTv = viewCommonHorizontalCardTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCommonHorizontalSimpleCardBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCommonHorizontalSimpleCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so layout params can be derived for the root; attaching is left to
        // the explicit addView below.
        View root = inflater.inflate(R.layout.view_common_horizontal_simple_card, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCommonHorizontalSimpleCardBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // Lookups go description, then image, then title; the first null exits with id naming that
        // view.
        missingId: {
            id = R.id.view_common_horizontal_card_desc_tv;
            TextView viewCommonHorizontalCardDescTv = ViewBindings.findChildViewById(rootView, id);
            if (viewCommonHorizontalCardDescTv == null) {
                break missingId;
            }

            id = R.id.view_common_horizontal_card_img_iv;
            RoundedImageView viewCommonHorizontalCardImgIv = ViewBindings.findChildViewById(rootView, id);
            if (viewCommonHorizontalCardImgIv == null) {
                break missingId;
            }

            // This field needs no lookup, because the layout's root LinearLayout fills it, so it
            // can never be missing and id stays unchanged. The cast throws a ClassCastException if
            // bind is given a root of another type.
            LinearLayout viewCommonHorizontalCardLly = (LinearLayout) rootView;

            id = R.id.view_common_horizontal_card_title_tv;
            TextView viewCommonHorizontalCardTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (viewCommonHorizontalCardTitleTv == null) {
                break missingId;
            }

            return new ViewCommonHorizontalSimpleCardBinding((LinearLayout) rootView,
                    viewCommonHorizontalCardDescTv, viewCommonHorizontalCardImgIv,
                    viewCommonHorizontalCardLly, viewCommonHorizontalCardTitleTv);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
