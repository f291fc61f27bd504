/*
 * Inflates layout item_image_size_90dp_radius_2dp and binds its one KImageView, image, beneath a
 * FrameLayout root. Both inflate overloads meet in bind, which throws naming the id if the child
 * is absent.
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

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ItemImageSize90dpRadius2dpBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final KImageView image;

  public ItemImageSize90dpRadius2dpBinding(@NonNull FrameLayout rootView,
      @NonNull KImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageSize90dpRadius2dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageSize90dpRadius2dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the inflated root; attaching, if asked for,
    // happens by hand on the next lines.
    View root = inflater.inflate(R.layout.item_image_size_90dp_radius_2dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageSize90dpRadius2dpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only id ever assigned, so a failure in this method always names image.
      id = R.id.image;
      KImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another class throws
      // ClassCastException here rather than binding.
      return new ItemImageSize90dpRadius2dpBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
