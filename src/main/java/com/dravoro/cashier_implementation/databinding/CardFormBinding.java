/*
 * Binds the card_form layout, which is inflated directly into a caller's container, and that
 * container then serves as the binding's root. It combines the card number, cardholder name and
 * CVV editors from this module's kcardform package with Braintree's expiration, postal code,
 * country code and mobile number views. It also holds an explanation text and a view kept as
 * mDisable. inflate requires a parent, adds the views to it and binds the parent. bind checks nine
 * ids in a fixed order and throws a NullPointerException naming the first one not found.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braintreepayments.cardform.view.ExpirationDateEditText;
import com.braintreepayments.cardform.view.PostalCodeEditText;
import com.dravoro.cashier_implementation.R;
import com.dravoro.cashier_implementation.kcardform.CardEditText;
import com.dravoro.cashier_implementation.kcardform.CardholderNameEditText;
import com.braintreepayments.cardform.view.CountryCodeEditText;
import com.dravoro.cashier_implementation.kcardform.CvvEditText;
import com.braintreepayments.cardform.view.MobileNumberEditText;

public final class CardFormBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardEditText btCardFormCardNumber;

  @NonNull
  public final CardholderNameEditText btCardFormCardholderName;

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
  public final PostalCodeEditText btCardFormPostalCode;

  @NonNull
  public final View mDisable;

  private CardFormBinding(@NonNull View rootView, @NonNull CardEditText btCardFormCardNumber,
      @NonNull CardholderNameEditText btCardFormCardholderName,
      @NonNull CountryCodeEditText btCardFormCountryCode, @NonNull CvvEditText btCardFormCvv,
      @NonNull ExpirationDateEditText btCardFormExpiration,
      @NonNull MobileNumberEditText btCardFormMobileNumber,
      @NonNull TextView btCardFormMobileNumberExplanation,
      @NonNull PostalCodeEditText btCardFormPostalCode, @NonNull View mDisable) {
    this.rootView = rootView;
    this.btCardFormCardNumber = btCardFormCardNumber;
    this.btCardFormCardholderName = btCardFormCardholderName;
    this.btCardFormCountryCode = btCardFormCountryCode;
    this.btCardFormCvv = btCardFormCvv;
    this.btCardFormExpiration = btCardFormExpiration;
    this.btCardFormMobileNumber = btCardFormMobileNumber;
    this.btCardFormMobileNumberExplanation = btCardFormMobileNumberExplanation;
    this.btCardFormPostalCode = btCardFormPostalCode;
    this.mDisable = mDisable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is only an annotation; a null parent would otherwise
    // fail inside the inflater or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent and no attach flag adds the layout's views to parent, which
    // is why parent, not the return value, is bound next.
    inflater.inflate(R.layout.card_form, parent);
    return bind(parent);
  }

  @NonNull
  public static CardFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it at the missing view.
    // When several are missing, the earliest in this order is reported.
    missingId: {
      id = R.id.bt_card_form_card_number;
      CardEditText btCardFormCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (btCardFormCardNumber == null) {
        break missingId;
      }

      id = R.id.bt_card_form_cardholder_name;
      // A view found under this id but of another class raises ClassCastException on this
      // assignment, not the missing-view NullPointerException.
      CardholderNameEditText btCardFormCardholderName = ViewBindings.findChildViewById(rootView, id);
      if (btCardFormCardholderName == null) {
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

      id = R.id.bt_card_form_postal_code;
      PostalCodeEditText btCardFormPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (btCardFormPostalCode == null) {
        break missingId;
      }

      id = R.id.mDisable;
      View mDisable = ViewBindings.findChildViewById(rootView, id);
      if (mDisable == null) {
        break missingId;
      }

      // The root is passed uncast, so bind accepts any View that contains all nine children.
      return new CardFormBinding(rootView, btCardFormCardNumber, btCardFormCardholderName,
          btCardFormCountryCode, btCardFormCvv, btCardFormExpiration, btCardFormMobileNumber,
          btCardFormMobileNumberExplanation, btCardFormPostalCode, mDisable);
    }
    // Runs only after a break; getResourceName converts the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
