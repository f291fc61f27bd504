/*
 * Binds view_destination_search_no_result, whose root LinearLayout holds the search_no_result_tv
 * text view. inflate builds the layout detached and optionally adds it to a parent. bind then
 * locates the text view and throws a NullPointerException naming search_no_result_tv if it is
 * absent.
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

public final class ViewDestinationSearchNoResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView searchNoResultTv;

    public ViewDestinationSearchNoResultBinding(@NonNull LinearLayout rootView,
            @NonNull TextView searchNoResultTv) {
        this.rootView = rootView;
        this.searchNoResultTv = searchNoResultTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDestinationSearchNoResultBinding inflate(@NonNull LayoutInflater inflater) {
        // This returns an unattached view, so the caller adds getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDestinationSearchNoResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_destination_search_no_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDestinationSearchNoResultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.search_no_result_tv;
            // The lookup searches beneath rootView, and bind succeeds only if this text view
            // exists there.
            TextView searchNoResultTv = ViewBindings.findChildViewById(rootView, id);
            if (searchNoResultTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of any other type throws a
            // ClassCastException once the text view has been found.
            return new ViewDestinationSearchNoResultBinding((LinearLayout) rootView, searchNoResultTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
