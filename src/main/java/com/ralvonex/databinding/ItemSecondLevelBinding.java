/*
 * Wraps a layout whose root is a SecondLevelSelectView and that has no looked-up children. The
 * binding only gives typed access to that root. Both inflate overloads pass the inflated view to
 * bind, which rejects a null root and then casts it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.adapter.fiveTemplate.SecondLevelSelectView;

public final class ItemSecondLevelBinding implements ViewBinding {
  @NonNull
  public final SecondLevelSelectView rootView;

  public ItemSecondLevelBinding(@NonNull SecondLevelSelectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SecondLevelSelectView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the SecondLevelSelectView as the returned view, not
    // parent. addView then attaches it, but only when requested, and that requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_second_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondLevelBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", since there are no children to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a SecondLevelSelectView, or the cast throws ClassCastException.
    return new ItemSecondLevelBinding((SecondLevelSelectView) rootView);
  }
}
