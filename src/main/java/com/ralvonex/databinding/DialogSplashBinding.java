/*
 * Binds the dialog_splash layout, a FrameLayout root holding a Button and an ImageView, to final
 * fields. inflate builds the tree and passes its root to bind. bind finds splash_btn_close and
 * then splash_imv_splash, throws a NullPointerException naming the first one absent, and otherwise
 * returns the binding.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class DialogSplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button splashBtnClose;

  @NonNull
  public final ImageView splashImvSplash;

  public DialogSplashBinding(@NonNull FrameLayout rootView, @NonNull Button splashBtnClose,
      @NonNull ImageView splashImvSplash) {
    this.rootView = rootView;
    this.splashBtnClose = splashBtnClose;
    this.splashImvSplash = splashImvSplash;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root. Attaching afterwards
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSplashBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, reported by name if that view is missing.
    int id;
    // If both views are absent, the break comes at the first lookup and only splash_btn_close is
    // named.
    missingId: {
      id = R.id.splash_btn_close;
      Button splashBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (splashBtnClose == null) {
        break missingId;
      }

      id = R.id.splash_imv_splash;
      ImageView splashImvSplash = ViewBindings.findChildViewById(rootView, id);
      if (splashImvSplash == null) {
        break missingId;
      }

      // Reached only with both views found. The cast requires a FrameLayout root.
      return new DialogSplashBinding((FrameLayout) rootView, splashBtnClose, splashImvSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
