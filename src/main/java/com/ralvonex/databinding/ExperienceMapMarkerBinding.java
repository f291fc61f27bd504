/*
 * Builds a typed holder for the experience_map_marker layout, keeping its RelativeLayout root, a
 * BubbleTextView from the bubbleview library, and the ivMarkIcon KImageView. inflate creates the
 * tree and calls bind. bind requires both children and otherwise throws with the name of the
 * missing id.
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

import com.cpiz.android.bubbleview.BubbleTextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ExperienceMapMarkerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BubbleTextView bubbleTextView;

  @NonNull
  public final KImageView ivMarkIcon;

  public ExperienceMapMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull BubbleTextView bubbleTextView, @NonNull KImageView ivMarkIcon) {
    this.rootView = rootView;
    this.bubbleTextView = bubbleTextView;
    this.ivMarkIcon = ivMarkIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperienceMapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExperienceMapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.experience_map_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExperienceMapMarkerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // bubble_text_view is checked before iv_mark_icon, so when both are missing the message names
    // bubble_text_view.
    missingId: {
      id = R.id.bubble_text_view;
      BubbleTextView bubbleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTextView == null) {
        break missingId;
      }

      id = R.id.iv_mark_icon;
      KImageView ivMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. This matches the return type
      // of getRoot.
      return new ExperienceMapMarkerBinding((RelativeLayout) rootView, bubbleTextView, ivMarkIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
