/*
 * Binds the model_review_header layout, whose root view is itself a CommonReviewHeaderView and
 * which has no child ids to look up. inflate creates the view and hands it to bind, which only
 * checks for null and casts.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.account_implementation.R;
import com.dravoro.widget.CommonReviewHeaderView;

public final class ModelReviewHeaderBinding implements ViewBinding {
  @NonNull
  private final CommonReviewHeaderView rootView;

  private ModelReviewHeaderBinding(@NonNull CommonReviewHeaderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CommonReviewHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelReviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_review_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelReviewHeaderBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this explicit check makes a null
    // argument fail with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the view is not a CommonReviewHeaderView.
    return new ModelReviewHeaderBinding((CommonReviewHeaderView) rootView);
  }
}
