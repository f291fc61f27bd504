/*
 * Binds the activity_forget_pwd_verify_order layout to typed final fields, so callers can reach
 * its thirteen required child views without looking them up again. Either inflate overload builds
 * the view tree and passes it to bind. bind can also be called alone on a tree that is already
 * inflated. bind looks up each child by id in a fixed order and only then calls the private
 * constructor. If any child is absent, no binding is made and a NullPointerException names the
 * first missing id, while getRoot hands back the ConstraintLayout root.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.widget.EditTextInputLayout;
import com.dravoro.widget.VerifyInputView;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * The constructor is private, so instances come only from bind. Every view field is final and set
 * once, so a binding keeps pointing at the same view tree for its whole life.
 */
public final class ActivityForgetPwdVerifyOrderBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to ConstraintLayout, so a layout whose root is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialEditText confirmPasswordEt;

  @NonNull
  public final RelativeLayout confirmRl;

  @NonNull
  public final TextView confirmTv;

  /**
   * The two EditTextInputLayout fields differ only by the ids editTextInputLayout1 and
   * editTextInputLayout2. Nothing in this class ties either one to a particular input.
   */
  @NonNull
  public final EditTextInputLayout editTextInputLayout1;

  @NonNull
  public final EditTextInputLayout editTextInputLayout2;

  @NonNull
  public final VerifyInputView emailVerifyInputView;

  @NonNull
  public final TextView firstNameTagTv;

  @NonNull
  public final TextView headerDescriptionTv;

  @NonNull
  public final VerifyInputView nameVerifyInputView;

  @NonNull
  public final TextView orderEmailTagTv;

  @NonNull
  public final MaterialEditText passwordEt;

  @NonNull
  public final TextView passwordTagTv;

  @NonNull
  public final DravoroTitleView titleView;

  private ActivityForgetPwdVerifyOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialEditText confirmPasswordEt, @NonNull RelativeLayout confirmRl,
      @NonNull TextView confirmTv, @NonNull EditTextInputLayout editTextInputLayout1,
      @NonNull EditTextInputLayout editTextInputLayout2, @NonNull VerifyInputView emailVerifyInputView,
      @NonNull TextView firstNameTagTv, @NonNull TextView headerDescriptionTv,
      @NonNull VerifyInputView nameVerifyInputView, @NonNull TextView orderEmailTagTv,
      @NonNull MaterialEditText passwordEt, @NonNull TextView passwordTagTv,
      @NonNull DravoroTitleView titleView) {
    this.rootView = rootView;
    this.confirmPasswordEt = confirmPasswordEt;
    this.confirmRl = confirmRl;
    this.confirmTv = confirmTv;
    this.editTextInputLayout1 = editTextInputLayout1;
    this.editTextInputLayout2 = editTextInputLayout2;
    this.emailVerifyInputView = emailVerifyInputView;
    this.firstNameTagTv = firstNameTagTv;
    this.headerDescriptionTv = headerDescriptionTv;
    this.nameVerifyInputView = nameVerifyInputView;
    this.orderEmailTagTv = orderEmailTagTv;
    this.passwordEt = passwordEt;
    this.passwordTagTv = passwordTagTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, narrowing the plain View that the ViewBinding
    // interface declares.
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdVerifyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdVerifyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attach is
    // always false here. When attaching is asked for, it is done by the addView call below.
    View root = inflater.inflate(R.layout.activity_forget_pwd_verify_order, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so with attachToParent true the returned binding's root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdVerifyOrderBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Each lookup sets id just before the call, so after a break id still holds the id being
    // looked up. Lookups go in field order, and only the first missing view is reported even if
    // several are absent.
    missingId: {
      id = R.id.confirmPasswordEt;
      // findChildViewById searches below rootView, not rootView itself. It returns null when the
      // id is absent or rootView is not a ViewGroup.
      MaterialEditText confirmPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEt == null) {
        break missingId;
      }

      id = R.id.confirmRl;
      RelativeLayout confirmRl = ViewBindings.findChildViewById(rootView, id);
      if (confirmRl == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.editTextInputLayout1;
      EditTextInputLayout editTextInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLayout1 == null) {
        break missingId;
      }

      id = R.id.editTextInputLayout2;
      EditTextInputLayout editTextInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLayout2 == null) {
        break missingId;
      }

      id = R.id.emailVerifyInputView;
      VerifyInputView emailVerifyInputView = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyInputView == null) {
        break missingId;
      }

      id = R.id.firstNameTagTv;
      TextView firstNameTagTv = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTagTv == null) {
        break missingId;
      }

      id = R.id.headerDescriptionTv;
      TextView headerDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (headerDescriptionTv == null) {
        break missingId;
      }

      id = R.id.nameVerifyInputView;
      VerifyInputView nameVerifyInputView = ViewBindings.findChildViewById(rootView, id);
      if (nameVerifyInputView == null) {
        break missingId;
      }

      id = R.id.orderEmailTagTv;
      TextView orderEmailTagTv = ViewBindings.findChildViewById(rootView, id);
      if (orderEmailTagTv == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      MaterialEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.passwordTagTv;
      TextView passwordTagTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordTagTv == null) {
        break missingId;
      }

      id = R.id.titleView;
      DravoroTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views. This cast is the one place
      // the root's type is checked.
      return new ActivityForgetPwdVerifyOrderBinding((ConstraintLayout) rootView, confirmPasswordEt,
          confirmRl, confirmTv, editTextInputLayout1, editTextInputLayout2, emailVerifyInputView,
          firstNameTagTv, headerDescriptionTv, nameVerifyInputView, orderEmailTagTv, passwordEt,
          passwordTagTv, titleView);
    }
    // Worked case: if confirmRl is absent, the first lookup succeeds and the second breaks out
    // with id equal to R.id.confirmRl. getResourceName then turns that id into a package-qualified
    // name ending in id/confirmRl for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
