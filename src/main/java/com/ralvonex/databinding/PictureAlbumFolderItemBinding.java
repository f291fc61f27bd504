/*
 * Inflates the picture_album_folder_item layout and binds its RelativeLayout root and six child
 * views to final fields. Both inflate overloads hand the new view to bind, which finds each child
 * by ID. The constructor then stores the views unchanged.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class PictureAlbumFolderItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView imageNum;

  @NonNull
  public final ImageView imageSelect;

  /**
   * A RelativeLayout looked up by the rl_first_image ID below the root, so it is a separate view
   * from rootView, unlike bindings where the root itself fills a child field.
   */
  @NonNull
  public final RelativeLayout rlFirstImage;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvSign;

  public PictureAlbumFolderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView firstImage, @NonNull TextView imageNum, @NonNull ImageView imageSelect,
      @NonNull RelativeLayout rlFirstImage, @NonNull TextView tvFolderName,
      @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.imageNum = imageNum;
    this.imageSelect = imageSelect;
    this.rlFirstImage = rlFirstImage;
    this.tvFolderName = tvFolderName;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureAlbumFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureAlbumFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than to the inflater, so the returned root is
    // always the inflated layout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.picture_album_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureAlbumFolderItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The six lookups run in the order the fields are declared. A missing first_image stops the
    // block at once with id set to R.id.first_image. A missing tv_sign is found only after the
    // five lookups before it succeed.
    missingId: {
      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.image_num;
      TextView imageNum = ViewBindings.findChildViewById(rootView, id);
      if (imageNum == null) {
        break missingId;
      }

      id = R.id.image_select;
      ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      id = R.id.rl_first_image;
      RelativeLayout rlFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (rlFirstImage == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // All six children exist at this point; only the RelativeLayout cast of the root can still
      // fail.
      return new PictureAlbumFolderItemBinding((RelativeLayout) rootView, firstImage, imageNum,
          imageSelect, rlFirstImage, tvFolderName, tvSign);
    }
    // Resolves the ID left by the break into its resource name, which is appended to the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
