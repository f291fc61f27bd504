/*
 * Binds the model_claim_user_info layout to typed fields: a LinearLayout root, an
 * EmailSuffixSuggestView, four MaterialEditText fields and an ImageButton. inflate builds the tree
 * and hands it to bind. bind walks six ids in order and constructs the binding only after all of
 * them are found. The first absent id ends the walk with a NullPointerException naming it, so a
 * partly matching layout yields no instance.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.EmailSuffixSuggestView;
import com.ralvonex.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ModelClaimUserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * If the view under account_email_suggest is not an EmailSuffixSuggestView, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final EmailSuffixSuggestView accountEmailSuggest;

  /**
   * Each of the four MaterialEditText fields comes from its own id. They are looked up in this
   * order: emial, familyname, firstname, titlename.
   */
  @NonNull
  public final MaterialEditText accountEtvEmial;

  @NonNull
  public final MaterialEditText accountEtvFamilyname;

  @NonNull
  public final MaterialEditText accountEtvFirstname;

  @NonNull
  public final MaterialEditText accountEtvTitlename;

  @NonNull
  public final ImageButton accountIbtnTitlename;

  public ModelClaimUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EmailSuffixSuggestView accountEmailSuggest,
      @NonNull MaterialEditText accountEtvEmial,
      @NonNull MaterialEditText accountEtvFamilyname,
      @NonNull MaterialEditText accountEtvFirstname,
      @NonNull MaterialEditText accountEtvTitlename,
      @NonNull ImageButton accountIbtnTitlename) {
    this.rootView = rootView;
    this.accountEmailSuggest = accountEmailSuggest;
    this.accountEtvEmial = accountEtvEmial;
    this.accountEtvFamilyname = accountEtvFamilyname;
    this.accountEtvFirstname = accountEtvFirstname;
    this.accountEtvTitlename = accountEtvTitlename;
    this.accountIbtnTitlename = accountIbtnTitlename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelClaimUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelClaimUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so passing attachToParent true with
    // a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.model_claim_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelClaimUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // All six lookups share one id variable. For example, if the first three are found and
    // account_etv_firstname is missing, the break leaves id on R.id.account_etv_firstname, and the
    // remaining ids are never searched.
    missingId: {
      id = R.id.account_email_suggest;
      EmailSuffixSuggestView accountEmailSuggest = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailSuggest == null) {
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

      id = R.id.account_etv_titlename;
      MaterialEditText accountEtvTitlename = ViewBindings.findChildViewById(rootView, id);
      if (accountEtvTitlename == null) {
        break missingId;
      }

      id = R.id.account_ibtn_titlename;
      ImageButton accountIbtnTitlename = ViewBindings.findChildViewById(rootView, id);
      if (accountIbtnTitlename == null) {
        break missingId;
      }

      return new ModelClaimUserInfoBinding((LinearLayout) rootView, accountEmailSuggest,
          accountEtvEmial, accountEtvFamilyname, accountEtvFirstname, accountEtvTitlename,
          accountIbtnTitlename);
    }
    // getResourceName turns the int id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
