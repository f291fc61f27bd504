/*
 * Binds the model_category_menu_title layout, a LinearLayout root holding a KImageView and a
 * TextView reached by id. Both inflate overloads build the tree without letting the inflater
 * attach it, add it to the parent when asked, and pass the root to bind, which returns a fully
 * filled binding or throws.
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

public final class ModelCategoryMenuTitleBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  /**
   * Found by R.id.item_deep_link_kiv among the descendants of this binding's own root;
   * ModelCategoryMenuTitle2Binding uses the same id but searches its own tree.
   */
  public final @NonNull KImageView itemDeepLinkKiv;

  public final @NonNull TextView itemTitleTv;

  public ModelCategoryMenuTitleBinding(@NonNull LinearLayout rootView,
      @NonNull KImageView itemDeepLinkKiv, @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemDeepLinkKiv = itemDeepLinkKiv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull ModelCategoryMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ModelCategoryMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_category_menu_title, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ModelCategoryMenuTitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_deep_link_kiv;
      KImageView itemDeepLinkKiv = ViewBindings.findChildViewById(rootView, id);
      if (itemDeepLinkKiv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new ModelCategoryMenuTitleBinding((LinearLayout) rootView, itemDeepLinkKiv,
          itemTitleTv);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
