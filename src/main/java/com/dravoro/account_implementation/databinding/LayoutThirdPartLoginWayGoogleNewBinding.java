/*
 * Gives typed access to a login-option layout: an ImageView, a FrameLayout and a TextView beneath
 * a ConstraintLayout root. Either inflate overload creates the tree and delegates to bind. bind
 * checks the three ids in a fixed order and builds the holder only when every one is found; the
 * first missing id is reported by resource name in a NullPointerException. The holder keeps no
 * other state, and getRoot returns the root given to bind.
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

public final class LayoutThirdPartLoginWayGoogleNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final FrameLayout logoFl;

  @NonNull
  public final TextView name;

  private LayoutThirdPartLoginWayGoogleNewBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutThirdPartLoginWayGoogleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThirdPartLoginWayGoogleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root for bind; addView
    // then attaches it, and would throw NullPointerException if attachToParent is true but parent
    // is null.
    View root = inflater.inflate(R.layout.layout_third_part_login_way_google_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThirdPartLoginWayGoogleNewBinding bind(@NonNull View rootView) {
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

      // Reaching this line means no break fired, so every field receives a non-null view.
      return new LayoutThirdPartLoginWayGoogleNewBinding((ConstraintLayout) rootView, ivLast, logoFl,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
