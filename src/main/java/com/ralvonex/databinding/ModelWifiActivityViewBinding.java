/*
 * Wraps a layout whose root is itself a WifiActivityView, so bind has no children to look up and
 * only checks and casts the root. The binding exposes that single view through rootView and
 * getRoot.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.WifiActivityView;

public final class ModelWifiActivityViewBinding implements ViewBinding {
  @NonNull
  public final WifiActivityView rootView;

  public ModelWifiActivityViewBinding(@NonNull WifiActivityView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WifiActivityView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelWifiActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelWifiActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams of the parent's type while the view
    // stays detached.
    View root = inflater.inflate(R.layout.model_wifi_activity_view, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelWifiActivityViewBinding bind(@NonNull View rootView) {
    // An explicit check gives a NullPointerException with the message rootView, before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ModelWifiActivityViewBinding((WifiActivityView) rootView);
  }
}
