/*
 * Gives typed access to the views of the search-flight layout, so callers use fields instead of
 * looking views up by id. A caller either inflates the layout through one of the inflate
 * overloads, which pass the new tree to bind, or hands an existing tree to bind directly. bind
 * looks up each of the twenty-one required child views in a fixed order. Only when all of them are
 * found does it call the constructor; otherwise it throws and names the first missing id. The
 * fields are final, so a binding keeps the same view references for its whole life.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.ContainsEmojiEditText;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;

public final class ActivitySearchFlightBinding implements ViewBinding {
    /**
     * Top view of the layout. bind casts the tree's root to ConstraintLayout, so a layout with a
     * different root type fails with a ClassCastException rather than the missing-view error.
     */
    public final ConstraintLayout root;
    @NonNull
    public final TextView airLine;
    @NonNull
    public final TextView flightData;
    @NonNull
    public final TextView flightTime;
    @NonNull
    public final TextView forgotFlightNumber;
    /**
     * ConstraintLayout Group widgets apply a visibility change to every view they reference, so
     * each of these two switches a whole set of views at once.
     */
    @NonNull
    public final Group groupAdvancedSearch;
    @NonNull
    public final Group groupSimpleSearch;
    @NonNull
    public final ImageView iconDown1;
    @NonNull
    public final ImageView iconDown2;
    @NonNull
    public final ImageView iconDown3;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ContainsEmojiEditText searchEtvSearch;
    @NonNull
    public final ImageView searchfImvClear;
    @NonNull
    public final DravoroTitleView title;
    @NonNull
    public final TextView tvAirlineName;
    @NonNull
    public final TextView tvChangeSearch;
    @NonNull
    public final TextView tvFlightData;
    @NonNull
    public final TextView tvFlightTime;
    @NonNull
    public final TextView tvSearchFlight;

    /**
     * Stores the views without checking them. bind is the path that ensures each argument was
     * found, so code that calls this constructor directly must make that check itself.
     */
    public ActivitySearchFlightBinding(
            ConstraintLayout root,
            TextView airLine,
            TextView flightData,
            TextView flightTime,
            TextView forgotFlightNumber,
            Group groupAdvancedSearch,
            Group groupSimpleSearch,
            ImageView iconDown1,
            ImageView iconDown2,
            ImageView iconDown3,
            View line1,
            View line2,
            View line3,
            ProgressBar progressBar,
            ContainsEmojiEditText searchEtvSearch,
            ImageView searchfImvClear,
            DravoroTitleView title,
            TextView tvAirlineName,
            TextView tvChangeSearch,
            TextView tvFlightData,
            TextView tvFlightTime,
            TextView tvSearchFlight
    ) {
        this.root = root;
        this.airLine = airLine;
        this.flightData = flightData;
        this.flightTime = flightTime;
        this.forgotFlightNumber = forgotFlightNumber;
        this.groupAdvancedSearch = groupAdvancedSearch;
        this.groupSimpleSearch = groupSimpleSearch;
        this.iconDown1 = iconDown1;
        this.iconDown2 = iconDown2;
        this.iconDown3 = iconDown3;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.progressBar = progressBar;
        this.searchEtvSearch = searchEtvSearch;
        this.searchfImvClear = searchfImvClear;
        this.title = title;
        this.tvAirlineName = tvAirlineName;
        this.tvChangeSearch = tvChangeSearch;
        this.tvFlightData = tvFlightData;
        this.tvFlightTime = tvFlightTime;
        this.tvSearchFlight = tvSearchFlight;
    }

    /**
     * Returns the stored root, which is the view a caller displays or adds to a container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent
     * until it is added somewhere.
     */
    @NonNull
    public static ActivitySearchFlightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchFlightBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps the return value as the layout's own root even when a parent is
        // given; the parent only supplies layout params. With true, inflate would return the
        // parent, and bind would then fail its cast.
        View root = inflater.inflate(R.layout.activity_search_flight, parent, false);
        // A true attachToParent needs a non-null parent, because the view is added to it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the layout's root view. The lookups run in field order, and any absent view stops
     * the method with an exception, so no binding is ever returned with a null field.
     */
    @NonNull
    public static ActivitySearchFlightBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Each failed lookup breaks out of the labeled block to the error code below, with id
        // still holding the id that failed. The return inside the block is reached only after a
        // full pass.
        missingId: {
            id = R.id.air_line;
            // findChildViewById searches the views under rootView and returns null when none has
            // this id; that null is what triggers the break.
            TextView airLine = ViewBindings.findChildViewById(rootView, id);
            if (airLine == null) {
                break missingId;
            }

            // If both flight_data and line2 are absent, the search stops here, the message names
            // flight_data, and line2 is never checked.
            id = R.id.flight_data;
            TextView flightData = ViewBindings.findChildViewById(rootView, id);
            if (flightData == null) {
                break missingId;
            }

            id = R.id.flight_time;
            TextView flightTime = ViewBindings.findChildViewById(rootView, id);
            if (flightTime == null) {
                break missingId;
            }

            id = R.id.forgot_flight_number;
            TextView forgotFlightNumber = ViewBindings.findChildViewById(rootView, id);
            if (forgotFlightNumber == null) {
                break missingId;
            }

            id = R.id.group_advanced_search;
            Group groupAdvancedSearch = ViewBindings.findChildViewById(rootView, id);
            if (groupAdvancedSearch == null) {
                break missingId;
            }

            id = R.id.group_simple_search;
            Group groupSimpleSearch = ViewBindings.findChildViewById(rootView, id);
            if (groupSimpleSearch == null) {
                break missingId;
            }

            id = R.id.icon_down1;
            ImageView iconDown1 = ViewBindings.findChildViewById(rootView, id);
            if (iconDown1 == null) {
                break missingId;
            }

            id = R.id.icon_down2;
            ImageView iconDown2 = ViewBindings.findChildViewById(rootView, id);
            if (iconDown2 == null) {
                break missingId;
            }

            id = R.id.icon_down3;
            ImageView iconDown3 = ViewBindings.findChildViewById(rootView, id);
            if (iconDown3 == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.search_etv_search;
            ContainsEmojiEditText searchEtvSearch = ViewBindings.findChildViewById(rootView, id);
            if (searchEtvSearch == null) {
                break missingId;
            }

            id = R.id.searchf_imv_clear;
            ImageView searchfImvClear = ViewBindings.findChildViewById(rootView, id);
            if (searchfImvClear == null) {
                break missingId;
            }

            // The id named title is shared with other layouts. Here it must resolve to a
            // DravoroTitleView, because the typed lookup assigns the result to that type.
            id = R.id.title;
            DravoroTitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_airline_name;
            TextView tvAirlineName = ViewBindings.findChildViewById(rootView, id);
            if (tvAirlineName == null) {
                break missingId;
            }

            id = R.id.tv_change_search;
            TextView tvChangeSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeSearch == null) {
                break missingId;
            }

            id = R.id.tv_flight_data;
            TextView tvFlightData = ViewBindings.findChildViewById(rootView, id);
            if (tvFlightData == null) {
                break missingId;
            }

            id = R.id.tv_flight_time;
            TextView tvFlightTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFlightTime == null) {
                break missingId;
            }

            id = R.id.tv_search_flight;
            TextView tvSearchFlight = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchFlight == null) {
                break missingId;
            }

            // Every lookup has succeeded by this point. The argument order must match the
            // constructor's parameter order, since many parameters share the TextView type and a
            // swap would still compile.
            return new ActivitySearchFlightBinding((ConstraintLayout) rootView, airLine,
                    flightData, flightTime, forgotFlightNumber, groupAdvancedSearch,
                    groupSimpleSearch, iconDown1, iconDown2, iconDown3, line1, line2, line3,
                    progressBar, searchEtvSearch, searchfImvClear, title, tvAirlineName,
                    tvChangeSearch, tvFlightData, tvFlightTime, tvSearchFlight);
        }
        // getResourceName gives the full package:type/entry name of the id that failed, so the
        // message points to the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
