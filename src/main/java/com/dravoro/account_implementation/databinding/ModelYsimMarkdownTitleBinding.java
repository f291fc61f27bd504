/*
 * Wraps a layout whose root is itself the title TextView, so no child search is needed. bind casts
 * the given view and exposes it both as the root and as titleTv, and the two refer to the same
 * object. inflate adds the root to the parent only when attachToParent is true and then calls
 * bind.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.account_implementation.R;

public final class ModelYsimMarkdownTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleTv;

  private ModelYsimMarkdownTitleBinding(@NonNull TextView rootView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelYsimMarkdownTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelYsimMarkdownTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_ysim_markdown_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelYsimMarkdownTitleBinding bind(@NonNull View rootView) {
    // There is no lookup that could fail first, and casting null succeeds, so without this check a
    // null root would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title view itself, so a root that is not a TextView fails here with
    // ClassCastException.
    TextView titleTv = (TextView) rootView;

    return new ModelYsimMarkdownTitleBinding((TextView) rootView, titleTv);
  }
}
