/*
 * Wraps a section layout whose root is kept as a plain View, with no children exposed. bind
 * accepts any view type and only rejects null.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base.business.R;

public final class ItemWhiteSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemWhiteSectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhiteSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhiteSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout's own root, whatever its type, because attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.item_white_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhiteSectionBinding bind(@NonNull View rootView) {
    // Null is the only rejected input: without a cast, any non-null view becomes the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemWhiteSectionBinding(rootView);
  }
}
