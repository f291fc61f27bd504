/*
 * Binds the head icon info item layout, a RelativeLayout root holding an ImageView and a
 * KTextView, to typed fields. The inflate overloads build the tree and hand it to bind. bind finds
 * both children in order and builds the binding only if both exist.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ItemActivityHeadIconInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final KTextView textInfo;

  public ItemActivityHeadIconInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageInfo, @NonNull KTextView textInfo) {
    this.rootView = rootView;
    this.imageInfo = imageInfo;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityHeadIconInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root belongs to no container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityHeadIconInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; a requested attach happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_activity_head_icon_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityHeadIconInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves the missing view's id for the
      // error; image_info is reported when both views are absent.
      id = R.id.image_info;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.text_info;
      KTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      return new ItemActivityHeadIconInfoBinding((RelativeLayout) rootView, imageInfo, textInfo);
    }
    // getResourceName converts the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
