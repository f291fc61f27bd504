/*
 * Wraps the item_activity_info_spaceholder layout, whose whole content is a single Space used as
 * the root. There are no child lookups, so bind only checks for null and casts.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ItemActivityInfoSpaceholderBinding implements ViewBinding {
  @NonNull
  public final Space rootView;

  public ItemActivityInfoSpaceholderBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityInfoSpaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityInfoSpaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the Space itself. Attaching, when asked, is done next, so
    // bind never receives the parent.
    View root = inflater.inflate(R.layout.item_activity_info_spaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityInfoSpaceholderBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is rejected here with a message
    // naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemActivityInfoSpaceholderBinding((Space) rootView);
  }
}
