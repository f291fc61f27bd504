/*
 * Binds the marker_kmapview_demo layout: a LinearLayout root that holds a TextView with id text.
 * The root is also exposed as markerBg, so rootView and markerBg refer to one object, and a change
 * made through either applies to both. bind needs only the text child; everything else comes from
 * casting the root.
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

public final class MarkerKmapviewDemoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Same object as rootView. bind fills it from the root itself, not from a child lookup.
     */
    @NonNull
    public final LinearLayout markerBg;

    @NonNull
    public final TextView text;

    public MarkerKmapviewDemoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout markerBg, @NonNull TextView text) {
        this.rootView = rootView;
        this.markerBg = markerBg;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarkerKmapviewDemoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarkerKmapviewDemoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.marker_kmapview_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarkerKmapviewDemoBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which the exception then names.
        int id;
        missingId: {
            // The root cast comes before the lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when text is present.
            LinearLayout markerBg = (LinearLayout) rootView;

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new MarkerKmapviewDemoBinding((LinearLayout) rootView, markerBg, text);
        }
        // Only the text lookup can break out, so the message always names R.id.text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
