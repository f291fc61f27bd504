/*
 * Wraps the model_horizontal_card layout, whose root is itself a SimpleHorizontalCardView, so the
 * binding holds only that root and does no id lookups. inflate and bind follow the same path as
 * the other bindings here.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.country.introduce.view.SimpleHorizontalCardView;

public final class ModelHorizontalCardBinding implements ViewBinding {
  @NonNull
  public final SimpleHorizontalCardView rootView;

  public ModelHorizontalCardBinding(@NonNull SimpleHorizontalCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleHorizontalCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHorizontalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHorizontalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.model_horizontal_card, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHorizontalCardBinding bind(@NonNull View rootView) {
    // The only check is for a null view, reported with the message rootView; a non-null view of
    // another class fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelHorizontalCardBinding((SimpleHorizontalCardView) rootView);
  }
}
