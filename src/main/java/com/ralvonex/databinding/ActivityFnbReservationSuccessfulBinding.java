/*
 * Binds the activity_fnb_reservation_successful layout, whose root is a LinearLayout, to eight
 * typed child views: a LinearLayout, a RecyclerView, a DravoroTitleView and five TextViews.
 * inflate loads the layout and passes its root to bind. bind looks up each id in a fixed order and
 * passes the views to the constructor. The first lookup that returns null makes bind throw a
 * NullPointerException naming that id, so no partly filled binding is ever returned from bind.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;

public final class ActivityFnbReservationSuccessfulBinding implements ViewBinding {
  /**
   * The layout's root. It is a different object from fnbReservationPackageOptionsLl even though
   * both are LinearLayouts, and getRoot returns this one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout fnbReservationPackageOptionsLl;

  /**
   * Declared as a plain RecyclerView, so any RecyclerView subclass under this id passes the cast
   * in bind.
   */
  @NonNull
  public final RecyclerView fnbReservationPackageOptionsRv;

  @NonNull
  public final TextView fnbReservationPackageOptionsTv;

  @NonNull
  public final TextView fnbReservationSuccessInfoTv;

  @NonNull
  public final TextView fnbReservationSuccessTipTv;

  @NonNull
  public final DravoroTitleView fnbReservationSuccessTitle;

  @NonNull
  public final TextView fnbReservationSuccessViewAllPackageTv;

  /**
   * A TextView even though its name has no Tv suffix; bind casts the view found under
   * fnb_reservation_success_view_booking to TextView.
   */
  @NonNull
  public final TextView fnbReservationSuccessViewBooking;

  /**
   * Stores the arguments as given and checks none of them.
   */
  public ActivityFnbReservationSuccessfulBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fnbReservationPackageOptionsLl,
      @NonNull RecyclerView fnbReservationPackageOptionsRv,
      @NonNull TextView fnbReservationPackageOptionsTv, @NonNull TextView fnbReservationSuccessInfoTv,
      @NonNull TextView fnbReservationSuccessTipTv,
      @NonNull DravoroTitleView fnbReservationSuccessTitle,
      @NonNull TextView fnbReservationSuccessViewAllPackageTv,
      @NonNull TextView fnbReservationSuccessViewBooking) {
    this.rootView = rootView;
    this.fnbReservationPackageOptionsLl = fnbReservationPackageOptionsLl;
    this.fnbReservationPackageOptionsRv = fnbReservationPackageOptionsRv;
    this.fnbReservationPackageOptionsTv = fnbReservationPackageOptionsTv;
    this.fnbReservationSuccessInfoTv = fnbReservationSuccessInfoTv;
    this.fnbReservationSuccessTipTv = fnbReservationSuccessTipTv;
    this.fnbReservationSuccessTitle = fnbReservationSuccessTitle;
    this.fnbReservationSuccessViewAllPackageTv = fnbReservationSuccessViewAllPackageTv;
    this.fnbReservationSuccessViewBooking = fnbReservationSuccessViewBooking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFnbReservationSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFnbReservationSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_fnb_reservation_successful, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFnbReservationSuccessfulBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block and reaches the throw below; only a full set of lookups reaches
    // the return inside it.
    missingId: {
      // Lookups run in this order, so if both fnb_reservation_package_options_rv and
      // fnb_reservation_success_title are missing, the message names
      // fnb_reservation_package_options_rv.
      id = R.id.fnb_reservation_package_options_ll;
      LinearLayout fnbReservationPackageOptionsLl = ViewBindings.findChildViewById(rootView, id);
      if (fnbReservationPackageOptionsLl == null) {
        break missingId;
      }

      id = R.id.fnb_reservation_package_options_rv;
      RecyclerView fnbReservationPackageOptionsRv = ViewBindings.findChildViewById(rootView, id);
      if (fnbReservationPackageOptionsRv == null) {
        break missingId;
      }

      id = R.id.fnb_reservation_package_options_tv;
      TextView fnbReservationPackageOptionsTv = ViewBindings.findChildViewById(rootView, id);
      if (fnbReservationPackageOptionsTv == null) {
        break missingId;
      }

      id = R.id.fnb_reservation_success_info_tv;
      TextView fnbReservationSuccessInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (fnbReservationSuccessInfoTv == null) {
        break missingId;
      }

      id = R.id.fnb_reservation_success_tip_tv;
      TextView fnbReservationSuccessTipTv = ViewBindings.findChildViewById(rootView, id);
      if (fnbReservationSuccessTipTv == null) {
        break missingId;
      }

      id = R.id.fnb_reservation_success_title;
      DravoroTitleView fnbReservationSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (fnbReservationSuccessTitle == null) {
        break missingId;
      }

      id = R.id.fnb_reservation_success_view_all_package_tv;
      TextView fnbReservationSuccessViewAllPackageTv = ViewBindings.findChildViewById(rootView, id);
      if (fnbReservationSuccessViewAllPackageTv == null) {
        break missingId;
      }

      id = R.id.fnb_reservation_success_view_booking;
      TextView fnbReservationSuccessViewBooking = ViewBindings.findChildViewById(rootView, id);
      if (fnbReservationSuccessViewBooking == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a LinearLayout throws
      // ClassCastException after all eight lookups succeed.
      return new ActivityFnbReservationSuccessfulBinding((LinearLayout) rootView,
          fnbReservationPackageOptionsLl, fnbReservationPackageOptionsRv,
          fnbReservationPackageOptionsTv, fnbReservationSuccessInfoTv, fnbReservationSuccessTipTv,
          fnbReservationSuccessTitle, fnbReservationSuccessViewAllPackageTv,
          fnbReservationSuccessViewBooking);
    }
    // id still holds the id whose lookup returned null, which getResourceName converts to its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
