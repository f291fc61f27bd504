/*
 * Holds typed references to the views of the ad layout: a FrameLayout root with a KImageView, a
 * TextureVideoView, a Lottie animation view, and two button containers that each carry a text
 * view. inflate builds R.layout.activity_ad and hands its root to bind. bind looks up each of the
 * seven required children by id and returns the holder only when all are found. A missing child
 * stops the lookup and throws with that child's resource name, so callers never get a partly
 * filled holder.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;
import com.ralvonex.modules.ad_activity.TextureVideoView;

public final class ActivityAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final KImageView adImageView;

  @NonNull
  public final TextureVideoView adVideoView;

  @NonNull
  public final LottieAnimationView animview;

  @NonNull
  public final FrameLayout enterButton;

  @NonNull
  public final TextView enterText;

  @NonNull
  public final LinearLayout skipButton;

  @NonNull
  public final TextView skipText;

  /**
   * Copies the references into final fields without checking them; bind calls it only after every
   * lookup has succeeded.
   */
  public ActivityAdBinding(@NonNull FrameLayout root, @NonNull KImageView adImageView,
      @NonNull TextureVideoView adVideoView, @NonNull LottieAnimationView animview,
      @NonNull FrameLayout enterButton, @NonNull TextView enterText,
      @NonNull LinearLayout skipButton, @NonNull TextView skipText) {
    this.root = root;
    this.adImageView = adImageView;
    this.adVideoView = adVideoView;
    this.animview = animview;
    this.enterButton = enterButton;
    this.enterText = enterText;
    this.skipButton = skipButton;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned tree is detached and the root tag's layout params
    // are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand afterwards, so the value passed
    // to bind is the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_ad, parent, false);
    if (attachToParent) {
      // A parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the child that was not
      // found.
      id = R.id.adImageView;
      KImageView adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      id = R.id.adVideoView;
      TextureVideoView adVideoView = ViewBindings.findChildViewById(rootView, id);
      if (adVideoView == null) {
        break missingId;
      }

      id = R.id.animview;
      LottieAnimationView animview = ViewBindings.findChildViewById(rootView, id);
      if (animview == null) {
        break missingId;
      }

      id = R.id.enterButton;
      FrameLayout enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.enterText;
      TextView enterText = ViewBindings.findChildViewById(rootView, id);
      if (enterText == null) {
        break missingId;
      }

      id = R.id.skipButton;
      LinearLayout skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.skipText;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other type fails here
      // with ClassCastException.
      return new ActivityAdBinding((FrameLayout) rootView, adImageView, adVideoView, animview,
          enterButton, enterText, skipButton, skipText);
    }
    // Turns the numeric id into a readable name of the form package:id/entry for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
