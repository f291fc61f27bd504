/*
 * Binds the password check step of account deletion. Its ConstraintLayout root holds a title, a
 * description, a MaterialEditText with an EditTextInputLayout, and a next-step text with a
 * RelativeLayout container. inflate feeds bind, which resolves six ids in order. bind either
 * returns the populated instance or throws, naming the first id that is missing.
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
import com.dravoro.widget.EditTextInputLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentAccountDeletePasswordVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final RelativeLayout nextStepContainer;

  /**
   * The password field is found by id anywhere below the root, so it may sit inside
   * passwordContainer; the two are bound and checked separately.
   */
  @NonNull
  public final MaterialEditText password;

  @NonNull
  public final EditTextInputLayout passwordContainer;

  @NonNull
  public final TextView title;

  private FragmentAccountDeletePasswordVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView nextStep,
      @NonNull RelativeLayout nextStepContainer, @NonNull MaterialEditText password,
      @NonNull EditTextInputLayout passwordContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.nextStep = nextStep;
    this.nextStepContainer = nextStepContainer;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDeletePasswordVerifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDeletePasswordVerifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root, not the parent. The parent,
    // when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_account_delete_password_verify, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDeletePasswordVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups follow the fixed order description, next_step, next_step_container, password,
    // password_container, title. Example: with password missing, the three before it succeed, the
    // block breaks at password, and password_container and title are never searched.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.next_step_container;
      RelativeLayout nextStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextStepContainer == null) {
        break missingId;
      }

      id = R.id.password;
      MaterialEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_container;
      EditTextInputLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new FragmentAccountDeletePasswordVerifyBinding((ConstraintLayout) rootView, description,
          nextStep, nextStepContainer, password, passwordContainer, title);
    }
    // id holds the failed lookup's value at this point, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
