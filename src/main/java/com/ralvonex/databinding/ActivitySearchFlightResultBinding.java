/*
 * Gives typed access to the search-flight result layout: its ConstraintLayout root, a progress
 * bar, a RecyclerView and a DravoroTitleView title. The inflate overloads build the view tree and
 * pass it to bind. bind looks up the three children in order and creates the binding only if all
 * are present. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;

public final class ActivitySearchFlightResultBinding implements ViewBinding {
    /**
     * Set from the root passed to bind after a cast to ConstraintLayout, so a layout with another
     * root type fails with ClassCastException.
     */
    public final ConstraintLayout root;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final DravoroTitleView title;

    public ActivitySearchFlightResultBinding(
            ConstraintLayout root,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            DravoroTitleView title
    ) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySearchFlightResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchFlightResultBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach set to false returns the layout's own root. The optional addView
        // then attaches it, so bind always receives that root and never the parent.
        View root = inflater.inflate(R.layout.activity_search_flight_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchFlightResultBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The lookups run progress_bar, recyclerView, title. If both recyclerView and title are
        // missing, the error names recyclerView, since the search stops at the first failure.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            DravoroTitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all three lookups returned views, so every field of the new
            // binding is non-null.
            return new ActivitySearchFlightResultBinding((ConstraintLayout) rootView, progressBar,
                    recyclerView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
