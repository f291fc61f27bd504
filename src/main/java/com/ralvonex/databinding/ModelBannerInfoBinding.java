/*
 * Gives typed access to the model_banner_info layout, a FrameLayout root with an image and two
 * text views. bind looks up the three children by id and reports the first missing one by resource
 * name. It stores the root twice, as rootView and as content.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * model_banner_info.xml
 */
public final class ModelBannerInfoBinding implements ViewBinding {
  /**
   * Same object as content; both come from the view passed to bind.
   */
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RoundedImageView imgBanner;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  public ModelBannerInfoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
      @NonNull RoundedImageView imgBanner, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.imgBanner = imgBanner;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBannerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBannerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies LayoutParams. Adding happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.model_banner_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBannerInfoBinding bind(@NonNull View rootView) {
    // The root view doubles as the "content" layout.
    FrameLayout content = (FrameLayout) rootView;
    // The cast above runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException even if every id is present.
    int id;
    missingId: {
      id = R.id.img_banner;
      RoundedImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.tv_description;
      // This TextView is the imported library class, not android.widget.TextView, so the view with
      // this id must be of that type or the assignment throws ClassCastException.
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModelBannerInfoBinding((FrameLayout) rootView, content, imgBanner, tvDescription,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
