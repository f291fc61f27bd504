/*
 * Gives typed access to the views of the view_checkout_detail_car_rental layout: a LinearLayout
 * root holding 17 TextViews, three ConstraintLayout sections, a nested LinearLayout, a PriceView,
 * a CarRentalCarInfoView and two plain Views. inflate creates the hierarchy, adds it to a parent
 * when asked, and passes it to bind. bind looks up the children by ID in a fixed order. It either
 * returns a binding with all 25 child references set or throws, naming the first ID it could not
 * find. The binding keeps no state beyond its final view fields.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.modules.car_rental.implementation.view.widget.CarRentalCarInfoView;

public final class ViewCheckoutDetailCarRentalBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView additionalTitleTv;

  @NonNull
  public final ConstraintLayout carRentalAdditionalLayout;

  @NonNull
  public final TextView carRentalContactEmail;

  @NonNull
  public final TextView carRentalContactPhone;

  @NonNull
  public final TextView carRentalDeparturePort;

  @NonNull
  public final TextView carRentalDepartureTime;

  @NonNull
  public final TextView carRentalDriverBirth;

  @NonNull
  public final TextView carRentalDriverName;

  @NonNull
  public final TextView carRentalLicPlace;

  @NonNull
  public final ConstraintLayout carRentalOptionalLayout;

  @NonNull
  public final TextView carRentalOptionalNumber;

  /**
   * carRentalAdditionalLayout, carRentalOptionalLayout and carRentalPayLayout are all
   * ConstraintLayout sections, and bind requires all three to be present.
   */
  @NonNull
  public final ConstraintLayout carRentalPayLayout;

  /**
   * A PriceView rather than a TextView, while the two total amounts below are TextViews; code
   * filling in prices must use the matching type for each.
   */
  @NonNull
  public final PriceView carRentalPayOnlineMoney;

  @NonNull
  public final TextView carRentalPayTotalEqualMoney;

  @NonNull
  public final TextView carRentalPayTotalMoney;

  @NonNull
  public final TextView carRentalReturnPort;

  @NonNull
  public final CarRentalCarInfoView checkoutDetailViecle;

  @NonNull
  public final TextView contactTitleTv;

  /**
   * A LinearLayout inside the root and distinct from rootView; bind finds it by ID among the
   * root's descendants.
   */
  @NonNull
  public final LinearLayout linearPayDetailAdd;

  @NonNull
  public final TextView optionalTitleTv;

  @NonNull
  public final TextView titlePayOnline;

  @NonNull
  public final TextView titlePayPickUp;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View viewFlight;

  @NonNull
  public final View viewPay;

  /**
   * Stores the references without checks; only bind confirms that each one was found under the
   * root before calling this.
   */
  public ViewCheckoutDetailCarRentalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalTitleTv, @NonNull ConstraintLayout carRentalAdditionalLayout,
      @NonNull TextView carRentalContactEmail, @NonNull TextView carRentalContactPhone,
      @NonNull TextView carRentalDeparturePort, @NonNull TextView carRentalDepartureTime,
      @NonNull TextView carRentalDriverBirth, @NonNull TextView carRentalDriverName,
      @NonNull TextView carRentalLicPlace, @NonNull ConstraintLayout carRentalOptionalLayout,
      @NonNull TextView carRentalOptionalNumber, @NonNull ConstraintLayout carRentalPayLayout,
      @NonNull PriceView carRentalPayOnlineMoney, @NonNull TextView carRentalPayTotalEqualMoney,
      @NonNull TextView carRentalPayTotalMoney, @NonNull TextView carRentalReturnPort,
      @NonNull CarRentalCarInfoView checkoutDetailViecle, @NonNull TextView contactTitleTv,
      @NonNull LinearLayout linearPayDetailAdd, @NonNull TextView optionalTitleTv,
      @NonNull TextView titlePayOnline, @NonNull TextView titlePayPickUp,
      @NonNull TextView titleTv, @NonNull View viewFlight, @NonNull View viewPay) {
    this.rootView = rootView;
    this.additionalTitleTv = additionalTitleTv;
    this.carRentalAdditionalLayout = carRentalAdditionalLayout;
    this.carRentalContactEmail = carRentalContactEmail;
    this.carRentalContactPhone = carRentalContactPhone;
    this.carRentalDeparturePort = carRentalDeparturePort;
    this.carRentalDepartureTime = carRentalDepartureTime;
    this.carRentalDriverBirth = carRentalDriverBirth;
    this.carRentalDriverName = carRentalDriverName;
    this.carRentalLicPlace = carRentalLicPlace;
    this.carRentalOptionalLayout = carRentalOptionalLayout;
    this.carRentalOptionalNumber = carRentalOptionalNumber;
    this.carRentalPayLayout = carRentalPayLayout;
    this.carRentalPayOnlineMoney = carRentalPayOnlineMoney;
    this.carRentalPayTotalEqualMoney = carRentalPayTotalEqualMoney;
    this.carRentalPayTotalMoney = carRentalPayTotalMoney;
    this.carRentalReturnPort = carRentalReturnPort;
    this.checkoutDetailViecle = checkoutDetailViecle;
    this.contactTitleTv = contactTitleTv;
    this.linearPayDetailAdd = linearPayDetailAdd;
    this.optionalTitleTv = optionalTitleTv;
    this.titlePayOnline = titlePayOnline;
    this.titlePayPickUp = titlePayPickUp;
    this.titleTv = titleTv;
    this.viewFlight = viewFlight;
    this.viewPay = viewPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type rather than View, narrowing the ViewBinding return type.
    return rootView;
  }

  @NonNull
  public static ViewCheckoutDetailCarRentalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from,
    // and the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckoutDetailCarRentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams and attachToRoot is false. Attaching is done by
    // hand below, so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.view_checkout_detail_car_rental, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckoutDetailCarRentalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives a break and names the lookup that
    // failed.
    int id;
    // Every lookup assigns id before searching and breaks on null. So the first missing view in
    // this order decides the error, and later views are not searched.
    missingId: {
      id = R.id.additional_title_tv;
      // findChildViewById scans the root's children and their descendants, but not the root
      // itself. It returns null when the root is not a ViewGroup, which makes this first ID the
      // one reported. The generic result is cast at this assignment, so a view of another class
      // under the ID throws ClassCastException instead.
      TextView additionalTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalTitleTv == null) {
        break missingId;
      }

      id = R.id.car_rental_additional_layout;
      ConstraintLayout carRentalAdditionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (carRentalAdditionalLayout == null) {
        break missingId;
      }

      id = R.id.car_rental_contact_email;
      TextView carRentalContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (carRentalContactEmail == null) {
        break missingId;
      }

      id = R.id.car_rental_contact_phone;
      TextView carRentalContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (carRentalContactPhone == null) {
        break missingId;
      }

      id = R.id.car_rental_departure_port;
      TextView carRentalDeparturePort = ViewBindings.findChildViewById(rootView, id);
      if (carRentalDeparturePort == null) {
        break missingId;
      }

      id = R.id.car_rental_departure_time;
      TextView carRentalDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (carRentalDepartureTime == null) {
        break missingId;
      }

      id = R.id.car_rental_driver_birth;
      TextView carRentalDriverBirth = ViewBindings.findChildViewById(rootView, id);
      if (carRentalDriverBirth == null) {
        break missingId;
      }

      id = R.id.car_rental_driver_name;
      TextView carRentalDriverName = ViewBindings.findChildViewById(rootView, id);
      if (carRentalDriverName == null) {
        break missingId;
      }

      id = R.id.car_rental_lic_place;
      TextView carRentalLicPlace = ViewBindings.findChildViewById(rootView, id);
      if (carRentalLicPlace == null) {
        break missingId;
      }

      id = R.id.car_rental_optional_layout;
      ConstraintLayout carRentalOptionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (carRentalOptionalLayout == null) {
        break missingId;
      }

      id = R.id.car_rental_optional_number;
      TextView carRentalOptionalNumber = ViewBindings.findChildViewById(rootView, id);
      if (carRentalOptionalNumber == null) {
        break missingId;
      }

      id = R.id.car_rental_pay_layout;
      ConstraintLayout carRentalPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPayLayout == null) {
        break missingId;
      }

      id = R.id.car_rental_pay_online_money;
      PriceView carRentalPayOnlineMoney = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPayOnlineMoney == null) {
        break missingId;
      }

      id = R.id.car_rental_pay_total_equal_money;
      TextView carRentalPayTotalEqualMoney = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPayTotalEqualMoney == null) {
        break missingId;
      }

      // The two total amounts are searched in this order after the online PriceView, so a layout
      // missing both of them reports car_rental_pay_total_equal_money.
      id = R.id.car_rental_pay_total_money;
      TextView carRentalPayTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (carRentalPayTotalMoney == null) {
        break missingId;
      }

      id = R.id.car_rental_return_port;
      TextView carRentalReturnPort = ViewBindings.findChildViewById(rootView, id);
      if (carRentalReturnPort == null) {
        break missingId;
      }

      id = R.id.checkout_detail_viecle;
      // The layout must hold a CarRentalCarInfoView or a subclass under this ID; any other class
      // fails at this assignment rather than being reported as missing.
      CarRentalCarInfoView checkoutDetailViecle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDetailViecle == null) {
        break missingId;
      }

      id = R.id.contact_title_tv;
      TextView contactTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (contactTitleTv == null) {
        break missingId;
      }

      id = R.id.linear_pay_detail_add;
      LinearLayout linearPayDetailAdd = ViewBindings.findChildViewById(rootView, id);
      if (linearPayDetailAdd == null) {
        break missingId;
      }

      id = R.id.optional_title_tv;
      TextView optionalTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (optionalTitleTv == null) {
        break missingId;
      }

      id = R.id.title_pay_online;
      TextView titlePayOnline = ViewBindings.findChildViewById(rootView, id);
      if (titlePayOnline == null) {
        break missingId;
      }

      id = R.id.title_pay_pick_up;
      TextView titlePayPickUp = ViewBindings.findChildViewById(rootView, id);
      if (titlePayPickUp == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_flight;
      // Typed as View, so this check only requires that some view carries the ID, whatever its
      // class.
      View viewFlight = ViewBindings.findChildViewById(rootView, id);
      if (viewFlight == null) {
        break missingId;
      }

      id = R.id.view_pay;
      View viewPay = ViewBindings.findChildViewById(rootView, id);
      if (viewPay == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null. The cast of the root to LinearLayout
      // throws ClassCastException if the layout's root is another type.
      return new ViewCheckoutDetailCarRentalBinding((LinearLayout) rootView, additionalTitleTv,
          carRentalAdditionalLayout, carRentalContactEmail, carRentalContactPhone,
          carRentalDeparturePort, carRentalDepartureTime, carRentalDriverBirth,
          carRentalDriverName, carRentalLicPlace, carRentalOptionalLayout, carRentalOptionalNumber,
          carRentalPayLayout, carRentalPayOnlineMoney, carRentalPayTotalEqualMoney,
          carRentalPayTotalMoney, carRentalReturnPort, checkoutDetailViecle, contactTitleTv,
          linearPayDetailAdd, optionalTitleTv, titlePayOnline, titlePayPickUp, titleTv, viewFlight,
          viewPay);
    }
    // getResourceName turns the int into package:type/entry form. For example, if
    // car_rental_contact_phone is absent while the three IDs before it exist, the message ends in
    // :id/car_rental_contact_phone.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException rather than a layout-specific exception, so
    // callers cannot tell it apart by type from other null failures.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
