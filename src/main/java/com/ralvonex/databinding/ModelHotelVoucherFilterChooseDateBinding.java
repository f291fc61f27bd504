/*
 * Holds typed references to the views of the model_hotel_voucher_filter_choose_date layout, whose
 * root is a RelativeLayout: a KCalendarBeginEnd calendar, three KTextView labels, the previous and
 * next month buttons and their container. Callers get an instance from either inflate method, both
 * of which inflate detached and then call bind, or by calling bind on a tree they already hold.
 * bind looks up seven child ids in a fixed order and throws a NullPointerException naming the
 * first that is absent; it constructs the binding only after all seven are found.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.view.KCalendarBeginEnd;

public final class ModelHotelVoucherFilterChooseDateBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind sets it by casting the view it was given.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final KCalendarBeginEnd calendar;

  @NonNull
  public final KTextView currentYearMonth;

  @NonNull
  public final KTextView dateIndication;

  @NonNull
  public final ImageButton selectNextMonth;

  @NonNull
  public final ImageButton selectPreMonth;

  @NonNull
  public final LinearLayout switchYearMonth;

  @NonNull
  public final KTextView viewCalendar;

  public ModelHotelVoucherFilterChooseDateBinding(@NonNull RelativeLayout rootView,
      @NonNull KCalendarBeginEnd calendar, @NonNull KTextView currentYearMonth,
      @NonNull KTextView dateIndication, @NonNull ImageButton selectNextMonth,
      @NonNull ImageButton selectPreMonth, @NonNull LinearLayout switchYearMonth,
      @NonNull KTextView viewCalendar) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.currentYearMonth = currentYearMonth;
    this.dateIndication = dateIndication;
    this.selectNextMonth = selectNextMonth;
    this.selectPreMonth = selectPreMonth;
    this.switchYearMonth = switchYearMonth;
    this.viewCalendar = viewCalendar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelVoucherFilterChooseDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelVoucherFilterChooseDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root for bind rather than parent;
    // the optional attach below requires a non-null parent.
    View root = inflater.inflate(R.layout.model_hotel_voucher_filter_choose_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelVoucherFilterChooseDateBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A break from any lookup lands after this block with id naming the missing view; views later
    // in the sequence are never searched.
    missingId: {
      id = R.id.calendar;
      // The lookup result is cast to KCalendarBeginEnd at this assignment, so a different view
      // class under the calendar id throws ClassCastException rather than reaching the null check.
      KCalendarBeginEnd calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.current_year_month;
      KTextView currentYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (currentYearMonth == null) {
        break missingId;
      }

      id = R.id.date_indication;
      KTextView dateIndication = ViewBindings.findChildViewById(rootView, id);
      if (dateIndication == null) {
        break missingId;
      }

      id = R.id.select_next_month;
      ImageButton selectNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (selectNextMonth == null) {
        break missingId;
      }

      id = R.id.select_pre_month;
      ImageButton selectPreMonth = ViewBindings.findChildViewById(rootView, id);
      if (selectPreMonth == null) {
        break missingId;
      }

      id = R.id.switch_year_month;
      LinearLayout switchYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (switchYearMonth == null) {
        break missingId;
      }

      id = R.id.view_calendar;
      KTextView viewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (viewCalendar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is not a RelativeLayout.
      return new ModelHotelVoucherFilterChooseDateBinding((RelativeLayout) rootView, calendar,
          currentYearMonth, dateIndication, selectNextMonth, selectPreMonth, switchYearMonth,
          viewCalendar);
    }
    // For example, if select_pre_month is missing, the first four lookups succeed, id is
    // R.id.select_pre_month when the break runs, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
