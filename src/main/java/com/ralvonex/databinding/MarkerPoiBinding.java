/*
 * Binds the marker_poi layout: a ConstraintLayout root holding an ImageView with id ivPoiMarker.
 * Both inflate overloads pass the new view to bind. bind finds that one child, casts the root and
 * builds the binding, or throws with the child's resource name when the child is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class MarkerPoiBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPoiMarker;

    public MarkerPoiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPoiMarker) {
        this.rootView = rootView;
        this.ivPoiMarker = ivPoiMarker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarkerPoiBinding inflate(@NonNull LayoutInflater inflater) {
        // The root gets no parent layout parameters and stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarkerPoiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.marker_poi, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which then requires parent to be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarkerPoiBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which the exception then names.
        int id;
        missingId: {
            id = R.id.ivPoiMarker;
            ImageView ivPoiMarker = ViewBindings.findChildViewById(rootView, id);
            if (ivPoiMarker == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a missing child is reported before a wrong root
            // type.
            return new MarkerPoiBinding((ConstraintLayout) rootView, ivPoiMarker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
