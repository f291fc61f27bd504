/*
 * Binds the two children of R.layout.fragment_merchant_photo to typed fields: inflate builds the
 * view tree and passes its root to bind, which looks up no_photo_text and then photo_gallery_rv
 * and throws with the resource name of the first one absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class FragmentMerchantPhotoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView noPhotoText;

  @NonNull
  public final RecyclerView photoGalleryRv;

  public FragmentMerchantPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView noPhotoText, @NonNull RecyclerView photoGalleryRv) {
    this.rootView = rootView;
    this.noPhotoText = noPhotoText;
    this.photoGalleryRv = photoGalleryRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMerchantPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchantPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent, when given, only supplies the root's LayoutParams;
    // addView attaches afterwards if asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_merchant_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchantPhotoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.no_photo_text;
      // If both children are missing, only no_photo_text is reported, since the block exits on the
      // first null.
      TextView noPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (noPhotoText == null) {
        break missingId;
      }

      id = R.id.photo_gallery_rv;
      RecyclerView photoGalleryRv = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryRv == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed, so a layout with a different
      // root type throws ClassCastException here, not the missing-view error.
      return new FragmentMerchantPhotoBinding((FrameLayout) rootView, noPhotoText, photoGalleryRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
