/*
 * Wraps a layout whose root is itself a CityArticleView, with no children to look up. inflate
 * creates the view detached and optionally adds it to a parent; bind only casts the root and
 * exposes it both as rootView and as viewStubCityContentArticle.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.CityArticleView;

public final class ViewStubCityContentArticleBinding implements ViewBinding {
  @NonNull
  public final CityArticleView rootView;

  @NonNull
  public final CityArticleView viewStubCityContentArticle;

  public ViewStubCityContentArticleBinding(@NonNull CityArticleView rootView,
      @NonNull CityArticleView viewStubCityContentArticle) {
    this.rootView = rootView;
    this.viewStubCityContentArticle = viewStubCityContentArticle;
  }

  @Override
  @NonNull
  public CityArticleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubCityContentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubCityContentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stub_city_content_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubCityContentArticleBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java, so without this check a null root would yield
    // a binding with null fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    CityArticleView viewStubCityContentArticle = (CityArticleView) rootView;

    return new ViewStubCityContentArticleBinding((CityArticleView) rootView,
        viewStubCityContentArticle);
  }
}
