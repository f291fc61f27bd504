/*
 * Binds the views of the R.layout.layout_third_part_login_way_wechat_new resource to typed final
 * fields. Both inflate overloads build the view tree and pass it to bind, which looks up each
 * required child by id and creates an instance only once all three are found. Because bind casts
 * the root to ConstraintLayout, the layout's root must be of that type. All fields are set once in
 * the private constructor and never change afterwards.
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

public final class LayoutThirdPartLoginWayWechatNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final FrameLayout logoFl;

  @NonNull
  public final TextView name;

  private LayoutThirdPartLoginWayWechatNewBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutThirdPartLoginWayWechatNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThirdPartLoginWayWechatNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from that parent, while the
    // false argument keeps the root detached. The addView call below does the attaching, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_third_part_login_way_wechat_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThirdPartLoginWayWechatNewBinding bind(@NonNull View rootView) {
    // A missing child view leaves this block with its id for the error message.
    int id;
    // Lookups run in field order. For example, if ivLast is found but logoFl is not, id still
    // holds R.id.logoFl when the block is left, so logoFl is the name reported and R.id.name is
    // never checked.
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

      return new LayoutThirdPartLoginWayWechatNewBinding((ConstraintLayout) rootView, ivLast,
          logoFl, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
