/*
 * Binds a layout whose only view is an ImageView at its root. bind does no child lookups. It
 * rejects a null root and casts the root to ImageView, and that single view fills both fields of
 * the binding.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelPhotoGalleryItemBinding implements ViewBinding {
  public final ImageView rootView;

  @NonNull
  public final ImageView photoGalleryItemIv;

  public ModelPhotoGalleryItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView photoGalleryItemIv) {
    this.rootView = rootView;
    this.photoGalleryItemIv = photoGalleryItemIv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPhotoGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPhotoGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_photo_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPhotoGalleryItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The gallery image is the root itself, so rootView and photoGalleryItemIv refer to the same
    // object. A root of any other type throws ClassCastException.
    ImageView photoGalleryItemIv = (ImageView) rootView;
    return new ModelPhotoGalleryItemBinding((ImageView) rootView, photoGalleryItemIv);
  }
}
