/*
 * Holds a destination child row: a LinearLayout root with a content LinearLayout, a KTextView
 * name, a divider and an icon ImageView. The inflate overloads produce the
 * item_all_destination_child row unattached, add it to the parent when asked, and pass it to bind.
 * bind looks up the four children in field order and constructs the binding only if every one is
 * found.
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

public final class ItemAllDestinationChildBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemAllDestinationChildLlContent;

  @NonNull
  public final KTextView itemAllDestinationChildTvName;

  @NonNull
  public final View itemAllDestinationDivide;

  @NonNull
  public final ImageView ivAllDestinationChildIcon;

  /**
   * Assigns the resolved views without checks. The fields are final and public, so callers read
   * them directly and cannot replace them later.
   */
  public ItemAllDestinationChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemAllDestinationChildLlContent,
      @NonNull KTextView itemAllDestinationChildTvName,
      @NonNull View itemAllDestinationDivide,
      @NonNull ImageView ivAllDestinationChildIcon) {
    this.rootView = rootView;
    this.itemAllDestinationChildLlContent = itemAllDestinationChildLlContent;
    this.itemAllDestinationChildTvName = itemAllDestinationChildTvName;
    this.itemAllDestinationDivide = itemAllDestinationDivide;
    this.ivAllDestinationChildIcon = ivAllDestinationChildIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllDestinationChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment. The returned row is detached, and its root layout
    // params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllDestinationChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_destination_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllDestinationChildBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the id that is missing.
    int id;
    missingId: {
      // Lookups run in the order content, name, divider, icon. The first null ends the block, with
      // id still set to that view's id.
      id = R.id.item_all_destination_child_ll_content;
      LinearLayout itemAllDestinationChildLlContent = ViewBindings.findChildViewById(rootView, id);
      if (itemAllDestinationChildLlContent == null) {
        break missingId;
      }

      id = R.id.item_all_destination_child_tv_name;
      // The generic lookup result is cast to KTextView, so a view with this id of another type
      // throws ClassCastException.
      KTextView itemAllDestinationChildTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemAllDestinationChildTvName == null) {
        break missingId;
      }

      id = R.id.item_all_destination_divide;
      View itemAllDestinationDivide = ViewBindings.findChildViewById(rootView, id);
      if (itemAllDestinationDivide == null) {
        break missingId;
      }

      id = R.id.iv_all_destination_child_icon;
      ImageView ivAllDestinationChildIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAllDestinationChildIcon == null) {
        break missingId;
      }

      // Only reached when all four views exist; the root must be a LinearLayout or the cast fails.
      return new ItemAllDestinationChildBinding((LinearLayout) rootView,
          itemAllDestinationChildLlContent, itemAllDestinationChildTvName, itemAllDestinationDivide,
          ivAllDestinationChildIcon);
    }
    // For example, an icon missing from the layout leaves id at
    // R.id.iv_all_destination_child_icon, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
