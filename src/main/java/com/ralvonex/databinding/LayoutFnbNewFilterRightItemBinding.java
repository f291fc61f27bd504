/*
 * Binds the layout_fnb_new_filter_right_item tree: a ConstraintLayout root holding a CheckBox and
 * a TextView. Both inflate overloads create the root detached, optionally add it to a parent, then
 * call bind. bind resolves both children by ID and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class LayoutFnbNewFilterRightItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView titleTv;

  public LayoutFnbNewFilterRightItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFnbNewFilterRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFnbNewFilterRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and attaching happens through addView below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fnb_new_filter_right_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFnbNewFilterRightItemBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so the exception after a break names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.checkBox;
      // The generic lookup is type-checked on assignment, so a view with this ID that is not a
      // CheckBox throws ClassCastException rather than being reported missing.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new LayoutFnbNewFilterRightItemBinding((ConstraintLayout) rootView, checkBox,
          titleTv);
    }
    // checkBox is checked before titleTv, so it is the one named when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
