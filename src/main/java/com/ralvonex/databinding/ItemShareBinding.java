/*
 * Binds the item_share layout, a LinearLayout root holding an ImageView icon and a KTextView name.
 * inflate builds the tree and passes its root to bind, which finds both children in order and
 * either returns a binding or throws with the name of the first missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ItemShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView itemShareImvIcon;

  @NonNull
  public final KTextView itemShareTvName;

  public ItemShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemShareImvIcon,
      @NonNull KTextView itemShareTvName) {
    this.rootView = rootView;
    this.itemShareImvIcon = itemShareImvIcon;
    this.itemShareTvName = itemShareTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root; the caller is responsible for adding it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; when attachToParent is true, the root is added with
    // addView below, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_share_imv_icon;
      ImageView itemShareImvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemShareImvIcon == null) {
        break missingId;
      }

      // Runs only after the icon was found, so a failure here reports the name id, never the icon
      // id.
      id = R.id.item_share_tv_name;
      KTextView itemShareTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemShareTvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; a root of another type throws
      // ClassCastException after both lookups succeed.
      return new ItemShareBinding((LinearLayout) rootView, itemShareImvIcon, itemShareTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
