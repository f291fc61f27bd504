/*
 * Binds the model_category_menu_item layout, whose LinearLayout root is itself exposed as
 * menuItemLly, along with an icon and a title view. inflate passes the new root to bind. bind
 * takes the root as menuItemLly without any lookup, then finds the two children by id. It builds
 * the binding only if both children exist, otherwise it throws, naming the missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ModelCategoryMenuItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuItemLly;

  @NonNull
  public final KImageView menuItemTitleIv;

  @NonNull
  public final TextView menuItemTitleTv;

  public ModelCategoryMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuItemLly, @NonNull KImageView menuItemTitleIv,
      @NonNull TextView menuItemTitleTv) {
    this.rootView = rootView;
    this.menuItemLly = menuItemLly;
    this.menuItemTitleIv = menuItemTitleIv;
    this.menuItemTitleTv = menuItemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCategoryMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCategoryMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so suitable layout params are built. Attaching stays false so that
    // the inflated root, not the parent, is returned.
    View root = inflater.inflate(R.layout.model_category_menu_item, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCategoryMenuItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Not looked up: this is the root cast to LinearLayout, so menuItemLly and rootView are the
      // same object. A root of any other type throws ClassCastException here, before either child
      // is checked.
      LinearLayout menuItemLly = (LinearLayout) rootView;

      // Only this id and the title id can ever appear in the missing-view message, because the
      // root needs no lookup.
      id = R.id.menu_item_title_iv;
      KImageView menuItemTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTitleIv == null) {
        break missingId;
      }

      id = R.id.menu_item_title_tv;
      TextView menuItemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTitleTv == null) {
        break missingId;
      }

      return new ModelCategoryMenuItemBinding((LinearLayout) rootView, menuItemLly,
          menuItemTitleIv, menuItemTitleTv);
    }
    // id holds whichever of the two child lookups broke out, for example R.id.menu_item_title_tv
    // when the icon exists but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
