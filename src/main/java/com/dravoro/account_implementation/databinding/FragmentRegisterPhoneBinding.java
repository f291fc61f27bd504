/*
 * Maps the phone registration layout onto eleven typed child views plus its ConstraintLayout root.
 * inflate creates the view tree, and bind resolves each child by id in declaration order. bind
 * stops at the first absent child and throws a NullPointerException carrying its resource name. On
 * success every field is non-null for the life of the binding.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base.business.widget.terms_view.SpecialTermsView;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.EditTextInputLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentRegisterPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditTextInputLayout editTextInputLayout1;

  @NonNull
  public final TextView goSignWithEmailTv;

  /**
   * Typed as plain View, so the lookup for this id accepts any view class without a cast failure.
   */
  @NonNull
  public final View mobileBottomLineView;

  @NonNull
  public final RelativeLayout nextStepRl;

  @NonNull
  public final TextView nextStepTv;

  @NonNull
  public final KTextView pageCategoryTv;

  @NonNull
  public final LinearLayout phoneCountryCodeLl;

  @NonNull
  public final TextView phoneCountryCodeTv;

  @NonNull
  public final MaterialEditText phoneEt;

  @NonNull
  public final LinearLayout phoneLl;

  @NonNull
  public final SpecialTermsView specialTermsView;

  /**
   * bind is the only caller, and it passes each view only after its non-null check.
   */
  private FragmentRegisterPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditTextInputLayout editTextInputLayout1, @NonNull TextView goSignWithEmailTv,
      @NonNull View mobileBottomLineView, @NonNull RelativeLayout nextStepRl,
      @NonNull TextView nextStepTv, @NonNull KTextView pageCategoryTv,
      @NonNull LinearLayout phoneCountryCodeLl, @NonNull TextView phoneCountryCodeTv,
      @NonNull MaterialEditText phoneEt, @NonNull LinearLayout phoneLl,
      @NonNull SpecialTermsView specialTermsView) {
    this.rootView = rootView;
    this.editTextInputLayout1 = editTextInputLayout1;
    this.goSignWithEmailTv = goSignWithEmailTv;
    this.mobileBottomLineView = mobileBottomLineView;
    this.nextStepRl = nextStepRl;
    this.nextStepTv = nextStepTv;
    this.pageCategoryTv = pageCategoryTv;
    this.phoneCountryCodeLl = phoneCountryCodeLl;
    this.phoneCountryCodeTv = phoneCountryCodeTv;
    this.phoneEt = phoneEt;
    this.phoneLl = phoneLl;
    this.specialTermsView = specialTermsView;
  }

  /**
   * Returns the same ConstraintLayout passed to bind, typed narrower than ViewBinding's View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root is detached and
   * the caller must add it to a container.
   */
  @NonNull
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return
    // parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_register_phone, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this addView call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPhoneBinding bind(@NonNull View rootView) {
    // The id of the first required child that is missing ends up in the exception.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are missing.
      // With both phoneEt and phoneLl absent, the block stops at phoneEt first and the message
      // names that one.
      id = R.id.editTextInputLayout1;
      EditTextInputLayout editTextInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLayout1 == null) {
        break missingId;
      }

      id = R.id.goSignWithEmailTv;
      TextView goSignWithEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (goSignWithEmailTv == null) {
        break missingId;
      }

      id = R.id.mobileBottomLineView;
      View mobileBottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (mobileBottomLineView == null) {
        break missingId;
      }

      id = R.id.nextStepRl;
      RelativeLayout nextStepRl = ViewBindings.findChildViewById(rootView, id);
      if (nextStepRl == null) {
        break missingId;
      }

      id = R.id.nextStepTv;
      TextView nextStepTv = ViewBindings.findChildViewById(rootView, id);
      if (nextStepTv == null) {
        break missingId;
      }

      id = R.id.pageCategoryTv;
      KTextView pageCategoryTv = ViewBindings.findChildViewById(rootView, id);
      if (pageCategoryTv == null) {
        break missingId;
      }

      id = R.id.phoneCountryCodeLl;
      LinearLayout phoneCountryCodeLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneCountryCodeLl == null) {
        break missingId;
      }

      id = R.id.phoneCountryCodeTv;
      TextView phoneCountryCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneCountryCodeTv == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      MaterialEditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phoneLl;
      LinearLayout phoneLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneLl == null) {
        break missingId;
      }

      // This is the last required child; reaching the return below means all eleven lookups
      // succeeded.
      id = R.id.specialTermsView;
      SpecialTermsView specialTermsView = ViewBindings.findChildViewById(rootView, id);
      if (specialTermsView == null) {
        break missingId;
      }

      return new FragmentRegisterPhoneBinding((ConstraintLayout) rootView, editTextInputLayout1,
          goSignWithEmailTv, mobileBottomLineView, nextStepRl, nextStepTv, pageCategoryTv,
          phoneCountryCodeLl, phoneCountryCodeTv, phoneEt, phoneLl, specialTermsView);
    }
    // getResourceName gives the package-qualified name in the form package:type/entry, so the
    // message points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
