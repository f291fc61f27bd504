/*
 * Binds the share entry: an icon, a name label and a content container under a LinearLayout root.
 * bind looks up the icon and name by id. The content container is not looked up; it is the root
 * itself, so itemShareLlContent and getRoot return the same view. A missing icon or name ends in a
 * NullPointerException naming that id.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;
import com.dravoro.base_library.views.KTextView;

public final class ItemShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemShareImvIcon;

  @NonNull
  public final LinearLayout itemShareLlContent;

  @NonNull
  public final KTextView itemShareTvName;

  private ItemShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemShareImvIcon,
      @NonNull LinearLayout itemShareLlContent, @NonNull KTextView itemShareTvName) {
    this.rootView = rootView;
    this.itemShareImvIcon = itemShareImvIcon;
    this.itemShareLlContent = itemShareLlContent;
    this.itemShareTvName = itemShareTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the entry's root, which bind then treats both as the
    // root and as the content container.
    View root = inflater.inflate(R.layout.item_share, parent, false);
    // The parent must be non-null when attachment is requested, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_share_imv_icon;
      ImageView itemShareImvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemShareImvIcon == null) {
        break missingId;
      }

      // No id is checked for the container, so id still holds item_share_imv_icon here; a
      // non-LinearLayout root throws ClassCastException at this cast before the name lookup runs.
      LinearLayout itemShareLlContent = (LinearLayout) rootView;

      // The name is looked up last, so a row lacking only this view reports item_share_tv_name.
      id = R.id.item_share_tv_name;
      KTextView itemShareTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemShareTvName == null) {
        break missingId;
      }

      return new ItemShareBinding((LinearLayout) rootView, itemShareImvIcon, itemShareLlContent,
          itemShareTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
