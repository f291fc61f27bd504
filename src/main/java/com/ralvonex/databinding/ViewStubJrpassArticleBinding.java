/*
 * Binds a layout made of one JRPassArticleView and nothing else. Because there are no child IDs,
 * bind never reports a missing view; its only failures are a null root, which it rejects
 * explicitly, and a root of another type, which the cast rejects.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.JRPassArticleView;

public final class ViewStubJrpassArticleBinding implements ViewBinding {
  @NonNull
  public final JRPassArticleView rootView;

  @NonNull
  public final JRPassArticleView viewStubJrpassArticle;

  public ViewStubJrpassArticleBinding(@NonNull JRPassArticleView rootView,
      @NonNull JRPassArticleView viewStubJrpassArticle) {
    this.rootView = rootView;
    this.viewStubJrpassArticle = viewStubJrpassArticle;
  }

  @Override
  @NonNull
  public JRPassArticleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubJrpassArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubJrpassArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stub_jrpass_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubJrpassArticleBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast below and produce a binding whose fields are
    // both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object that getRoot() returns, kept as a second field named after the layout's root.
    JRPassArticleView viewStubJrpassArticle = (JRPassArticleView) rootView;

    return new ViewStubJrpassArticleBinding((JRPassArticleView) rootView, viewStubJrpassArticle);
  }
}
