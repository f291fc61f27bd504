/*
 * Turns a login-option layout into a holder of three typed child views, an ImageView, a
 * FrameLayout and a TextView, beside its ConstraintLayout root. Both inflate overloads build the
 * tree and call bind. bind finds the children in a fixed order and returns only when all are
 * present, otherwise throwing with the first missing id named. The fields are final and set once
 * by the private constructor.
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

public final class LayoutThirdPartLoginWayNaverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final FrameLayout logoFl;

  @NonNull
  public final TextView name;

  private LayoutThirdPartLoginWayNaverBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutThirdPartLoginWayNaverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThirdPartLoginWayNaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind always gets the layout root; with attachToParent true
    // the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_third_part_login_way_naver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThirdPartLoginWayNaverBinding bind(@NonNull View rootView) {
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

      // No break occurred, so all three arguments are non-null as the constructor expects.
      return new LayoutThirdPartLoginWayNaverBinding((ConstraintLayout) rootView, ivLast, logoFl,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
