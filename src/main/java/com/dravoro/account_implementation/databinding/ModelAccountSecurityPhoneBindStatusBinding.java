/*
 * Binds the views of the phone bind-status layout to typed fields. inflate creates the tree and
 * delegates to bind. bind searches for seven children in a fixed order, stops at the first absent
 * one and throws with its resource name; otherwise it casts the root and calls the private
 * constructor. Instances are immutable holders of views owned by the inflated tree.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

public final class ModelAccountSecurityPhoneBindStatusBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, not a child found by lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final FrameLayout doLinkFl;

  @NonNull
  public final TextView doLinkTv;

  @NonNull
  public final ImageView iconIv;

  /**
   * Typed as LinearLayout. The typed assignment in bind checks this, so a view of another class
   * under R.id.phoneCl fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout phoneCl;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final TextView phoneTitleTv;

  private ModelAccountSecurityPhoneBindStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeTv, @NonNull FrameLayout doLinkFl, @NonNull TextView doLinkTv,
      @NonNull ImageView iconIv, @NonNull LinearLayout phoneCl, @NonNull TextView phoneNumberTv,
      @NonNull TextView phoneTitleTv) {
    this.rootView = rootView;
    this.changeTv = changeTv;
    this.doLinkFl = doLinkFl;
    this.doLinkTv = doLinkTv;
    this.iconIv = iconIv;
    this.phoneCl = phoneCl;
    this.phoneNumberTv = phoneNumberTv;
    this.phoneTitleTv = phoneTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAccountSecurityPhoneBindStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAccountSecurityPhoneBindStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, because attaching is done by addView below. An
    // attachToParent of true with a null parent fails there.
    View root = inflater.inflate(R.layout.model_account_security_phone_bind_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAccountSecurityPhoneBindStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in "id" for the error below.
    int id;
    missingId: {
      // The order matters only for the error: if changeTv is present and doLinkFl is absent, the
      // message names doLinkFl even when later views are missing too.
      id = R.id.changeTv;
      TextView changeTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTv == null) {
        break missingId;
      }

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

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.phoneCl;
      LinearLayout phoneCl = ViewBindings.findChildViewById(rootView, id);
      if (phoneCl == null) {
        break missingId;
      }

      id = R.id.phoneNumberTv;
      TextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.phoneTitleTv;
      TextView phoneTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitleTv == null) {
        break missingId;
      }

      // All seven children were found at this point. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ModelAccountSecurityPhoneBindStatusBinding((ConstraintLayout) rootView, changeTv,
          doLinkFl, doLinkTv, iconIv, phoneCl, phoneNumberTv, phoneTitleTv);
    }
    // Reached only through break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
