/*
 * Wraps the activity_photo_gallery layout in a holder with final references to its
 * ConstraintLayout root, a ViewPager, a TabLayout, a title view, a plain View and a loading
 * indicator. The inflate overloads inflate the layout and pass the root to bind. bind looks up the
 * five children by id in a fixed order and throws at the first absent one; otherwise it builds the
 * holder.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public final class ActivityPhotoGalleryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as ViewPager, so the view with id container_layout must be of that type, or bind
     * throws ClassCastException when assigning the lookup result.
     */
    @NonNull
    public final ViewPager containerLayout;

    @NonNull
    public final DravoroTitleView dravoroTitleView;

    @NonNull
    public final View lineView;

    @NonNull
    public final LoadIndicatorView loadIndicatorView;

    @NonNull
    public final TabLayout tabLayout;

    public ActivityPhotoGalleryBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ViewPager containerLayout,
                                       @NonNull DravoroTitleView dravoroTitleView, @NonNull View lineView,
                                       @NonNull LoadIndicatorView loadIndicatorView,
                                       @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.dravoroTitleView = dravoroTitleView;
        this.lineView = lineView;
        this.loadIndicatorView = loadIndicatorView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and detached, so the caller adds getRoot to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching by hand below keeps the return value as the layout root instead of the parent;
        // the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_photo_gallery, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoGalleryBinding bind(@NonNull View rootView) {
        // Each step writes id before its lookup, so after a break it names the view that was not
        // found.
        int id;
        // A break jumps past the return to the throw; only completing all five lookups returns
        // from the block.
        missingId:
        {
            id = R.id.container_layout;
            ViewPager containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.dravoroTitleView;
            DravoroTitleView dravoroTitleView = ViewBindings.findChildViewById(rootView, id);
            if (dravoroTitleView == null) {
                break missingId;
            }

            id = R.id.line_view;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.load_indicator_view;
            LoadIndicatorView loadIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (loadIndicatorView == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Reached only with all five children found; the root must be a ConstraintLayout for
            // this cast.
            return new ActivityPhotoGalleryBinding((ConstraintLayout) rootView, containerLayout,
                    dravoroTitleView, lineView, loadIndicatorView, tabLayout);
        }
        // For example, with no tab_layout in the hierarchy, the four earlier lookups pass, id
        // stays R.id.tab_layout, and the message ends with a name of the form
        // package:id/tab_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
