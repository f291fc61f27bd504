/*
 * Binds the model_usage_terms layout, whose root is a SimpleMarkdownView and no child views are
 * looked up. contentTv and rootView hold the same object, so either can be used to set the
 * content.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.SimpleMarkdownView;

public final class ModelUsageTermsBinding implements ViewBinding {
  @NonNull
  public final SimpleMarkdownView rootView;

  @NonNull
  public final SimpleMarkdownView contentTv;

  public ModelUsageTermsBinding(@NonNull SimpleMarkdownView rootView,
      @NonNull SimpleMarkdownView contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public SimpleMarkdownView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUsageTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUsageTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_usage_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUsageTermsBinding bind(@NonNull View rootView) {
    // With no IDs to resolve, this null test and the cast below are the only checks bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as the content view. A layout whose root is not a SimpleMarkdownView fails
    // here with ClassCastException.
    SimpleMarkdownView contentTv = (SimpleMarkdownView) rootView;

    return new ModelUsageTermsBinding((SimpleMarkdownView) rootView, contentTv);
  }
}
