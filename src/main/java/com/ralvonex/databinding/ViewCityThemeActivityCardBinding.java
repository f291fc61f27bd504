/*
 * Binds the theme activity card layout, whose root is itself a CityFullBigCard. There are no child
 * fields, so the binding only exposes that root with its concrete type.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.citycard.CityFullBigCard;

public final class ViewCityThemeActivityCardBinding implements ViewBinding {
  @NonNull
  public final CityFullBigCard rootView;

  public ViewCityThemeActivityCardBinding(@NonNull CityFullBigCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CityFullBigCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCityThemeActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCityThemeActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only informs layout params. addView below attaches the
    // root when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_city_theme_activity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCityThemeActivityCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new ViewCityThemeActivityCardBinding((CityFullBigCard) rootView);
  }
}
