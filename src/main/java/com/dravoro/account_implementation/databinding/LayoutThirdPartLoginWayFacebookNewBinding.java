/*
 * Binds a login-option row with three named children, an ImageView, a FrameLayout and a TextView,
 * under a ConstraintLayout root. inflate builds the tree and passes the root to bind. bind
 * resolves ivLast, logoFl and name in that order and returns a holder only when all three exist;
 * otherwise it throws with the first missing id's resource name. The other login-option bindings
 * in this package look up the same three ids, each against its own layout.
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

public final class LayoutThirdPartLoginWayFacebookNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final FrameLayout logoFl;

  @NonNull
  public final TextView name;

  private LayoutThirdPartLoginWayFacebookNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLast, @NonNull FrameLayout logoFl, @NonNull TextView name) {
    this.rootView = rootView;
    this.ivLast = ivLast;
    this.logoFl = logoFl;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThirdPartLoginWayFacebookNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThirdPartLoginWayFacebookNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout parameters; attaching is done by addView so bind receives
    // the layout root, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_third_part_login_way_facebook_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThirdPartLoginWayFacebookNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivLast;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.logoFl;
      FrameLayout logoFl = ViewBindings.findChildViewById(rootView, id);
      if (logoFl == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // All three references are non-null here, matching the constructor's annotations.
      return new LayoutThirdPartLoginWayFacebookNewBinding((ConstraintLayout) rootView, ivLast,
          logoFl, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
