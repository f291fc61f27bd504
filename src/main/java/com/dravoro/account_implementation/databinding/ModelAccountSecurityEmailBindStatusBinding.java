/*
 * Holds typed references to the views of the email bind-status layout, so callers do not need to
 * look them up by id. Either inflate overload builds the view tree and passes it to bind. bind
 * finds each required child, fails on the first one that is absent, and only then calls the
 * private constructor, so every instance has all fields set. The object keeps no other state: its
 * fields are final and point at views owned by the inflated tree.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

public final class ModelAccountSecurityEmailBindStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout doLinkFl;

  @NonNull
  public final TextView doLinkTv;

  @NonNull
  public final ConstraintLayout emailCl;

  @NonNull
  public final TextView emailPromptTv;

  @NonNull
  public final TextView emailTitleTv;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView rightArrowIv;

  /**
   * Not looked up by id: bind assigns it the root view itself, so it is always the same object as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout rootCl;

  @NonNull
  public final TextView verifyTv;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null.
   */
  private ModelAccountSecurityEmailBindStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout doLinkFl, @NonNull TextView doLinkTv,
      @NonNull ConstraintLayout emailCl, @NonNull TextView emailPromptTv,
      @NonNull TextView emailTitleTv, @NonNull TextView emailTv, @NonNull ImageView iconIv,
      @NonNull ImageView rightArrowIv, @NonNull ConstraintLayout rootCl,
      @NonNull TextView verifyTv) {
    this.rootView = rootView;
    this.doLinkFl = doLinkFl;
    this.doLinkTv = doLinkTv;
    this.emailCl = emailCl;
    this.emailPromptTv = emailPromptTv;
    this.emailTitleTv = emailTitleTv;
    this.emailTv = emailTv;
    this.iconIv = iconIv;
    this.rightArrowIv = rightArrowIv;
    this.rootCl = rootCl;
    this.verifyTv = verifyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAccountSecurityEmailBindStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the new tree gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAccountSecurityEmailBindStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so root is the layout's own root rather than parent, and
    // parent only supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.model_account_security_email_bind_status, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAccountSecurityEmailBindStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in "id" for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order. For example, if doLinkFl and doLinkTv are found but
      // emailCl is not, id still holds R.id.emailCl when the block is left, so the error names
      // emailCl and no later id is searched.
      id = R.id.doLinkFl;
      FrameLayout doLinkFl = ViewBindings.findChildViewById(rootView, id);
      if (doLinkFl == null) {
        break missingId;
      }

      id = R.id.doLinkTv;
      TextView doLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (doLinkTv == null) {
        break missingId;
      }

      id = R.id.emailCl;
      ConstraintLayout emailCl = ViewBindings.findChildViewById(rootView, id);
      if (emailCl == null) {
        break missingId;
      }

      id = R.id.emailPromptTv;
      TextView emailPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (emailPromptTv == null) {
        break missingId;
      }

      id = R.id.emailTitleTv;
      TextView emailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTitleTv == null) {
        break missingId;
      }

      id = R.id.emailTv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.rightArrowIv;
      ImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      // The root is taken by cast rather than searched among children. A root that is not a
      // ConstraintLayout throws ClassCastException here, before verifyTv is looked up.
      ConstraintLayout rootCl = (ConstraintLayout) rootView;

      id = R.id.verifyTv;
      TextView verifyTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyTv == null) {
        break missingId;
      }

      // Reached only after all nine child lookups succeed.
      return new ModelAccountSecurityEmailBindStatusBinding((ConstraintLayout) rootView, doLinkFl,
          doLinkTv, emailCl, emailPromptTv, emailTitleTv, emailTv, iconIv, rightArrowIv, rootCl,
          verifyTv);
    }
    // Converts the integer id left by the failed lookup into its resource name, so the message
    // shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between the layout and this binding surfaces here, when bind is called, rather
    // than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
