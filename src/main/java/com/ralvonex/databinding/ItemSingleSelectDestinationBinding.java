/*
 * Binds the item_single_select_destination layout, whose root is a RelativeLayout, to typed fields
 * for its checked text view and its icon. inflate builds the view tree and passes it to bind,
 * which finds the two children by id and throws if either is absent. The root is exposed twice, as
 * root and as rootLayout, and both point at the same RelativeLayout.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * Single Select Destination Item Binding
 *
 * Layout: item_single_select_destination.xml
 */
public final class ItemSingleSelectDestinationBinding implements ViewBinding {

    public final android.widget.RelativeLayout root;

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckedTextView contentTv;

    @NonNull
    public final android.widget.ImageView ivIcon;

    /**
     * Filled from the root view itself rather than by a lookup, so it is always the same object as
     * root. findChildViewById searches only the root's descendants and could not return the root.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ItemSingleSelectDestinationBinding(
            @NonNull android.widget.RelativeLayout root,
            @NonNull androidx.appcompat.widget.AppCompatCheckedTextView contentTv,
            @NonNull android.widget.ImageView ivIcon,
            @NonNull android.widget.RelativeLayout rootLayout
    ) {
        this.root = root;
        this.contentTv = contentTv;
        this.ivIcon = ivIcon;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public android.widget.RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemSingleSelectDestinationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params come from a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSingleSelectDestinationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates unattached, then adds the root to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_single_select_destination, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSingleSelectDestinationBinding bind(@NonNull View rootView) {
        // contentTv is looked up before ivIcon, so when both are missing the exception names
        // content_tv.
        int id = R.id.content_tv;
        androidx.appcompat.widget.AppCompatCheckedTextView contentTv = ViewBindings.findChildViewById(rootView, id);
        if (contentTv == null) {
            throw missingIdException(rootView, id);
        }

        id = R.id.iv_icon;
        android.widget.ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon == null) {
            throw missingIdException(rootView, id);
        }

        // rootView is cast once for each of the two fields; a root of any type other than
        // RelativeLayout fails with a ClassCastException before the instance exists.
        return new ItemSingleSelectDestinationBinding(
                (android.widget.RelativeLayout) rootView,
                contentTv,
                ivIcon,
                (android.widget.RelativeLayout) rootView
        );
    }

    // Builds the error for a required child view that is absent from the layout.
    private static NullPointerException missingIdException(View rootView, int id) {
        // Resolves the id to its resource name for the message, for example one ending in
        // id/iv_icon.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
