/*
 * Wraps the picture_title_bar layout, a LinearLayout root with a back ImageView, title and
 * right-side TextViews and an inner LinearLayout. It can be inflated on its own, and
 * PictureSelectorBinding also calls bind on an included title bar, so a missing child here fails
 * that outer bind too. bind throws a NullPointerException naming the first absent child.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class PictureTitleBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView pictureLeftBack;

  @NonNull
  public final TextView pictureRight;

  @NonNull
  public final TextView pictureTitle;

  @NonNull
  public final LinearLayout rlPictureTitle;

  public PictureTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pictureLeftBack, @NonNull TextView pictureRight,
      @NonNull TextView pictureTitle, @NonNull LinearLayout rlPictureTitle) {
    this.rootView = rootView;
    this.pictureLeftBack = pictureLeftBack;
    this.pictureRight = pictureRight;
    this.pictureTitle = pictureTitle;
    this.rlPictureTitle = rlPictureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach false during inflation still gives the root parent's LayoutParams; attachToParent true
   * requires a non-null parent or addView throws.
   */
  @NonNull
  public static PictureTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picture_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back, right, title, inner layout; the first missing one breaks out with id still
    // set to its ID, for example R.id.picture_right when the back arrow exists but the right text
    // does not.
    missingId: {
      id = R.id.picture_left_back;
      ImageView pictureLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (pictureLeftBack == null) {
        break missingId;
      }

      id = R.id.picture_right;
      TextView pictureRight = ViewBindings.findChildViewById(rootView, id);
      if (pictureRight == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (pictureTitle == null) {
        break missingId;
      }

      id = R.id.rl_picture_title;
      LinearLayout rlPictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlPictureTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookups, so it is reached only when all four
      // children exist.
      return new PictureTitleBarBinding((LinearLayout) rootView, pictureLeftBack, pictureRight,
          pictureTitle, rlPictureTitle);
    }
    // Resolves the last tried ID to its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
