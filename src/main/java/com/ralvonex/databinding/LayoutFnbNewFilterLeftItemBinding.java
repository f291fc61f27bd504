/*
 * Binds the layout_fnb_new_filter_left_item tree: a LinearLayout root with a plain View and a
 * TextView. The inflate overloads build the root and pass it to bind, which finds both children by
 * ID or throws a NullPointerException naming the first one missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class LayoutFnbNewFilterLeftItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View pointView;

  @NonNull
  public final TextView titleTv;

  public LayoutFnbNewFilterLeftItemBinding(@NonNull LinearLayout rootView,
      @NonNull View pointView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.pointView = pointView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFnbNewFilterLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with a null parent, so the root is left unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFnbNewFilterLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. attachToParent true then needs a non-null parent, since it
    // is passed to addView.
    View root = inflater.inflate(R.layout.layout_fnb_new_filter_left_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFnbNewFilterLeftItemBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up, so a break leaves it on the missing view.
    int id;
    missingId: {
      id = R.id.pointView;
      View pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      // R.id.titleTv is the same constant used by the right item binding, so each lookup only
      // searches under its own root.
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new LayoutFnbNewFilterLeftItemBinding((LinearLayout) rootView, pointView, titleTv);
    }
    // pointView is checked first, so it is the one reported if both views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
