/*
 * Wraps a layout by its root view only, with no child lookups. The root is typed as a plain View,
 * so bind accepts whatever root the layout has without any cast. Both inflate overloads end in
 * bind.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ItemSearchSectionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ItemSearchSectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent. Any attaching is done
    // by addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSectionBinding bind(@NonNull View rootView) {
    // The null check is the only validation here, because there are no children to look up and no
    // cast to fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view is stored exactly as passed, so getRoot returns the same object that bind received.
    return new ItemSearchSectionBinding(rootView);
  }
}
