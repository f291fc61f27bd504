/*
 * Binds the model_activity_dravoro_preferred layout, a LinearLayout root with two text views and
 * an image. inflate builds the layout and delegates to bind. bind looks up content_tv, then the
 * image, then title_tv, and stops at the first one it misses. Every binding it returns holds
 * non-null references to all four views.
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

public final class ModelActivityDravoroPreferredBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView dravoroPreferredImage;

  @NonNull
  public final TextView titleTv;

  public ModelActivityDravoroPreferredBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull ImageView dravoroPreferredImage,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dravoroPreferredImage = dravoroPreferredImage;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelActivityDravoroPreferredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelActivityDravoroPreferredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned rather than the parent. The root is
    // added to parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.model_activity_dravoro_preferred, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelActivityDravoroPreferredBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // Reached only if content_tv was found; if both content_tv and this view are missing, only
      // content_tv is reported.
      id = R.id.dravoro_preferred_image;
      ImageView dravoroPreferredImage = ViewBindings.findChildViewById(rootView, id);
      if (dravoroPreferredImage == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's root is of another type.
      return new ModelActivityDravoroPreferredBinding((LinearLayout) rootView, contentTv,
          dravoroPreferredImage, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
