/*
 * Binds the map_wish_special_marker_view layout: a ConstraintLayout root and a KImageView with id
 * markerIcon inside it. Callers inflate through either overload or wrap an existing view with
 * bind. On every path bind does the lookup and the constructor only stores the views, so bindings
 * made through bind never hold a null field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class MapWishSpecialMarkerViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The marker image, found by id markerIcon among the root's descendants.
     */
    @NonNull
    public final KImageView markerIcon;

    public MapWishSpecialMarkerViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull KImageView markerIcon) {
        this.rootView = rootView;
        this.markerIcon = markerIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout stored at construction, with a narrower type than
        // ViewBinding's View.
        return rootView;
    }

    @NonNull
    public static MapWishSpecialMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapWishSpecialMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, so the inflater never attaches the
        // root; only the addView below does.
        View root = inflater.inflate(R.layout.map_wish_special_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapWishSpecialMarkerViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which the exception then names.
        int id;
        missingId: {
            id = R.id.markerIcon;
            KImageView markerIcon = ViewBindings.findChildViewById(rootView, id);
            if (markerIcon == null) {
                break missingId;
            }

            return new MapWishSpecialMarkerViewBinding((ConstraintLayout) rootView, markerIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
