/*
 * Gives typed access to the seventeen children of the view_ticket_detail_china_rail layout: twelve
 * TextViews, two ConstraintLayout Barriers, a Placeholder, a DashLineView and a plain View.
 * inflate adds the layout's views to the caller's parent, then binds against that parent, which
 * becomes the root. bind looks up all seventeen ids in field order and builds the binding only
 * when every lookup succeeds. The first miss ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.view.DashLineView;

public final class ViewTicketDetailChinaRailBinding implements ViewBinding {
  /**
   * When the binding is built through inflate, rootView is the caller's parent rather than a view
   * from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView arriveStationTv;

  @NonNull
  public final TextView arriveTimeTv;

  @NonNull
  public final TextView arrowView;

  /**
   * Barrier and Placeholder are ConstraintLayout helpers rather than content views, but bind still
   * requires them, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final DashLineView dashLineView;

  @NonNull
  public final TextView departureDateTitleTv;

  @NonNull
  public final TextView departureDateTv;

  @NonNull
  public final TextView forwardStationNameTv;

  @NonNull
  public final TextView forwardTimeTv;

  /**
   * line is typed as a plain View, so the lookup accepts any view class with the id line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final Placeholder placeHolder;

  @NonNull
  public final TextView seatClassTv;

  @NonNull
  public final TextView seatTypeTitleTv;

  @NonNull
  public final TextView timeDurationTv;

  @NonNull
  public final TextView trainInfoTitleTv;

  @NonNull
  public final TextView trainNumberTv;

  /**
   * Parameters follow the same order as the fields and as the lookups in bind. This matters when
   * adding a view, because the arguments are positional and several share the TextView type, so a
   * swapped pair would still compile.
   */
  public ViewTicketDetailChinaRailBinding(@NonNull View rootView,
      @NonNull TextView arriveStationTv, @NonNull TextView arriveTimeTv, @NonNull TextView arrowView,
      @NonNull Barrier barrier, @NonNull Barrier barrier1, @NonNull DashLineView dashLineView,
      @NonNull TextView departureDateTitleTv, @NonNull TextView departureDateTv,
      @NonNull TextView forwardStationNameTv, @NonNull TextView forwardTimeTv, @NonNull View line,
      @NonNull Placeholder placeHolder, @NonNull TextView seatClassTv,
      @NonNull TextView seatTypeTitleTv, @NonNull TextView timeDurationTv,
      @NonNull TextView trainInfoTitleTv, @NonNull TextView trainNumberTv) {
    this.rootView = rootView;
    this.arriveStationTv = arriveStationTv;
    this.arriveTimeTv = arriveTimeTv;
    this.arrowView = arrowView;
    this.barrier = barrier;
    this.barrier1 = barrier1;
    this.dashLineView = dashLineView;
    this.departureDateTitleTv = departureDateTitleTv;
    this.departureDateTv = departureDateTv;
    this.forwardStationNameTv = forwardStationNameTv;
    this.forwardTimeTv = forwardTimeTv;
    this.line = line;
    this.placeHolder = placeHolder;
    this.seatClassTv = seatClassTv;
    this.seatTypeTitleTv = seatTypeTitleTv;
    this.timeDurationTv = timeDurationTv;
    this.trainInfoTitleTv = trainInfoTitleTv;
    this.trainNumberTv = trainNumberTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketDetailChinaRailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws before inflation when parent is null, since the views are inflated
    // into it and it is then searched as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the views and returns parent
    // itself, so the result is not kept and parent is passed to bind.
    inflater.inflate(R.layout.view_ticket_detail_china_rail, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTicketDetailChinaRailBinding bind(@NonNull View rootView) {
    // id holds the current lookup's id, so the error path after the block knows which lookup
    // failed.
    int id;
    missingId: {
      // Each step below repeats one pattern: set id, search rootView's descendants for it, and
      // leave the block at the first null. For example, if arrive_station_tv and arrive_time_tv
      // are found but arrow_view is not, id still holds arrow_view's id and no later lookup runs.
      id = R.id.arrive_station_tv;
      TextView arriveStationTv = ViewBindings.findChildViewById(rootView, id);
      if (arriveStationTv == null) {
        break missingId;
      }

      id = R.id.arrive_time_tv;
      TextView arriveTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (arriveTimeTv == null) {
        break missingId;
      }

      id = R.id.arrow_view;
      TextView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.dash_line_view;
      DashLineView dashLineView = ViewBindings.findChildViewById(rootView, id);
      if (dashLineView == null) {
        break missingId;
      }

      id = R.id.departure_date_title_tv;
      TextView departureDateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (departureDateTitleTv == null) {
        break missingId;
      }

      id = R.id.departure_date_tv;
      TextView departureDateTv = ViewBindings.findChildViewById(rootView, id);
      if (departureDateTv == null) {
        break missingId;
      }

      id = R.id.forward_station_name_tv;
      TextView forwardStationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (forwardStationNameTv == null) {
        break missingId;
      }

      id = R.id.forward_time_tv;
      TextView forwardTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (forwardTimeTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.place_holder;
      Placeholder placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.seat_class_tv;
      TextView seatClassTv = ViewBindings.findChildViewById(rootView, id);
      if (seatClassTv == null) {
        break missingId;
      }

      id = R.id.seat_type_title_tv;
      TextView seatTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (seatTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.time_duration_tv;
      TextView timeDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (timeDurationTv == null) {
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

      // Reached only when all seventeen lookups returned non-null views.
      return new ViewTicketDetailChinaRailBinding(rootView, arriveStationTv, arriveTimeTv,
          arrowView, barrier, barrier1, dashLineView, departureDateTitleTv, departureDateTv,
          forwardStationNameTv, forwardTimeTv, line, placeHolder, seatClassTv, seatTypeTitleTv,
          timeDurationTv, trainInfoTitleTv, trainNumberTv);
    }
    // getResourceName resolves the failing id through the root's resources, giving a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
