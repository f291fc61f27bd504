/*
 * Gives typed access to a CheckBox, a divider View, a LinearLayout and a KTextView in the
 * view_theme_item layout. inflate places the layout's views inside the caller's parent and binds
 * against that parent, so the binding's root is the caller's own container rather than a fresh
 * view. bind throws, naming the first missing id, when any of the four children cannot be found.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewThemeItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CheckBox itemCbSelect;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final LinearLayout itemLlContent;

  @NonNull
  public final KTextView itemTvName;

  public ViewThemeItemBinding(@NonNull View rootView, @NonNull CheckBox itemCbSelect,
      @NonNull View itemDivider, @NonNull LinearLayout itemLlContent,
      @NonNull KTextView itemTvName) {
    this.rootView = rootView;
    this.itemCbSelect = itemCbSelect;
    this.itemDivider = itemDivider;
    this.itemLlContent = itemLlContent;
    this.itemTvName = itemTvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check happens at run time because a null would otherwise reach the inflater, and the
    // annotation alone does not enforce it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_theme_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewThemeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_cb_select;
      CheckBox itemCbSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemCbSelect == null) {
        break missingId;
      }

      id = R.id.item_divider;
      // itemDivider is kept as a plain View, so any view type with this id satisfies the lookup.
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.item_ll_content;
      LinearLayout itemLlContent = ViewBindings.findChildViewById(rootView, id);
      if (itemLlContent == null) {
        break missingId;
      }

      id = R.id.item_tv_name;
      KTextView itemTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvName == null) {
        break missingId;
      }

      return new ViewThemeItemBinding(rootView, itemCbSelect, itemDivider, itemLlContent,
          itemTvName);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
