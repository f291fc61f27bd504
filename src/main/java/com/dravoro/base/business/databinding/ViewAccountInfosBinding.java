/*
 * Wraps the view tree of the view_account_infos layout: a LinearLayout root and eighteen named
 * descendants, among them text fields, image buttons, nested layouts and custom widgets from this
 * app and the MaterialEditText library. Either inflate overload builds the tree and hands it to
 * bind, which looks the views up one by one in a fixed order and passes them all to the private
 * constructor. If any lookup returns null, bind stops there and throws a NullPointerException
 * naming that view's resource ID, so a holder exists only when every field is set.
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

public final class ViewAccountInfosBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button accountBtnEmailConfirmClose;

  /**
   * A custom view type; bind casts the found view to it, so the layout must declare a view of this
   * type under this ID.
   */
  @NonNull
  public final EmailSuffixSuggestView accountEmailSuggest;

  @NonNull
  public final MaterialEditText accountEtvCountry;

  /**
   * A custom view type from this module's account_info_view package; the view declared in the
   * layout must match it, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialCountryCodeEditText accountEtvCountrycode;

  @NonNull
  public final MaterialEditText accountEtvEmial;

  @NonNull
  public final MaterialEditText accountEtvFamilyname;

  @NonNull
  public final MaterialEditText accountEtvFirstname;

  /**
   * Bound as a plain EditText, while the other account_etv fields use MaterialEditText or
   * MaterialCountryCodeEditText.
   */
  @NonNull
  public final EditText accountEtvFocouse;

  @NonNull
  public final MaterialEditText accountEtvPhonenumber;

  @NonNull
  public final MaterialEditText accountEtvTitlename;

  @NonNull
  public final ImageButton accountIbtnCountry;

  @NonNull
  public final ImageButton accountIbtnCountrycode;

  @NonNull
  public final ImageButton accountIbtnTitlename;

  @NonNull
  public final LinearLayout accountLlCountry;

  /**
   * Typed as FrameLayout; the found view is cast to this type on assignment in bind.
   */
  @NonNull
  public final FrameLayout accountRlEmailConfirm;

  @NonNull
  public final KTextView accountTvVerified;

  @NonNull
  public final LinearLayout countryCodeLayout;

  @NonNull
  public final RelativeLayout phoneNumberLayout;

  /**
   * Private, so bind is the only way to build one; it stores every reference as given and does no
   * checks of its own, relying on bind having rejected nulls.
   */
  private ViewAccountInfosBinding(@NonNull LinearLayout rootView,
      @NonNull Button accountBtnEmailConfirmClose,
      @NonNull EmailSuffixSuggestView accountEmailSuggest,
      @NonNull MaterialEditText accountEtvCountry,
      @NonNull MaterialCountryCodeEditText accountEtvCountrycode,
      @NonNull MaterialEditText accountEtvEmial, @NonNull MaterialEditText accountEtvFamilyname,
      @NonNull MaterialEditText accountEtvFirstname, @NonNull EditText accountEtvFocouse,
      @NonNull MaterialEditText accountEtvPhonenumber,
      @NonNull MaterialEditText accountEtvTitlename, @NonNull ImageButton accountIbtnCountry,
      @NonNull ImageButton accountIbtnCountrycode, @NonNull ImageButton accountIbtnTitlename,
      @NonNull LinearLayout accountLlCountry, @NonNull FrameLayout accountRlEmailConfirm,
      @NonNull KTextView accountTvVerified, @NonNull LinearLayout countryCodeLayout,
      @NonNull RelativeLayout phoneNumberLayout) {
    this.rootView = rootView;
    this.accountBtnEmailConfirmClose = accountBtnEmailConfirmClose;
    this.accountEmailSuggest = accountEmailSuggest;
    this.accountEtvCountry = accountEtvCountry;
    this.accountEtvCountrycode = accountEtvCountrycode;
    this.accountEtvEmial = accountEtvEmial;
    this.accountEtvFamilyname = accountEtvFamilyname;
    this.accountEtvFirstname = accountEtvFirstname;
    this.accountEtvFocouse = accountEtvFocouse;
    this.accountEtvPhonenumber = accountEtvPhonenumber;
    this.accountEtvTitlename = accountEtvTitlename;
    this.accountIbtnCountry = accountIbtnCountry;
    this.accountIbtnCountrycode = accountIbtnCountrycode;
    this.accountIbtnTitlename = accountIbtnTitlename;
    this.accountLlCountry = accountLlCountry;
    this.accountRlEmailConfirm = accountRlEmailConfirm;
    this.accountTvVerified = accountTvVerified;
    this.countryCodeLayout = countryCodeLayout;
    this.phoneNumberLayout = phoneNumberLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountInfosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root's layout params from the
    // layout are not applied and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent, if given, only supplies layout params.
    // Attaching is done by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_account_infos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountInfosBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, and id is reassigned before each one, so
      // at a break it names the first missing view. For example, if account_etv_country is absent,
      // the two views before it were found and id is R.id.account_etv_country.
      id = R.id.account_btn_email_confirm_close;
      // findChildViewById is generic, so its result is cast to the declared type here; a view of
      // another class under this ID throws ClassCastException instead of reaching the null check.
      Button accountBtnEmailConfirmClose = ViewBindings.findChildViewById(rootView, id);
      if (accountBtnEmailConfirmClose == null) {
        break missingId;
      }

      id = R.id.account_email_suggest;
      EmailSuffixSuggestView accountEmailSuggest = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailSuggest == null) {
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

      id = R.id.account_ll_country;
      LinearLayout accountLlCountry = ViewBindings.findChildViewById(rootView, id);
      if (accountLlCountry == null) {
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

      id = R.id.phone_number_layout;
      RelativeLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast requires the bound view to be a
      // LinearLayout, matching getRoot's return type.
      return new ViewAccountInfosBinding((LinearLayout) rootView, accountBtnEmailConfirmClose,
          accountEmailSuggest, accountEtvCountry, accountEtvCountrycode, accountEtvEmial,
          accountEtvFamilyname, accountEtvFirstname, accountEtvFocouse, accountEtvPhonenumber,
          accountEtvTitlename, accountIbtnCountry, accountIbtnCountrycode, accountIbtnTitlename,
          accountLlCountry, accountRlEmailConfirm, accountTvVerified, countryCodeLayout,
          phoneNumberLayout);
    }
    // Reached only through a break, so id holds the missing view's ID, and getResourceName turns
    // it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
