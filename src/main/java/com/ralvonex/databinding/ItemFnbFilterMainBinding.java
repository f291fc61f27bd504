/*
 * Wraps the item_fnb_filter_main layout, whose root is a single TextView, so the binding holds
 * only that view. The inflate overloads create it and pass it to bind, which just checks and casts
 * it.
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

public final class ItemFnbFilterMainBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemFnbFilterMainBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFnbFilterMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFnbFilterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fnb_filter_main, parent, false);
    // When attaching, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFnbFilterMainBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView" rather than at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; the cast throws ClassCastException if the root is some other view
    // type.
    return new ItemFnbFilterMainBinding((TextView) rootView);
  }
}
