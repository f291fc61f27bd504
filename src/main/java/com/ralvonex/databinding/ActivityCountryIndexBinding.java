/*
 * Typed view binding for the activity_country_index layout, with a FrameLayout root, a load
 * indicator, a nested recycler, a title bar and a spacer view. The inflate overloads inflate the
 * layout and hand the root to bind. bind checks four ids in order and returns a binding only when
 * all four views exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.ralvonex.R;
import com.ralvonex.view.VerticalNestedRecyclerView;

public final class ActivityCountryIndexBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoadIndicatorView countryIndexLoadview;

  @NonNull
  public final VerticalNestedRecyclerView countryIndexRv;

  @NonNull
  public final DravoroTitleViewWithShoppingCart countryIndexTitle;

  @NonNull
  public final View fakeStatusbarView;

  public ActivityCountryIndexBinding(@NonNull FrameLayout rootView,
      @NonNull LoadIndicatorView countryIndexLoadview,
      @NonNull VerticalNestedRecyclerView countryIndexRv,
      @NonNull DravoroTitleViewWithShoppingCart countryIndexTitle,
      @NonNull View fakeStatusbarView) {
    this.rootView = rootView;
    this.countryIndexLoadview = countryIndexLoadview;
    this.countryIndexRv = countryIndexRv;
    this.countryIndexTitle = countryIndexTitle;
    this.fakeStatusbarView = fakeStatusbarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the returned view is the layout root; attaching
    // through addView afterwards needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_country_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryIndexBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only way to reach the error path, and id still holds the
    // last id that was tried.
    missingId: {
      // The XML ids are snake_case while the fields are camelCase, so country_index_loadview fills
      // countryIndexLoadview.
      id = R.id.country_index_loadview;
      LoadIndicatorView countryIndexLoadview = ViewBindings.findChildViewById(rootView, id);
      if (countryIndexLoadview == null) {
        break missingId;
      }

      id = R.id.country_index_rv;
      // The lookup result is typed as VerticalNestedRecyclerView; a view with this id of another
      // class fails with ClassCastException instead of the missing-view error.
      VerticalNestedRecyclerView countryIndexRv = ViewBindings.findChildViewById(rootView, id);
      if (countryIndexRv == null) {
        break missingId;
      }

      id = R.id.country_index_title;
      DravoroTitleViewWithShoppingCart countryIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryIndexTitle == null) {
        break missingId;
      }

      id = R.id.fake_statusbar_view;
      View fakeStatusbarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusbarView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; another root type throws ClassCastException
      // after all four lookups have passed.
      return new ActivityCountryIndexBinding((FrameLayout) rootView, countryIndexLoadview,
          countryIndexRv, countryIndexTitle, fakeStatusbarView);
    }
    // getResourceName expands the failing id to its full name, giving a message like "Missing
    // required view with ID: <package>:id/fake_statusbar_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
