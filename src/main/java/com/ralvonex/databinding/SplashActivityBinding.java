/*
 * Binds the splash_activity layout: a RelativeLayout root with one required child, a
 * LottieAnimationView under the ID animview. Both inflate overloads end in bind, which either
 * returns both views or throws naming animview.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvonex.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animview;

  public SplashActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animview) {
    this.rootView = rootView;
    this.animview = animview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters here; the root is added to it by addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animview;
      LottieAnimationView animview = ViewBindings.findChildViewById(rootView, id);
      if (animview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new SplashActivityBinding((RelativeLayout) rootView, animview);
    }
    // Only one lookup precedes this, so a failure here always reports the animview ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
