/*
 * Holds the AppBar inflated from view_chat_navigation, where the app bar is the layout's root.
 * inflate builds the view and hands it to bind, which checks for null and casts, so rootView and
 * appBar end up as the same object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.ui.appbar.AppBar;
import com.ralvonex.R;

public final class ViewChatNavigationBinding implements ViewBinding {
  @NonNull
  public final AppBar rootView;

  @NonNull
  public final AppBar appBar;

  public ViewChatNavigationBinding(@NonNull AppBar rootView, @NonNull AppBar appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public AppBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatNavigationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the AppBar, so no child lookup is made; a root of any other type fails
    // this cast with ClassCastException.
    AppBar appBar = (AppBar) rootView;

    return new ViewChatNavigationBinding((AppBar) rootView, appBar);
  }
}
