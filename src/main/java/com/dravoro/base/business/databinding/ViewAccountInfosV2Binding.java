/*
 * Wraps an inflated account-info layout and holds direct references to its twenty-three named
 * child views, so callers avoid repeated lookups by id. Control enters through one of the inflate
 * methods, which build the view tree and pass its root to bind, or through bind directly when a
 * tree already exists. bind looks up each child in a fixed order and calls the private constructor
 * only after every lookup succeeds. If a lookup fails, it throws naming the first absent id. Every
 * reference is final and set once in the constructor, so a built binding never changes.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;
import com.dravoro.base.business.widget.account_info_view.MaterialCountryCodeEditText;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.EmailSuffixSuggestView;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ViewAccountInfosV2Binding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type, so getRoot can return it
   * without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is set once by the constructor from a lookup in bind, so none is null
   * after bind returns.
   */
  @NonNull
  public final Button accountBtnEmailConfirmClose;

  @NonNull
  public final EmailSuffixSuggestView accountEmailSuggest;

  @NonNull
  public final MaterialEditText accountEtvBirthday;

  @NonNull
  public final MaterialEditText accountEtvCountry;

  @NonNull
  public final MaterialCountryCodeEditText accountEtvCountrycode;

  @NonNull
  public final MaterialEditText accountEtvEmial;

  @NonNull
  public final MaterialEditText accountEtvFamilyname;

  @NonNull
  public final MaterialEditText accountEtvFirstname;

  @NonNull
  public final EditText accountEtvFocouse;

  @NonNull
  public final MaterialEditText accountEtvPhonenumber;

  @NonNull
  public final MaterialEditText accountEtvTitlename;

  @NonNull
  public final ImageButton accountIbtnBirthday;

  @NonNull
  public final ImageButton accountIbtnCountry;

  @NonNull
  public final ImageButton accountIbtnCountrycode;

  @NonNull
  public final ImageButton accountIbtnTitlename;

  @NonNull
  public final LinearLayout accountLlBirthday;

  @NonNull
  public final LinearLayout accountLlCountry;

  @NonNull
  public final MaterialEditText accountLocFirstName;

  @NonNull
  public final MaterialEditText accountLocLastName;

  @NonNull
  public final FrameLayout accountRlEmailConfirm;

  @NonNull
  public final KTextView accountTvVerified;

  @NonNull
  public final LinearLayout countryCodeLayout;

  @NonNull
  public final RelativeLayout phoneNumberLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor just stores them.
   */
  private ViewAccountInfosV2Binding(@NonNull LinearLayout rootView,
      @NonNull Button accountBtnEmailConfirmClose, @NonNull EmailSuffixSuggestView accountEmailSuggest,
      @NonNull MaterialEditText accountEtvBirthday, @NonNull MaterialEditText accountEtvCountry,
      @NonNull MaterialCountryCodeEditText accountEtvCountrycode,
      @NonNull MaterialEditText accountEtvEmial, @NonNull MaterialEditText accountEtvFamilyname,
      @NonNull MaterialEditText accountEtvFirstname, @NonNull EditText accountEtvFocouse,
      @NonNull MaterialEditText accountEtvPhonenumber, @NonNull MaterialEditText accountEtvTitlename,
      @NonNull ImageButton accountIbtnBirthday, @NonNull ImageButton accountIbtnCountry,
      @NonNull ImageButton accountIbtnCountrycode, @NonNull ImageButton accountIbtnTitlename,
      @NonNull LinearLayout accountLlBirthday, @NonNull LinearLayout accountLlCountry,
      @NonNull MaterialEditText accountLocFirstName, @NonNull MaterialEditText accountLocLastName,
      @NonNull FrameLayout accountRlEmailConfirm, @NonNull KTextView accountTvVerified,
      @NonNull LinearLayout countryCodeLayout, @NonNull RelativeLayout phoneNumberLayout) {
    this.rootView = rootView;
    this.accountBtnEmailConfirmClose = accountBtnEmailConfirmClose;
    this.accountEmailSuggest = accountEmailSuggest;
    this.accountEtvBirthday = accountEtvBirthday;
    this.accountEtvCountry = accountEtvCountry;
    this.accountEtvCountrycode = accountEtvCountrycode;
    this.accountEtvEmial = accountEtvEmial;
    this.accountEtvFamilyname = accountEtvFamilyname;
    this.accountEtvFirstname = accountEtvFirstname;
    this.accountEtvFocouse = accountEtvFocouse;
    this.accountEtvPhonenumber = accountEtvPhonenumber;
    this.accountEtvTitlename = accountEtvTitlename;
    this.accountIbtnBirthday = accountIbtnBirthday;
    this.accountIbtnCountry = accountIbtnCountry;
    this.accountIbtnCountrycode = accountIbtnCountrycode;
    this.accountIbtnTitlename = accountIbtnTitlename;
    this.accountLlBirthday = accountLlBirthday;
    this.accountLlCountry = accountLlCountry;
    this.accountLocFirstName = accountLocFirstName;
    this.accountLocLastName = accountLocLastName;
    this.accountRlEmailConfirm = accountRlEmailConfirm;
    this.accountTvVerified = accountTvVerified;
    this.countryCodeLayout = countryCodeLayout;
    this.phoneNumberLayout = phoneNumberLayout;
  }

  /**
   * Returns the same view that was passed to bind, which is the layout's own top view when the
   * binding was built by inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the new root is not placed anywhere; the caller adds
   * getRoot to a container itself.
   */
  @NonNull
  public static ViewAccountInfosV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountInfosV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while leaving the add to the next step, so bind always receives the layout's own
    // root rather than parent.
    View root = inflater.inflate(R.layout.view_account_infos_v2, parent, false);
    // When attaching, the root is added as the last child of parent before binding, so it stays in
    // parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountInfosV2Binding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the error names the earliest;
      // for example, with both account_etv_birthday and account_etv_country gone, the message ends
      // with id/account_etv_birthday.
      id = R.id.account_btn_email_confirm_close;
      // findChildViewById searches the root's children and their descendants and returns null when
      // nothing matches; the result is assigned to the declared type unchecked, so a view of
      // another class under this id fails with a ClassCastException.
      Button accountBtnEmailConfirmClose = ViewBindings.findChildViewById(rootView, id);
      if (accountBtnEmailConfirmClose == null) {
        break missingId;
      }

      id = R.id.account_email_suggest;
      EmailSuffixSuggestView accountEmailSuggest = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailSuggest == null) {
        break missingId;
      }

      id = R.id.account_etv_birthday;
      MaterialEditText accountEtvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (accountEtvBirthday == null) {
        break missingId;
      }

      id = R.id.account_etv_country;
      MaterialEditText accountEtvCountry = ViewBindings.findChildViewById(rootView, id);
      if (accountEtvCountry == null) {
        break missingId;
      }

      id = R.id.account_etv_countrycode;
      MaterialCountryCodeEditText accountEtvCountrycode = ViewBindings.findChildViewById(rootView, id);
      if (accountEtvCountrycode == null) {
        break missingId;
      }

      id = R.id.account_etv_emial;
      MaterialEditText accountEtvEmial = ViewBindings.findChildViewById(rootView, id);
      if (accountEtvEmial == null) {
        break missingId;
      }

      id = R.id.account_etv_familyname;
      MaterialEditText accountEtvFamilyname = ViewBindings.findChildViewById(rootView, id);
      if (accountEtvFamilyname == null) {
        break missingId;
      }

      id = R.id.account_etv_firstname;
      MaterialEditText accountEtvFirstname = ViewBindings.findChildViewById(rootView, id);
      if (accountEtvFirstname == null) {
        break missingId;
      }

      id = R.id.account_etv_focouse;
      EditText accountEtvFocouse = ViewBindings.findChildViewById(rootView, id);
      if (accountEtvFocouse == null) {
        break missingId;
      }

      id = R.id.account_etv_phonenumber;
      MaterialEditText accountEtvPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (accountEtvPhonenumber == null) {
        break missingId;
      }

      id = R.id.account_etv_titlename;
      MaterialEditText accountEtvTitlename = ViewBindings.findChildViewById(rootView, id);
      if (accountEtvTitlename == null) {
        break missingId;
      }

      id = R.id.account_ibtn_birthday;
      ImageButton accountIbtnBirthday = ViewBindings.findChildViewById(rootView, id);
      if (accountIbtnBirthday == null) {
        break missingId;
      }

      id = R.id.account_ibtn_country;
      ImageButton accountIbtnCountry = ViewBindings.findChildViewById(rootView, id);
      if (accountIbtnCountry == null) {
        break missingId;
      }

      id = R.id.account_ibtn_countrycode;
      ImageButton accountIbtnCountrycode = ViewBindings.findChildViewById(rootView, id);
      if (accountIbtnCountrycode == null) {
        break missingId;
      }

      id = R.id.account_ibtn_titlename;
      ImageButton accountIbtnTitlename = ViewBindings.findChildViewById(rootView, id);
      if (accountIbtnTitlename == null) {
        break missingId;
      }

      id = R.id.account_ll_birthday;
      LinearLayout accountLlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (accountLlBirthday == null) {
        break missingId;
      }

      id = R.id.account_ll_country;
      LinearLayout accountLlCountry = ViewBindings.findChildViewById(rootView, id);
      if (accountLlCountry == null) {
        break missingId;
      }

      id = R.id.account_loc_first_name;
      MaterialEditText accountLocFirstName = ViewBindings.findChildViewById(rootView, id);
      if (accountLocFirstName == null) {
        break missingId;
      }

      id = R.id.account_loc_last_name;
      MaterialEditText accountLocLastName = ViewBindings.findChildViewById(rootView, id);
      if (accountLocLastName == null) {
        break missingId;
      }

      id = R.id.account_rl_email_confirm;
      FrameLayout accountRlEmailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (accountRlEmailConfirm == null) {
        break missingId;
      }

      id = R.id.account_tv_verified;
      KTextView accountTvVerified = ViewBindings.findChildViewById(rootView, id);
      if (accountTvVerified == null) {
        break missingId;
      }

      id = R.id.country_code_layout;
      LinearLayout countryCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeLayout == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-three children were found.
      id = R.id.phone_number_layout;
      RelativeLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a LinearLayout,
      // even after every child was found.
      return new ViewAccountInfosV2Binding((LinearLayout) rootView, accountBtnEmailConfirmClose,
          accountEmailSuggest, accountEtvBirthday, accountEtvCountry, accountEtvCountrycode,
          accountEtvEmial, accountEtvFamilyname, accountEtvFirstname, accountEtvFocouse,
          accountEtvPhonenumber, accountEtvTitlename, accountIbtnBirthday, accountIbtnCountry,
          accountIbtnCountrycode, accountIbtnTitlename, accountLlBirthday, accountLlCountry,
          accountLocFirstName, accountLocLastName, accountRlEmailConfirm, accountTvVerified,
          countryCodeLayout, phoneNumberLayout);
    }
    // Reached only through a break, so id still holds the value assigned just before the failed
    // lookup; getResourceName turns it into the readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that resource name, thrown as an unchecked
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
