/*
 * Holds typed references to the booking-time layout's root and the twenty views below it that
 * carry the ids listed here, so callers use fields instead of repeated lookups. Both inflate
 * methods inflate the layout and then call bind. bind can also be given a root that was already
 * inflated. bind resolves the twenty ids one after another, then either builds the binding with
 * all of them or throws a NullPointerException naming the first id it could not find. The root
 * must be a LinearLayout because bind casts it, and each field is final and set once by the
 * constructor.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;
import com.ralvonex.view.KCalendarNew;

import me.grantland.widget.AutofitTextView;

public final class ActivityBookingTimeBinding implements ViewBinding {
  /**
   * Top of the view tree this binding covers, returned by getRoot; bind casts the given root to
   * LinearLayout, so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView reminderTv;

  @NonNull
  public final KCalendarNew wifiCalendar;

  @NonNull
  public final EditText wifiEtvFocousePickupTime;

  @NonNull
  public final EditText wifiEtvFocouseReturnTime;

  @NonNull
  public final EditText wifiEtvFocouseTop;

  @NonNull
  public final FlowLayout wifiFlPickUp;

  @NonNull
  public final FlowLayout wifiFlReturn;

  @NonNull
  public final ImageButton wifiIbtnLastmonth;

  @NonNull
  public final ImageButton wifiIbtnNextmonth;

  @NonNull
  public final LinearLayout wifiLlSameDay;

  @NonNull
  public final RelativeLayout wifiRlPickupReturnTitle;

  /**
   * Typed as plain View, so whatever widget carries wifi_same_day_divider is accepted without a
   * type constraint.
   */
  @NonNull
  public final View wifiSameDayDivider;

  @NonNull
  public final Switch wifiSwitchSameDay;

  @NonNull
  public final DravoroTitleView wifiTitle;

  @NonNull
  public final TextView wifiTvAtleastSelect;

  @NonNull
  public final TextView wifiTvPickUpTimeLable;

  @NonNull
  public final TextView wifiTvReturnTimeLable;

  @NonNull
  public final AutofitTextView wifiTvTitlePickup;

  @NonNull
  public final AutofitTextView wifiTvTitleReturn;

  @NonNull
  public final TextView wifiTvYearMonth;

  /**
   * Stores each view exactly as given; only bind checks for null, so code calling this constructor
   * directly must supply real views itself.
   */
  public ActivityBookingTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView reminderTv,
      @NonNull KCalendarNew wifiCalendar, @NonNull EditText wifiEtvFocousePickupTime,
      @NonNull EditText wifiEtvFocouseReturnTime, @NonNull EditText wifiEtvFocouseTop,
      @NonNull FlowLayout wifiFlPickUp, @NonNull FlowLayout wifiFlReturn,
      @NonNull ImageButton wifiIbtnLastmonth, @NonNull ImageButton wifiIbtnNextmonth,
      @NonNull LinearLayout wifiLlSameDay, @NonNull RelativeLayout wifiRlPickupReturnTitle,
      @NonNull View wifiSameDayDivider, @NonNull Switch wifiSwitchSameDay,
      @NonNull DravoroTitleView wifiTitle, @NonNull TextView wifiTvAtleastSelect,
      @NonNull TextView wifiTvPickUpTimeLable, @NonNull TextView wifiTvReturnTimeLable,
      @NonNull AutofitTextView wifiTvTitlePickup, @NonNull AutofitTextView wifiTvTitleReturn,
      @NonNull TextView wifiTvYearMonth) {
    this.rootView = rootView;
    this.reminderTv = reminderTv;
    this.wifiCalendar = wifiCalendar;
    this.wifiEtvFocousePickupTime = wifiEtvFocousePickupTime;
    this.wifiEtvFocouseReturnTime = wifiEtvFocouseReturnTime;
    this.wifiEtvFocouseTop = wifiEtvFocouseTop;
    this.wifiFlPickUp = wifiFlPickUp;
    this.wifiFlReturn = wifiFlReturn;
    this.wifiIbtnLastmonth = wifiIbtnLastmonth;
    this.wifiIbtnNextmonth = wifiIbtnNextmonth;
    this.wifiLlSameDay = wifiLlSameDay;
    this.wifiRlPickupReturnTitle = wifiRlPickupReturnTitle;
    this.wifiSameDayDivider = wifiSameDayDivider;
    this.wifiSwitchSameDay = wifiSwitchSameDay;
    this.wifiTitle = wifiTitle;
    this.wifiTvAtleastSelect = wifiTvAtleastSelect;
    this.wifiTvPickUpTimeLable = wifiTvPickUpTimeLable;
    this.wifiTvReturnTimeLable = wifiTvReturnTimeLable;
    this.wifiTvTitlePickup = wifiTvTitlePickup;
    this.wifiTvTitleReturn = wifiTvTitleReturn;
    this.wifiTvYearMonth = wifiTvYearMonth;
  }

  /**
   * Returns the same LinearLayout passed to the constructor, the single object the rest of the
   * bound views hang under.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes get no parent to build layout params
    // from and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build layout params matching the parent's
    // type while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.activity_booking_time, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Looks each id up under the root in the fixed order below; with both wifi_calendar and
   * wifi_title absent, only wifi_calendar is reported because it is checked first.
   */
  @NonNull
  public static ActivityBookingTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id for the error message.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // throw; the block can only be left normally by returning.
    missingId: {
      id = R.id.reminderTv;
      // The generic return is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      TextView reminderTv = ViewBindings.findChildViewById(rootView, id);
      if (reminderTv == null) {
        break missingId;
      }

      id = R.id.wifi_calendar;
      KCalendarNew wifiCalendar = ViewBindings.findChildViewById(rootView, id);
      if (wifiCalendar == null) {
        break missingId;
      }

      id = R.id.wifi_etv_focouse_pickup_time;
      EditText wifiEtvFocousePickupTime = ViewBindings.findChildViewById(rootView, id);
      if (wifiEtvFocousePickupTime == null) {
        break missingId;
      }

      id = R.id.wifi_etv_focouse_return_time;
      EditText wifiEtvFocouseReturnTime = ViewBindings.findChildViewById(rootView, id);
      if (wifiEtvFocouseReturnTime == null) {
        break missingId;
      }

      id = R.id.wifi_etv_focouse_top;
      EditText wifiEtvFocouseTop = ViewBindings.findChildViewById(rootView, id);
      if (wifiEtvFocouseTop == null) {
        break missingId;
      }

      id = R.id.wifi_fl_pick_up;
      FlowLayout wifiFlPickUp = ViewBindings.findChildViewById(rootView, id);
      if (wifiFlPickUp == null) {
        break missingId;
      }

      id = R.id.wifi_fl_return;
      FlowLayout wifiFlReturn = ViewBindings.findChildViewById(rootView, id);
      if (wifiFlReturn == null) {
        break missingId;
      }

      id = R.id.wifi_ibtn_lastmonth;
      ImageButton wifiIbtnLastmonth = ViewBindings.findChildViewById(rootView, id);
      if (wifiIbtnLastmonth == null) {
        break missingId;
      }

      id = R.id.wifi_ibtn_nextmonth;
      ImageButton wifiIbtnNextmonth = ViewBindings.findChildViewById(rootView, id);
      if (wifiIbtnNextmonth == null) {
        break missingId;
      }

      id = R.id.wifi_ll_same_day;
      LinearLayout wifiLlSameDay = ViewBindings.findChildViewById(rootView, id);
      if (wifiLlSameDay == null) {
        break missingId;
      }

      id = R.id.wifi_rl_pickup_return_title;
      RelativeLayout wifiRlPickupReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (wifiRlPickupReturnTitle == null) {
        break missingId;
      }

      id = R.id.wifi_same_day_divider;
      View wifiSameDayDivider = ViewBindings.findChildViewById(rootView, id);
      if (wifiSameDayDivider == null) {
        break missingId;
      }

      id = R.id.wifi_switch_same_day;
      Switch wifiSwitchSameDay = ViewBindings.findChildViewById(rootView, id);
      if (wifiSwitchSameDay == null) {
        break missingId;
      }

      id = R.id.wifi_title;
      DravoroTitleView wifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (wifiTitle == null) {
        break missingId;
      }

      id = R.id.wifi_tv_atleast_select;
      TextView wifiTvAtleastSelect = ViewBindings.findChildViewById(rootView, id);
      if (wifiTvAtleastSelect == null) {
        break missingId;
      }

      id = R.id.wifi_tv_pick_up_time_lable;
      TextView wifiTvPickUpTimeLable = ViewBindings.findChildViewById(rootView, id);
      if (wifiTvPickUpTimeLable == null) {
        break missingId;
      }

      id = R.id.wifi_tv_return_time_lable;
      TextView wifiTvReturnTimeLable = ViewBindings.findChildViewById(rootView, id);
      if (wifiTvReturnTimeLable == null) {
        break missingId;
      }

      id = R.id.wifi_tv_title_pickup;
      AutofitTextView wifiTvTitlePickup = ViewBindings.findChildViewById(rootView, id);
      if (wifiTvTitlePickup == null) {
        break missingId;
      }

      id = R.id.wifi_tv_title_return;
      AutofitTextView wifiTvTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (wifiTvTitleReturn == null) {
        break missingId;
      }

      id = R.id.wifi_tv_year_month;
      TextView wifiTvYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (wifiTvYearMonth == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast still fails here if the root is
      // not a LinearLayout, even though every child was found.
      return new ActivityBookingTimeBinding((LinearLayout) rootView, reminderTv, wifiCalendar,
          wifiEtvFocousePickupTime, wifiEtvFocouseReturnTime, wifiEtvFocouseTop, wifiFlPickUp,
          wifiFlReturn, wifiIbtnLastmonth, wifiIbtnNextmonth, wifiLlSameDay, wifiRlPickupReturnTitle,
          wifiSameDayDivider, wifiSwitchSameDay, wifiTitle, wifiTvAtleastSelect, wifiTvPickUpTimeLable,
          wifiTvReturnTimeLable, wifiTvTitlePickup, wifiTvTitleReturn, wifiTvYearMonth);
    }
    // Turns the numeric id left in id into its full resource name, with package, type and entry,
    // so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate need no throws clause, and no binding is ever
    // returned for a partly matching layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
