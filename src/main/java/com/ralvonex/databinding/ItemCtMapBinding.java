/*
 * Wraps the item_ct_map layout, whose root is itself the LinearLayout exposed as itemCtLl, so the
 * binding needs no child lookup.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ItemCtMapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemCtLl;

  public ItemCtMapBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemCtLl) {
    this.rootView = rootView;
    this.itemCtLl = itemCtLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCtMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCtMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ct_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCtMapBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, the only check is that a root was given; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // itemCtLl and rootView are the same object, so changes through either field affect the one
    // LinearLayout. The cast throws ClassCastException if the root is another type.
    LinearLayout itemCtLl = (LinearLayout) rootView;
    return new ItemCtMapBinding((LinearLayout) rootView, itemCtLl);
  }
}
