/*
 * Binds the loading layout, whose root is itself a LoadIndicatorView, so there are no child
 * lookups and loadingView is the root. inflate builds the view detached, optionally attaches it to
 * parent, and passes it to bind.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public final class ViewSearchTabLoadingBinding implements ViewBinding {
  @NonNull
  public final LoadIndicatorView rootView;

  @NonNull
  public final LoadIndicatorView loadingView;

  public ViewSearchTabLoadingBinding(@NonNull LoadIndicatorView rootView,
      @NonNull LoadIndicatorView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LoadIndicatorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTabLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTabLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_tab_loading, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTabLoadingBinding bind(@NonNull View rootView) {
    // With no child to find, this null check and the cast below are the only validation. The cast
    // throws ClassCastException if the root is not a LoadIndicatorView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LoadIndicatorView loadingView = (LoadIndicatorView) rootView;

    // rootView and loadingView receive the same object.
    return new ViewSearchTabLoadingBinding((LoadIndicatorView) rootView, loadingView);
  }
}
