/*
 * Binds the search keyword layout, whose LinearLayout root holds one required FlexboxLayout for
 * the keyword tags. The inflate overloads both finish in bind, which resolves that single child or
 * throws a NullPointerException naming its resource. A returned binding therefore always has both
 * fields set.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ralvonex.R;

/**
 * 搜索关键字标签布局
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ModelSearchKeyWordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout mKeyWordFlexboxLayout;

  public ModelSearchKeyWordBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout mKeyWordFlexboxLayout) {
    this.rootView = rootView;
    this.mKeyWordFlexboxLayout = mKeyWordFlexboxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSearchKeyWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSearchKeyWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only to get layout parameters for it. When
    // attachToParent is true, parent must be non-null because it receives the root below.
    View root = inflater.inflate(R.layout.model_search_key_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSearchKeyWordBinding bind(@NonNull View rootView) {

    // With a single child there is no labelled block; the null check and throw sit inline, and id
    // is fixed before the lookup so the message can name it.
    int id = R.id.mKeyWordFlexboxLayout;
    FlexboxLayout mKeyWordFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
    if (mKeyWordFlexboxLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException even though the
    // flexbox child was found.
    return new ModelSearchKeyWordBinding((LinearLayout) rootView, mKeyWordFlexboxLayout);
  }
}
