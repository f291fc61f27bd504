/*
 * Gives typed access to a layout that consists of a single CityView root. The root reaches bind
 * from inflate or from the caller, is cast once, and is stored in both fields, so rootView and
 * viewStubCityview always refer to the same object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.CityView;

public final class ViewStubCityviewBinding implements ViewBinding {
  @NonNull
  public final CityView rootView;

  @NonNull
  public final CityView viewStubCityview;

  public ViewStubCityviewBinding(@NonNull CityView rootView, @NonNull CityView viewStubCityview) {
    this.rootView = rootView;
    this.viewStubCityview = viewStubCityview;
  }

  @Override
  @NonNull
  public CityView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubCityviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubCityviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params at this point; adding happens below, so a null parent is
    // fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.view_stub_cityview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubCityviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CityView viewStubCityview = (CityView) rootView;

    return new ViewStubCityviewBinding((CityView) rootView, viewStubCityview);
  }
}
