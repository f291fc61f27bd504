/*
 * Binds the model_fnb_event_details_reservation_info_reserve layout: a LinearLayout root holding a
 * date text view and a people text view. bind casts the root first, then looks up the two text
 * views by snake_case id in order, and throws a NullPointerException naming the first one that is
 * absent. getRoot returns the root, which is also exposed as a second field.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelFnbEventDetailsReservationInfoReserveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView, set from the root cast in bind rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout fnbEventDetailsReservationInfoReserveLl;

  @NonNull
  public final TextView fnbEventDetailsReserveDateTv;

  @NonNull
  public final TextView fnbEventDetailsReservePeopleTv;

  public ModelFnbEventDetailsReservationInfoReserveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fnbEventDetailsReservationInfoReserveLl,
      @NonNull TextView fnbEventDetailsReserveDateTv,
      @NonNull TextView fnbEventDetailsReservePeopleTv) {
    this.rootView = rootView;
    this.fnbEventDetailsReservationInfoReserveLl = fnbEventDetailsReservationInfoReserveLl;
    this.fnbEventDetailsReserveDateTv = fnbEventDetailsReserveDateTv;
    this.fnbEventDetailsReservePeopleTv = fnbEventDetailsReservePeopleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsReservationInfoReserveBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsReservationInfoReserveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.model_fnb_event_details_reservation_info_reserve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbEventDetailsReservationInfoReserveBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout throws a
    // ClassCastException before a missing child could be reported.
    LinearLayout fnbEventDetailsReservationInfoReserveLl = (LinearLayout) rootView;

    int id;
    // id tracks the current lookup: if the date view is found but the people view is not, the
    // break leaves id as R.id.fnb_event_details_reserve_people_tv for the message.
    missingId: {
      id = R.id.fnb_event_details_reserve_date_tv;
      TextView fnbEventDetailsReserveDateTv = ViewBindings.findChildViewById(rootView, id);
      if (fnbEventDetailsReserveDateTv == null) {
        break missingId;
      }

      id = R.id.fnb_event_details_reserve_people_tv;
      TextView fnbEventDetailsReservePeopleTv = ViewBindings.findChildViewById(rootView, id);
      if (fnbEventDetailsReservePeopleTv == null) {
        break missingId;
      }

      return new ModelFnbEventDetailsReservationInfoReserveBinding((LinearLayout) rootView,
          fnbEventDetailsReservationInfoReserveLl, fnbEventDetailsReserveDateTv,
          fnbEventDetailsReservePeopleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
