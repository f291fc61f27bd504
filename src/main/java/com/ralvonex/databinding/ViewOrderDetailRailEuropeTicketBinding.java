/*
 * Binds the rail ticket layout's child views to typed final fields so callers can reach them
 * without looking them up again. inflate adds the layout's views directly into a parent the caller
 * supplies, then hands that parent to bind, so the parent itself becomes the binding's root. bind
 * looks up seventeen children one after another. It builds the binding only when every one is
 * found; a single missing child stops it with a NullPointerException naming that resource ID.
 * Every field is set once in the constructor and never changes afterwards.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.ArrowView;

public final class ViewOrderDetailRailEuropeTicketBinding implements ViewBinding {
    public final View rootView;

    @NonNull
    public final TextView arriveCityNameTv;

    @NonNull
    public final TextView arriveDateTv;

    @NonNull
    public final TextView arriveTimeTv;

    @NonNull
    public final ArrowView arrowView;

    /**
     * This ConstraintLayout helper is looked up like any other child, so bind fails if the layout
     * lacks it, even though a Barrier draws nothing itself.
     */
    @NonNull
    public final Barrier barrier1;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final TextView forwardCityNameTv;

    @NonNull
    public final TextView forwardDateTv;

    @NonNull
    public final TextView forwardTimeTv;

    @NonNull
    public final TextView lineDetailTv;

    @NonNull
    public final TextView seatClassTv;

    @NonNull
    public final TextView stationNameTv;

    @NonNull
    public final TextView timeDurationTv;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final View titleLineView;

    @NonNull
    public final TextView trainInfoTitleTv;

    @NonNull
    public final TextView trainNumberTv;

    /**
     * Stores each view as given, with no null checks; bind is the path that guarantees every
     * argument is non-null before calling this.
     */
    public ViewOrderDetailRailEuropeTicketBinding(View rootView, TextView arriveCityNameTv,
            TextView arriveDateTv, TextView arriveTimeTv, ArrowView arrowView, Barrier barrier1,
            View bottomLine, TextView forwardCityNameTv, TextView forwardDateTv,
            TextView forwardTimeTv, TextView lineDetailTv, TextView seatClassTv,
            TextView stationNameTv, TextView timeDurationTv, LinearLayout titleLayout,
            View titleLineView, TextView trainInfoTitleTv, TextView trainNumberTv) {
        this.rootView = rootView;
        this.arriveCityNameTv = arriveCityNameTv;
        this.arriveDateTv = arriveDateTv;
        this.arriveTimeTv = arriveTimeTv;
        this.arrowView = arrowView;
        this.barrier1 = barrier1;
        this.bottomLine = bottomLine;
        this.forwardCityNameTv = forwardCityNameTv;
        this.forwardDateTv = forwardDateTv;
        this.forwardTimeTv = forwardTimeTv;
        this.lineDetailTv = lineDetailTv;
        this.seatClassTv = seatClassTv;
        this.stationNameTv = stationNameTv;
        this.timeDurationTv = timeDurationTv;
        this.titleLayout = titleLayout;
        this.titleLineView = titleLineView;
        this.trainInfoTitleTv = trainInfoTitleTv;
        this.trainNumberTv = trainNumberTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A parent is required, and the returned binding's root is that same parent, so getRoot()
     * returns the ViewGroup the caller passed in.
     */
    @NonNull
    public static ViewOrderDetailRailEuropeTicketBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly because @NonNull is not enforced at run time; failing here stops
        // before anything is inflated into a null parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attachToRoot argument, LayoutInflater attaches the inflated
        // views to parent; the return value is ignored because the children are then found under
        // parent.
        inflater.inflate(R.layout.view_order_detail_rail_europe_ticket, parent);
        // Looks up IDs across everything under parent, not only the views just inflated.
        return bind(parent);
    }

    @NonNull
    public static ViewOrderDetailRailEuropeTicketBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its ID.
        int id;
        // Labeled block: each failed lookup breaks out past the return, leaving id set to the ID
        // that was not found, so the code after the block runs only on failure.
        missingId: {
            // id is reassigned before each lookup so that, on a break, it names the current view.
            // For example, if arrive_city_name_tv is found but arrive_date_tv is not, bind breaks
            // with id equal to R.id.arrive_date_tv and skips every later lookup.
            id = R.id.arrive_city_name_tv;
            // findChildViewById returns the type of the variable it is assigned to; a view with
            // this ID but another class fails with ClassCastException instead of the missing-view
            // error.
            TextView arriveCityNameTv = ViewBindings.findChildViewById(rootView, id);
            if (arriveCityNameTv == null) {
                break missingId;
            }

            id = R.id.arrive_date_tv;
            TextView arriveDateTv = ViewBindings.findChildViewById(rootView, id);
            if (arriveDateTv == null) {
                break missingId;
            }

            id = R.id.arrive_time_tv;
            TextView arriveTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (arriveTimeTv == null) {
                break missingId;
            }

            id = R.id.arrow_view;
            ArrowView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            id = R.id.barrier1;
            Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
            if (barrier1 == null) {
                break missingId;
            }

            id = R.id.bottom_line;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.forward_city_name_tv;
            TextView forwardCityNameTv = ViewBindings.findChildViewById(rootView, id);
            if (forwardCityNameTv == null) {
                break missingId;
            }

            id = R.id.forward_date_tv;
            TextView forwardDateTv = ViewBindings.findChildViewById(rootView, id);
            if (forwardDateTv == null) {
                break missingId;
            }

            id = R.id.forward_time_tv;
            TextView forwardTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (forwardTimeTv == null) {
                break missingId;
            }

            id = R.id.line_detail_tv;
            TextView lineDetailTv = ViewBindings.findChildViewById(rootView, id);
            if (lineDetailTv == null) {
                break missingId;
            }

            id = R.id.seat_class_tv;
            TextView seatClassTv = ViewBindings.findChildViewById(rootView, id);
            if (seatClassTv == null) {
                break missingId;
            }

            id = R.id.station_name_tv;
            TextView stationNameTv = ViewBindings.findChildViewById(rootView, id);
            if (stationNameTv == null) {
                break missingId;
            }

            id = R.id.time_duration_tv;
            TextView timeDurationTv = ViewBindings.findChildViewById(rootView, id);
            if (timeDurationTv == null) {
                break missingId;
            }

            id = R.id.title_layout;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_line_view;
            View titleLineView = ViewBindings.findChildViewById(rootView, id);
            if (titleLineView == null) {
                break missingId;
            }

            id = R.id.train_info_title_tv;
            TextView trainInfoTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (trainInfoTitleTv == null) {
                break missingId;
            }

            id = R.id.train_number_tv;
            TextView trainNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (trainNumberTv == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeed; rootView goes in uncast, matching
            // the View type of the field.
            return new ViewOrderDetailRailEuropeTicketBinding(rootView, arriveCityNameTv,
                    arriveDateTv, arriveTimeTv, arrowView, barrier1, bottomLine, forwardCityNameTv,
                    forwardDateTv, forwardTimeTv, lineDetailTv, seatClassTv, stationNameTv,
                    timeDurationTv, titleLayout, titleLineView, trainInfoTitleTv, trainNumberTv);
        }
        // Turns the numeric ID left by the break into its full resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
