/*
 * Binds the item_common_banner layout, a FrameLayout root with two ImageViews. bind finds the two
 * by ID in order and throws naming the first missing one; otherwise it stores both in final fields
 * next to the root.
 */
package com.dravoro.base_library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.R;

public final class ItemCommonBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemCommonBannerIv;

  @NonNull
  public final ImageView itemCommonBannerRedioIv;

  private ItemCommonBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemCommonBannerIv, @NonNull ImageView itemCommonBannerRedioIv) {
    this.rootView = rootView;
    this.itemCommonBannerIv = itemCommonBannerIv;
    this.itemCommonBannerRedioIv = itemCommonBannerRedioIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false on inflate, so a non-null parent only gives layout params. The view
    // is added afterwards when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_common_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonBannerBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.item_common_banner_iv;
      ImageView itemCommonBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonBannerIv == null) {
        break missingId;
      }

      // Checked only after item_common_banner_iv is found; if both are missing, the message names
      // item_common_banner_iv alone.
      id = R.id.item_common_banner_redio_iv;
      ImageView itemCommonBannerRedioIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonBannerRedioIv == null) {
        break missingId;
      }

      return new ItemCommonBannerBinding((FrameLayout) rootView, itemCommonBannerIv,
          itemCommonBannerRedioIv);
    }
    // Reached only through a break; the int ID becomes a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
