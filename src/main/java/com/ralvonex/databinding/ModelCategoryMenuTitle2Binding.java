/*
 * Wraps the model_category_menu_title_2 layout, a FrameLayout root with four children found by id,
 * and exposes each child as a final field. Both inflate overloads end in bind, which looks up
 * every child by id and builds the binding only if all of them are found.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ModelCategoryMenuTitle2Binding implements ViewBinding {
  /**
   * bind casts the passed view to FrameLayout only after the lookups succeed, so a root of any
   * other type fails with ClassCastException.
   */
  public final @NonNull FrameLayout rootView;

  public final @NonNull KImageView itemDeepLinkKiv;

  public final @NonNull KImageView itemIconTv;

  public final @NonNull TextView itemTitleTv;

  public final @NonNull LinearLayout modelMenuItem;

  public ModelCategoryMenuTitle2Binding(@NonNull FrameLayout rootView,
      @NonNull KImageView itemDeepLinkKiv, @NonNull KImageView itemIconTv,
      @NonNull TextView itemTitleTv, @NonNull LinearLayout modelMenuItem) {
    this.rootView = rootView;
    this.itemDeepLinkKiv = itemDeepLinkKiv;
    this.itemIconTv = itemIconTv;
    this.itemTitleTv = itemTitleTv;
    this.modelMenuItem = modelMenuItem;
  }

  @Override
  public @NonNull FrameLayout getRoot() {
    return rootView;
  }

  public static @NonNull ModelCategoryMenuTitle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ModelCategoryMenuTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than
    // parent, and attaching is done by hand below. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.model_category_menu_title_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ModelCategoryMenuTitle2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first missing view; if item_deep_link_kiv and
    // item_title_tv are both absent, only item_deep_link_kiv is reported.
    missingId: {
      id = R.id.item_deep_link_kiv;
      KImageView itemDeepLinkKiv = ViewBindings.findChildViewById(rootView, id);
      if (itemDeepLinkKiv == null) {
        break missingId;
      }

      id = R.id.item_icon_tv;
      KImageView itemIconTv = ViewBindings.findChildViewById(rootView, id);
      if (itemIconTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.model_menu_item;
      LinearLayout modelMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (modelMenuItem == null) {
        break missingId;
      }

      return new ModelCategoryMenuTitle2Binding((FrameLayout) rootView, itemDeepLinkKiv,
          itemIconTv, itemTitleTv, modelMenuItem);
    }
    // Only a break reaches this line, so id still holds the id of the lookup that failed; for
    // example, a missing item_icon_tv puts its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
