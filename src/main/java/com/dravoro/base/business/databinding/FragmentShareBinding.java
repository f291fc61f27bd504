/*
 * Binds the fragment_share layout: after inflation, bind looks up a RecyclerView and a KTextView
 * beneath the LinearLayout root and exposes them as final fields. Lookups run in a fixed order,
 * and the first view not found aborts with an exception naming its resource.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;
import com.dravoro.base_library.views.KTextView;

public final class FragmentShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView shareRecycleview;

    @NonNull
    public final KTextView shareTvTitle;

    private FragmentShareBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView shareRecycleview, @NonNull KTextView shareTvTitle) {
        this.rootView = rootView;
        this.shareRecycleview = shareRecycleview;
        this.shareTvTitle = shareTvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view the inflated root; addView then attaches it, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShareBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing one can be named in the exception.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared throw below; the
        // return inside is reached only when both views exist.
        missingId: {
            id = R.id.share_recycleview;
            // findChildViewById searches below rootView, so the root itself never matches.
            RecyclerView shareRecycleview = ViewBindings.findChildViewById(rootView, id);
            if (shareRecycleview == null) {
                break missingId;
            }

            id = R.id.share_tv_title;
            KTextView shareTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (shareTvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new FragmentShareBinding((LinearLayout) rootView, shareRecycleview, shareTvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // If only the title is absent, id still holds R.id.share_tv_title, so the message names
        // that resource rather than the list.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
