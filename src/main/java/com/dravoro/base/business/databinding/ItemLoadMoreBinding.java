/*
 * Binds the load-more row, whose whole layout is one LoadingMoreView. There are no child fields,
 * so getRoot is the only way to reach the view, and bind only checks for null and casts.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base.business.R;
import com.dravoro.base_library.views.LoadingMoreView;

public final class ItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LoadingMoreView rootView;

  private ItemLoadMoreBinding(@NonNull LoadingMoreView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LoadingMoreView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the LoadingMoreView itself comes back for bind to
    // cast.
    View root = inflater.inflate(R.layout.item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LoadingMoreView; any other type makes this cast throw ClassCastException.
    return new ItemLoadMoreBinding((LoadingMoreView) rootView);
  }
}
