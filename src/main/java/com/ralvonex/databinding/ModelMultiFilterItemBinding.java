/*
 * Binds model_multi_filter_item: a RelativeLayout root holding a checked text view, an icon and a
 * divider text view. inflate creates the layout and hands it to bind. bind finds the three
 * children by ID and takes rootLayout from the root itself; it throws a NullPointerException
 * naming the first child that is not found.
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
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelMultiFilterItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView cbText;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView; bind casts the root for it instead of searching by ID.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvDividers;

  public ModelMultiFilterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckedTextView cbText, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvDividers) {
    this.rootView = rootView;
    this.cbText = cbText;
    this.ivIcon = ivIcon;
    this.rootLayout = rootLayout;
    this.tvDividers = tvDividers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelMultiFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelMultiFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching returns the inflated root itself, with layout
    // params from parent.
    View root = inflater.inflate(R.layout.model_multi_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelMultiFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are found in the order cb_text, iv_icon, tv_dividers. id is set before each
      // lookup so a break leaves it on the failing one.
      id = R.id.cb_text;
      // Must be an AppCompatCheckedTextView, or this assignment throws ClassCastException.
      AppCompatCheckedTextView cbText = ViewBindings.findChildViewById(rootView, id);
      if (cbText == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so this step has no null check and cannot break out.
      // It throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_dividers;
      TextView tvDividers = ViewBindings.findChildViewById(rootView, id);
      if (tvDividers == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same cast root.
      return new ModelMultiFilterItemBinding((RelativeLayout) rootView, cbText, ivIcon, rootLayout,
          tvDividers);
    }
    // Example: if cb_text and iv_icon are found but tv_dividers is not, id is R.id.tv_dividers and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
