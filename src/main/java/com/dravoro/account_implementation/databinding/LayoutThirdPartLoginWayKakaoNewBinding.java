/*
 * Maps a login-option layout onto three typed fields, an ImageView, a FrameLayout and a TextView,
 * plus its ConstraintLayout root. inflate creates the tree and passes the root to bind. bind
 * resolves the children in order, stopping at the first absent id and throwing with that id's
 * resource name; only a complete set produces a holder. Every field is final, so a holder always
 * reflects the views found when it was built.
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

public final class LayoutThirdPartLoginWayKakaoNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final FrameLayout logoFl;

  @NonNull
  public final TextView name;

  private LayoutThirdPartLoginWayKakaoNewBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutThirdPartLoginWayKakaoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThirdPartLoginWayKakaoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; because the inflater does not attach, its result
    // is the layout root, and addView attaches it when asked, failing with NullPointerException on
    // a null parent.
    View root = inflater.inflate(R.layout.layout_third_part_login_way_kakao_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThirdPartLoginWayKakaoNewBinding bind(@NonNull View rootView) {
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

      // Each of the three lookups returned a view, so the non-null contract of the constructor
      // holds.
      return new LayoutThirdPartLoginWayKakaoNewBinding((ConstraintLayout) rootView, ivLast, logoFl,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
