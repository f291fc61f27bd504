/*
 * Wraps the model_add_on_item_title layout, whose root is itself a TextView, in a binding; both
 * inflate overloads end in bind, which needs no id lookup.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelAddOnItemTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView titleTv;

  public ModelAddOnItemTitleBinding(@NonNull TextView rootView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAddOnItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAddOnItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.model_add_on_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAddOnItemTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title view, so titleTv and rootView refer to the same TextView; a root that
    // is not a TextView makes this cast throw ClassCastException.
    TextView titleTv = (TextView) rootView;

    return new ModelAddOnItemTitleBinding((TextView) rootView, titleTv);
  }
}
