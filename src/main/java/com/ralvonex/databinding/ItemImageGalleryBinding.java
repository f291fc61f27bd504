/*
 * Binds layout item_image_gallery. The inflate overloads create the tree, and bind locates a
 * PhotoView and a MaterialProgressView by id and wraps them with the FrameLayout root in final
 * fields. Both views must be present: the first one not found is named in the thrown exception, so
 * a binding returned by bind has no null fields.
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

import com.ralvonex.R;
import com.ralvonex.view.imagegallery.MaterialProgressView;
import com.ralvonex.view.photoview.PhotoView;

public final class ItemImageGalleryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PhotoView ivPreview;

  @NonNull
  public final MaterialProgressView loadingView;

  public ItemImageGalleryBinding(@NonNull FrameLayout rootView, @NonNull PhotoView ivPreview,
      @NonNull MaterialProgressView loadingView) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_gallery, parent, false);
    // When attachToParent is true the root is added as the last child of parent, which must then
    // be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_preview;
      PhotoView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // Reached only after iv_preview was found; if loading_view is missing, id stays
      // R.id.loading_view and the message names it.
      id = R.id.loading_view;
      MaterialProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new ItemImageGalleryBinding((FrameLayout) rootView, ivPreview, loadingView);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
