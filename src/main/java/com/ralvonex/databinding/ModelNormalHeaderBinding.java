/*
 * Binds model_normal_header: a LinearLayout root with an arrow image, a collapse layout, a shadow
 * container and a title text view, plus rootLayout taken from the root itself. inflate builds the
 * layout and passes it to bind. bind finds the four children by ID in field order and throws a
 * NullPointerException naming the first one absent.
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

public final class ModelNormalHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout collapseLayout;

  /**
   * Same object as rootView; bind casts the root for it instead of looking it up.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout shadowView;

  @NonNull
  public final TextView titleTv;

  public ModelNormalHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImage,
      @NonNull LinearLayout collapseLayout, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout shadowView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.collapseLayout = collapseLayout;
    this.rootLayout = rootLayout;
    this.shadowView = shadowView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelNormalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelNormalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the inflated root parent's layout params
    // while keeping it as the value passed to bind.
    View root = inflater.inflate(R.layout.model_normal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelNormalHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so whenever a check breaks out it holds the ID that was
      // not found.
      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.collapse_layout;
      LinearLayout collapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseLayout == null) {
        break missingId;
      }

      // Uses the root itself, so there is no lookup or null check. It throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.shadow_view;
      // shadow_view must be a LinearLayout in this layout, or this assignment throws
      // ClassCastException.
      LinearLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same cast root.
      return new ModelNormalHeaderBinding((LinearLayout) rootView, arrowImage, collapseLayout,
          rootLayout, shadowView, titleTv);
    }
    // Example: with arrow_image, collapse_layout and shadow_view present but title_tv missing, id
    // is R.id.title_tv and the message names only it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
