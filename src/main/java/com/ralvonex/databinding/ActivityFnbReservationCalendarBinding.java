/*
 * Binds the activity_fnb_reservation_calendar layout, whose root is a LinearLayout, to three typed
 * child views: a KCalendarNew, a KCalendarIndicator and a DravoroTitleView. inflate loads the
 * layout and passes its root to bind. bind looks up calendar, calendar_indicator and
 * fnb_reservation_calendar_title in that order and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.view.KCalendarIndicator;
import com.ralvonex.view.KCalendarNew;

public final class ActivityFnbReservationCalendarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KCalendarNew calendar;

  @NonNull
  public final KCalendarIndicator calendarIndicator;

  @NonNull
  public final DravoroTitleView fnbReservationCalendarTitle;

  public ActivityFnbReservationCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull KCalendarNew calendar, @NonNull KCalendarIndicator calendarIndicator,
      @NonNull DravoroTitleView fnbReservationCalendarTitle) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.calendarIndicator = calendarIndicator;
    this.fnbReservationCalendarTitle = fnbReservationCalendarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFnbReservationCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFnbReservationCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so that the inflater returns the layout's own
    // LinearLayout, which bind then casts, rather than the parent.
    View root = inflater.inflate(R.layout.activity_fnb_reservation_calendar, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFnbReservationCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this block means one of the three ids had no matching descendant; reaching
    // the return inside it means all three were found.
    missingId: {
      id = R.id.calendar;
      KCalendarNew calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.calendar_indicator;
      KCalendarIndicator calendarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (calendarIndicator == null) {
        break missingId;
      }

      id = R.id.fnb_reservation_calendar_title;
      DravoroTitleView fnbReservationCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (fnbReservationCalendarTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even though every
      // child lookup succeeded.
      return new ActivityFnbReservationCalendarBinding((LinearLayout) rootView, calendar,
          calendarIndicator, fnbReservationCalendarTitle);
    }
    // id holds the id whose lookup returned null when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
