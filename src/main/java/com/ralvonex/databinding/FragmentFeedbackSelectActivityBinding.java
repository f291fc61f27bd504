/*
 * Maps the fragment_feedback_select_activity layout onto typed fields: a root `LinearLayout`, a
 * close button, a text view and three `FrameLayout` containers. `inflate` builds the tree and
 * delegates to `bind`. `bind` resolves the five children by id in a fixed order and throws
 * `NullPointerException` naming the first id it does not find, so a binding object always holds
 * all five views.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class FragmentFeedbackSelectActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton chinaRailProductTimetableCloseBtn;

  @NonNull
  public final TextView chinaRailProductTimetableTv;

  @NonNull
  public final FrameLayout flExistingBooking;

  @NonNull
  public final FrameLayout flOtherActivity;

  @NonNull
  public final FrameLayout flRecentlyViewed;

  public FragmentFeedbackSelectActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton chinaRailProductTimetableCloseBtn,
      @NonNull TextView chinaRailProductTimetableTv, @NonNull FrameLayout flExistingBooking,
      @NonNull FrameLayout flOtherActivity, @NonNull FrameLayout flRecentlyViewed) {
    this.rootView = rootView;
    this.chinaRailProductTimetableCloseBtn = chinaRailProductTimetableCloseBtn;
    this.chinaRailProductTimetableTv = chinaRailProductTimetableTv;
    this.flExistingBooking = flExistingBooking;
    this.flOtherActivity = flOtherActivity;
    this.flRecentlyViewed = flRecentlyViewed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and its layout params from the root element
    // have no parent to be built from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which `bind` needs. With
    // true, the inflater would return `parent` instead.
    View root = inflater.inflate(R.layout.fragment_feedback_select_activity, parent, false);
    // When this is true, `parent` must be non-null, because `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackSelectActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each `id` assignment comes before its lookup, so a break out of this block leaves `id` on
    // the failed view. For example, if fl_other_activity is missing, the fourth check breaks,
    // fl_recently_viewed is not looked up, and the error names fl_other_activity.
    missingId: {
      id = R.id.china_rail_product_timetable_close_btn;
      // The generic lookup casts its result on assignment, so a view with this id but of another
      // class throws `ClassCastException` here.
      ImageButton chinaRailProductTimetableCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (chinaRailProductTimetableCloseBtn == null) {
        break missingId;
      }

      id = R.id.china_rail_product_timetable_tv;
      TextView chinaRailProductTimetableTv = ViewBindings.findChildViewById(rootView, id);
      if (chinaRailProductTimetableTv == null) {
        break missingId;
      }

      id = R.id.fl_existing_booking;
      FrameLayout flExistingBooking = ViewBindings.findChildViewById(rootView, id);
      if (flExistingBooking == null) {
        break missingId;
      }

      id = R.id.fl_other_activity;
      FrameLayout flOtherActivity = ViewBindings.findChildViewById(rootView, id);
      if (flOtherActivity == null) {
        break missingId;
      }

      id = R.id.fl_recently_viewed;
      FrameLayout flRecentlyViewed = ViewBindings.findChildViewById(rootView, id);
      if (flRecentlyViewed == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if the layout root is not a `LinearLayout`.
      return new FragmentFeedbackSelectActivityBinding((LinearLayout) rootView,
          chinaRailProductTimetableCloseBtn, chinaRailProductTimetableTv, flExistingBooking,
          flOtherActivity, flRecentlyViewed);
    }
    // `getResourceName` turns the stored id into a full name in the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
