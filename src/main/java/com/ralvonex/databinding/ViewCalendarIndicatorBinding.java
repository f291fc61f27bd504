/*
 * Binds one TextView and two ImageButtons of the view_calendar_indicator layout, whose views are
 * added directly into a parent that the caller supplies. The root held here is that parent, typed
 * only as View, and there is no inflate overload without a parent. bind finds each of the three
 * children below the given root, or throws naming the first one missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewCalendarIndicatorBinding implements ViewBinding {
  public final View rootView;

  @NonNull
  public final TextView monthIndication;

  @NonNull
  public final ImageButton nextMonth;

  @NonNull
  public final ImageButton preMonth;

  public ViewCalendarIndicatorBinding(View rootView, TextView monthIndication,
      ImageButton nextMonth, ImageButton preMonth) {
    this.rootView = rootView;
    this.monthIndication = monthIndication;
    this.nextMonth = nextMonth;
    this.preMonth = preMonth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout is a <merge> root: it is inflated straight into the parent, which becomes the root.
  @NonNull
  public static ViewCalendarIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs before inflating, so a null parent fails with the message "parent" and never
    // reaches the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's children to parent, so calling this twice on
    // the same parent adds a second set of children.
    inflater.inflate(R.layout.view_calendar_indicator, parent);
    // bind receives parent itself, so its lookups search everything under parent, including any
    // children parent already had.
    return bind(parent);
  }

  @NonNull
  public static ViewCalendarIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.month_indication;
      TextView monthIndication = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthIndication == null) {
        break missingId;
      }

      id = R.id.next_month;
      ImageButton nextMonth = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.pre_month;
      ImageButton preMonth = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (preMonth == null) {
        break missingId;
      }

      // rootView is stored without a cast, so this bind accepts any View that contains the three
      // IDs below it.
      return new ViewCalendarIndicatorBinding(rootView, monthIndication, nextMonth, preMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
