/*
 * Binds the item_setting layout: a ConstraintLayout root with two dravoro text views, a KImageView
 * and two plain Views. inflate creates the tree and passes its root to bind. bind finds the five
 * children in a fixed order and either returns a binding or throws with the resource name of the
 * first one missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final View divider;

  @NonNull
  public final KImageView iconSelected;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subContent;

  /**
   * Takes views already resolved by bind and keeps them in final fields, so each binding belongs
   * to one inflated tree.
   */
  public ItemSettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull View divider, @NonNull KImageView iconSelected, @NonNull View separator,
      @NonNull TextView subContent) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.iconSelected = iconSelected;
    this.separator = separator;
    this.subContent = subContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a container; the caller must add it to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to shape layout params here; attaching is done via addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      // This TextView is the dravoro UI type imported above, not android.widget.TextView; the layout
      // must use a compatible class.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider and separator are bound as plain View, so any view class at these ids satisfies
      // the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_selected;
      // KImageView is a dravoro widget; a different class at this id throws ClassCastException on
      // assignment rather than breaking to the missing-id path.
      KImageView iconSelected = ViewBindings.findChildViewById(rootView, id);
      if (iconSelected == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sub_content;
      TextView subContent = ViewBindings.findChildViewById(rootView, id);
      if (subContent == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; every child lookup has already passed
      // by this point.
      return new ItemSettingBinding((ConstraintLayout) rootView, content, divider, iconSelected,
          separator, subContent);
    }
    // With content and divider found but icon_selected absent, id is the icon_selected resource
    // here, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
