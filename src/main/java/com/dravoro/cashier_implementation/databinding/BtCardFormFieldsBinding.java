/*
 * Binds the bt_card_form_fields layout, whose views are added straight into a container the caller
 * supplies rather than under a root of their own. inflate adds the layout's views to the parent
 * and then runs bind on that parent, so getRoot returns the container passed in, not a view this
 * class created. bind fetches ten views by id: the card number, CVV, expiration, postal code,
 * country code and mobile number fields, three icons and an explanation text. It fails with a
 * NullPointerException naming the first absent id. The field types are Braintree card form view
 * classes, so each lookup also fixes which class the layout must use under that id.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braintreepayments.cardform.view.CardEditText;
import com.braintreepayments.cardform.view.CountryCodeEditText;
import com.braintreepayments.cardform.view.CvvEditText;
import com.braintreepayments.cardform.view.ExpirationDateEditText;
import com.braintreepayments.cardform.view.MobileNumberEditText;
import com.braintreepayments.cardform.view.PostalCodeEditText;
import com.dravoro.cashier_implementation.R;

public final class BtCardFormFieldsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardEditText btCardFormCardNumber;

  @NonNull
  public final ImageView btCardFormCardNumberIcon;

  @NonNull
  public final CountryCodeEditText btCardFormCountryCode;

  @NonNull
  public final CvvEditText btCardFormCvv;

  @NonNull
  public final ExpirationDateEditText btCardFormExpiration;

  @NonNull
  public final MobileNumberEditText btCardFormMobileNumber;

  @NonNull
  public final TextView btCardFormMobileNumberExplanation;

  @NonNull
  public final ImageView btCardFormMobileNumberIcon;

  @NonNull
  public final PostalCodeEditText btCardFormPostalCode;

  @NonNull
  public final ImageView btCardFormPostalCodeIcon;

  private BtCardFormFieldsBinding(@NonNull View rootView, @NonNull CardEditText btCardFormCardNumber,
      @NonNull ImageView btCardFormCardNumberIcon, @NonNull CountryCodeEditText btCardFormCountryCode,
      @NonNull CvvEditText btCardFormCvv, @NonNull ExpirationDateEditText btCardFormExpiration,
      @NonNull MobileNumberEditText btCardFormMobileNumber,
      @NonNull TextView btCardFormMobileNumberExplanation,
      @NonNull ImageView btCardFormMobileNumberIcon, @NonNull PostalCodeEditText btCardFormPostalCode,
      @NonNull ImageView btCardFormPostalCodeIcon) {
    this.rootView = rootView;
    this.btCardFormCardNumber = btCardFormCardNumber;
    this.btCardFormCardNumberIcon = btCardFormCardNumberIcon;
    this.btCardFormCountryCode = btCardFormCountryCode;
    this.btCardFormCvv = btCardFormCvv;
    this.btCardFormExpiration = btCardFormExpiration;
    this.btCardFormMobileNumber = btCardFormMobileNumber;
    this.btCardFormMobileNumberExplanation = btCardFormMobileNumberExplanation;
    this.btCardFormMobileNumberIcon = btCardFormMobileNumberIcon;
    this.btCardFormPostalCode = btCardFormPostalCode;
    this.btCardFormPostalCodeIcon = btCardFormPostalCodeIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BtCardFormFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so this explicit test fails fast with a message naming
    // the argument, before the inflater or bind could fail less clearly.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // because bind runs on parent, which now contains them.
    inflater.inflate(R.layout.bt_card_form_fields, parent);
    return bind(parent);
  }

  @NonNull
  public static BtCardFormFieldsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it identifies the first view, in this
    // order, that was not found.
    missingId: {
      id = R.id.bt_card_form_card_number;
      // findChildViewById is generic, so a view of another class under this id raises
      // ClassCastException on this assignment instead of the missing-view exception below.
      CardEditText btCardFormCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (btCardFormCardNumber == null) {
        break missingId;
      }

      id = R.id.bt_card_form_card_number_icon;
      ImageView btCardFormCardNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (btCardFormCardNumberIcon == null) {
        break missingId;
      }

      id = R.id.bt_card_form_country_code;
      CountryCodeEditText btCardFormCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (btCardFormCountryCode == null) {
        break missingId;
      }

      id = R.id.bt_card_form_cvv;
      CvvEditText btCardFormCvv = ViewBindings.findChildViewById(rootView, id);
      if (btCardFormCvv == null) {
        break missingId;
      }

      id = R.id.bt_card_form_expiration;
      ExpirationDateEditText btCardFormExpiration = ViewBindings.findChildViewById(rootView, id);
      if (btCardFormExpiration == null) {
        break missingId;
      }

      id = R.id.bt_card_form_mobile_number;
      MobileNumberEditText btCardFormMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (btCardFormMobileNumber == null) {
        break missingId;
      }

      id = R.id.bt_card_form_mobile_number_explanation;
      TextView btCardFormMobileNumberExplanation = ViewBindings.findChildViewById(rootView, id);
      if (btCardFormMobileNumberExplanation == null) {
        break missingId;
      }

      id = R.id.bt_card_form_mobile_number_icon;
      ImageView btCardFormMobileNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (btCardFormMobileNumberIcon == null) {
        break missingId;
      }

      id = R.id.bt_card_form_postal_code;
      PostalCodeEditText btCardFormPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (btCardFormPostalCode == null) {
        break missingId;
      }

      id = R.id.bt_card_form_postal_code_icon;
      ImageView btCardFormPostalCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (btCardFormPostalCodeIcon == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View that contains all ten children is accepted,
      // including a container that also holds other children.
      return new BtCardFormFieldsBinding(rootView, btCardFormCardNumber, btCardFormCardNumberIcon,
          btCardFormCountryCode, btCardFormCvv, btCardFormExpiration, btCardFormMobileNumber,
          btCardFormMobileNumberExplanation, btCardFormMobileNumberIcon, btCardFormPostalCode,
          btCardFormPostalCodeIcon);
    }
    // Runs only when the block was left by break, and resolves the id to its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
