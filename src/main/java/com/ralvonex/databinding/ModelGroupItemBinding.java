/*
 * Wraps the model_group_item layout, whose root is itself a GroupItemView, so the binding keeps
 * only that root and makes no child lookups. inflate creates the view and hands it to bind, which
 * checks for null and casts.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.GroupItemView;

public final class ModelGroupItemBinding implements ViewBinding {
  @NonNull
  public final GroupItemView rootView;

  public ModelGroupItemBinding(@NonNull GroupItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GroupItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_group_item, parent, false);
    // A true attachToParent needs a non-null parent; the single-argument inflate passes null with
    // false and never reaches the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelGroupItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the supplied view is not a GroupItemView, such as a root from
    // another layout.
    return new ModelGroupItemBinding((GroupItemView) rootView);
  }
}
