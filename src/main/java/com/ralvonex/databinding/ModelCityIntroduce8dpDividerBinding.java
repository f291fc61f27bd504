/*
 * Binds the model_city_introduce_8dp_divider layout, whose root has no child views to resolve, so
 * the binding holds only the root. inflate builds the view and passes it to bind, which just
 * checks for null and wraps the view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelCityIntroduce8dpDividerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ModelCityIntroduce8dpDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCityIntroduce8dpDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML are not applied until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCityIntroduce8dpDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching by hand keeps the returned view as the
    // inflated root.
    View root = inflater.inflate(R.layout.model_city_introduce_8dp_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCityIntroduce8dpDividerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is caught here and
    // reported by the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view type is accepted, since rootView is typed as plain View and no cast is applied.
    return new ModelCityIntroduce8dpDividerBinding(rootView);
  }
}
