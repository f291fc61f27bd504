/*
 * Gives typed access to the views of the activity_account_security_link_check_password layout.
 * These are the page title and description texts, a password field with an EditTextInputLayout, a
 * confirm row with its text, and the DravoroTitleView title bar. inflate turns the layout into
 * views and hands the root to bind. bind resolves the seven required IDs in turn, returning a
 * holder whose fields are all non-null or throwing with the first missing ID.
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
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Instances exist only through bind, so code reading passwordEt or confirmRl needs no null check.
 */
public final class ActivityAccountSecurityLinkCheckPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout confirmRl;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final EditTextInputLayout editTextInputLayout2;

  @NonNull
  public final TextView pageDescriptionTv;

  @NonNull
  public final TextView pageTitleTv;

  @NonNull
  public final MaterialEditText passwordEt;

  @NonNull
  public final DravoroTitleView titleView;

  private ActivityAccountSecurityLinkCheckPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout confirmRl, @NonNull TextView confirmTv,
      @NonNull EditTextInputLayout editTextInputLayout2, @NonNull TextView pageDescriptionTv,
      @NonNull TextView pageTitleTv, @NonNull MaterialEditText passwordEt,
      @NonNull DravoroTitleView titleView) {
    this.rootView = rootView;
    this.confirmRl = confirmRl;
    this.confirmTv = confirmTv;
    this.editTextInputLayout2 = editTextInputLayout2;
    this.pageDescriptionTv = pageDescriptionTv;
    this.pageTitleTv = pageTitleTv;
    this.passwordEt = passwordEt;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityLinkCheckPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and false, which yields a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityLinkCheckPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand instead of being passed to the inflater, so bind always
    // gets the layout root. With true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_security_link_check_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityLinkCheckPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the ID in id before the lookup, so a break leaves id pointing at the view
      // that was not found. With confirmRl and confirmTv present but editTextInputLayout2 absent,
      // the thrown message names editTextInputLayout2 and the last four IDs are not searched.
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

      id = R.id.editTextInputLayout2;
      EditTextInputLayout editTextInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLayout2 == null) {
        break missingId;
      }

      id = R.id.pageDescriptionTv;
      TextView pageDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (pageDescriptionTv == null) {
        break missingId;
      }

      id = R.id.pageTitleTv;
      TextView pageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleTv == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      MaterialEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.titleView;
      DravoroTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven views are found, so a different
      // root type ends in ClassCastException rather than the missing-view exception.
      return new ActivityAccountSecurityLinkCheckPasswordBinding((ConstraintLayout) rootView, confirmRl,
          confirmTv, editTextInputLayout2, pageDescriptionTv, pageTitleTv, passwordEt, titleView);
    }
    // Reached only by a break. The resource name makes the error show the view's ID name instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
