/*
 * Typed view binding for the activity_country_introduce layout, keeping a background image, a
 * cover view, a load indicator, a recycler and a title bar in final fields under a FrameLayout
 * root. Both inflate overloads inflate the layout detached and pass the root to bind. bind
 * resolves the five ids one after another and builds the binding only once every view is found.
 * The first one missing ends in a NullPointerException that names its resource.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.ralvonex.R;

public final class ActivityCountryIntroduceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView countryIntroduceBgIv;

  @NonNull
  public final View countryIntroduceCoverView;

  @NonNull
  public final LoadIndicatorView countryIntroduceLoadIndicatorView;

  @NonNull
  public final RecyclerView countryIntroduceRv;

  @NonNull
  public final DravoroTitleViewWithShoppingCart countryIntroduceTitle;

  public ActivityCountryIntroduceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView countryIntroduceBgIv, @NonNull View countryIntroduceCoverView,
      @NonNull LoadIndicatorView countryIntroduceLoadIndicatorView,
      @NonNull RecyclerView countryIntroduceRv,
      @NonNull DravoroTitleViewWithShoppingCart countryIntroduceTitle) {
    this.rootView = rootView;
    this.countryIntroduceBgIv = countryIntroduceBgIv;
    this.countryIntroduceCoverView = countryIntroduceCoverView;
    this.countryIntroduceLoadIndicatorView = countryIntroduceLoadIndicatorView;
    this.countryIntroduceRv = countryIntroduceRv;
    this.countryIntroduceTitle = countryIntroduceTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned on its own for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root, which bind needs. When attachToParent is true,
    // the root is added with addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_country_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null leaves this block early, skipping the constructor and leaving
    // id at the failing view.
    missingId: {
      // Lookups follow declaration order, so if the background image is missing, the error names
      // country_introduce_bg_iv and the other four are never checked.
      id = R.id.country_introduce_bg_iv;
      ImageView countryIntroduceBgIv = ViewBindings.findChildViewById(rootView, id);
      if (countryIntroduceBgIv == null) {
        break missingId;
      }

      id = R.id.country_introduce_cover_view;
      View countryIntroduceCoverView = ViewBindings.findChildViewById(rootView, id);
      if (countryIntroduceCoverView == null) {
        break missingId;
      }

      id = R.id.country_introduce_loadIndicatorView;
      // The mixed-case id country_introduce_loadIndicatorView still maps to the camelCase field
      // countryIntroduceLoadIndicatorView.
      LoadIndicatorView countryIntroduceLoadIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (countryIntroduceLoadIndicatorView == null) {
        break missingId;
      }

      id = R.id.country_introduce_rv;
      RecyclerView countryIntroduceRv = ViewBindings.findChildViewById(rootView, id);
      if (countryIntroduceRv == null) {
        break missingId;
      }

      id = R.id.country_introduce_title;
      DravoroTitleViewWithShoppingCart countryIntroduceTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryIntroduceTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a layout whose root is some other type fails with
      // ClassCastException after all lookups succeed.
      return new ActivityCountryIntroduceBinding((FrameLayout) rootView, countryIntroduceBgIv,
          countryIntroduceCoverView, countryIntroduceLoadIndicatorView, countryIntroduceRv,
          countryIntroduceTitle);
    }
    // The id is converted back to its resource name so the exception reads like "Missing required
    // view with ID: <package>:id/country_introduce_rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
