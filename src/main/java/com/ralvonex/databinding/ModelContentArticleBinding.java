/*
 * Wraps the model_content_article layout, whose root is itself a ContentArticleModelView and is
 * also its only field. inflate creates the layout, optionally adds it to parent, and hands it to
 * bind. bind rejects a null root and casts any other.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.ContentArticleModelView;

public final class ModelContentArticleBinding implements ViewBinding {
  @NonNull
  public final ContentArticleModelView rootView;

  public ModelContentArticleBinding(@NonNull ContentArticleModelView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContentArticleModelView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelContentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelContentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_content_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelContentArticleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a ContentArticleModelView.
    // No child views are looked up.
    return new ModelContentArticleBinding((ContentArticleModelView) rootView);
  }
}
