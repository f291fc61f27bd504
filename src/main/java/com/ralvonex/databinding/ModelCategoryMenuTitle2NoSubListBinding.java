/*
 * Binds the model_category_menu_title_2_no_sub_list layout, whose root is a LinearLayout, and
 * exposes two text children and the root itself as fields. inflate creates the view tree, attaches
 * it only on request, and hands it to bind, which finds the children by id or throws a
 * NullPointerException naming the first id that is absent.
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

import com.ralvonex.R;

public final class ModelCategoryMenuTitle2NoSubListBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  public final @NonNull TextView itemDeepLinkContentTv;

  public final @NonNull TextView itemTitleTv;

  /**
   * Refers to the same object as rootView, because bind fills it from the root rather than by a
   * child lookup.
   */
  public final @NonNull LinearLayout modelMenuItem;

  public ModelCategoryMenuTitle2NoSubListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDeepLinkContentTv, @NonNull TextView itemTitleTv,
      @NonNull LinearLayout modelMenuItem) {
    this.rootView = rootView;
    this.itemDeepLinkContentTv = itemDeepLinkContentTv;
    this.itemTitleTv = itemTitleTv;
    this.modelMenuItem = modelMenuItem;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull ModelCategoryMenuTitle2NoSubListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ModelCategoryMenuTitle2NoSubListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind needs; attaching
    // happens afterward only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.model_category_menu_title_2_no_sub_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ModelCategoryMenuTitle2NoSubListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_deep_link_content_tv;
      TextView itemDeepLinkContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDeepLinkContentTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // No lookup is made here because the root view fills this role, so a root that is not a
      // LinearLayout fails with ClassCastException at this cast.
      LinearLayout modelMenuItem = (LinearLayout) rootView;

      return new ModelCategoryMenuTitle2NoSubListBinding((LinearLayout) rootView,
          itemDeepLinkContentTv, itemTitleTv, modelMenuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
