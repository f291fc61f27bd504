/*
 * Binds the item_share_collection layout to typed fields, so callers reach the cover frame, the
 * two cover images, the select radio button and the two text views without doing their own
 * lookups. Each inflate overload builds the view tree and hands its root to bind. bind finds each
 * required child by id and then calls the constructor. A missing child stops binding with an
 * exception, so a returned instance always holds all six children plus the root. Fields are final
 * and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * Share Collection Item Binding
 *
 * Layout: item_share_collection.xml
 */
public final class ItemShareCollectionBinding implements ViewBinding {

    /**
     * The inflated top-level view. bind casts the root to LinearLayout, so a layout whose root is
     * another type fails there with a ClassCastException.
     */
    public final LinearLayout root;

    @NonNull
    public final FrameLayout coverContainer;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivCoverFallback;

    @NonNull
    public final RadioButton rbSelect;

    @NonNull
    public final TextView tvFullHint;

    @NonNull
    public final TextView tvName;

    /**
     * Stores the given views as they are and does no lookups or checks of its own; bind is the
     * path that checks each view exists before calling this.
     */
    public ItemShareCollectionBinding(
            @NonNull LinearLayout root,
            @NonNull FrameLayout coverContainer,
            @NonNull ImageView ivCover,
            @NonNull ImageView ivCoverFallback,
            @NonNull RadioButton rbSelect,
            @NonNull TextView tvFullHint,
            @NonNull TextView tvName
    ) {
        this.root = root;
        this.coverContainer = coverContainer;
        this.ivCover = ivCover;
        this.ivCoverFallback = ivCoverFallback;
        this.rbSelect = rbSelect;
        this.tvFullHint = tvFullHint;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemShareCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareCollectionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with false and attaching with addView afterwards lets the inflater use parent
        // to build layout params, while attaching stays under attachToParent.
        View root = inflater.inflate(R.layout.item_share_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareCollectionBinding bind(@NonNull View rootView) {
        // Lookups run in this fixed order and the first missing id throws, so if both iv_cover and
        // tv_name are absent, the message names iv_cover only. findChildViewById searches the
        // root's descendants, not the root itself.
        int id = R.id.cover_container;
        FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
        if (coverContainer == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.iv_cover;
        ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
        if (ivCover == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.iv_cover_fallback;
        ImageView ivCoverFallback = ViewBindings.findChildViewById(rootView, id);
        if (ivCoverFallback == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.rb_select;
        RadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
        if (rbSelect == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.tv_full_hint;
        TextView tvFullHint = ViewBindings.findChildViewById(rootView, id);
        if (tvFullHint == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.tv_name;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            throw missingIdException(rootView, id);
        }

        return new ItemShareCollectionBinding(
                (LinearLayout) rootView,
                coverContainer,
                ivCover,
                ivCoverFallback,
                rbSelect,
                tvFullHint,
                tvName
        );
    }

    // Builds the error for a required child view that is absent from the layout.
    private static NullPointerException missingIdException(View rootView, int id) {
        // getResourceName turns the numeric id into its full resource name, so a missing tv_name
        // gives a message ending in id/tv_name rather than a bare integer.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
