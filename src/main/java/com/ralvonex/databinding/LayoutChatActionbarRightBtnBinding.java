/*
 * Binds the layout_chat_actionbar_right_btn layout and exposes only its FrameLayout root. No child
 * views are looked up, so the only checks are for a null root and the root's type.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class LayoutChatActionbarRightBtnBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutChatActionbarRightBtnBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatActionbarRightBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatActionbarRightBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the FrameLayout layout params suited to
    // parent. addView below attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_actionbar_right_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatActionbarRightBtnBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new LayoutChatActionbarRightBtnBinding((FrameLayout) rootView);
  }
}
