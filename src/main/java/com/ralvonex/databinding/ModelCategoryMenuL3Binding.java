/*
 * Binds the model_category_menu_l3 layout: two KImageView children and a title TextView, plus the
 * LinearLayout root exposed again as modelMenuItem. inflate hands the new root to bind. bind
 * resolves the three children in order and then reuses the root for modelMenuItem. Any absent
 * child makes bind throw a NullPointerException naming that id, before the root's type is ever
 * checked.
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

public final class ModelCategoryMenuL3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KImageView itemDeepLinkKiv;

  @NonNull
  public final KImageView itemIconTv;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final LinearLayout modelMenuItem;

  public ModelCategoryMenuL3Binding(@NonNull LinearLayout rootView,
      @NonNull KImageView itemDeepLinkKiv, @NonNull KImageView itemIconTv,
      @NonNull TextView itemTitleTv, @NonNull LinearLayout modelMenuItem) {
    this.rootView = rootView;
    this.itemDeepLinkKiv = itemDeepLinkKiv;
    this.itemIconTv = itemIconTv;
    this.itemTitleTv = itemTitleTv;
    this.modelMenuItem = modelMenuItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCategoryMenuL3Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCategoryMenuL3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand so that the inflated root
    // is what gets bound and returned.
    View root = inflater.inflate(R.layout.model_category_menu_l3, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCategoryMenuL3Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.item_deep_link_kiv;
      // If both image views are missing, the error names item_deep_link_kiv, because it is checked
      // first.
      KImageView itemDeepLinkKiv = ViewBindings.findChildViewById(rootView, id);
      if (itemDeepLinkKiv == null) {
        break missingId;
      }

      id = R.id.item_icon_tv;
      // The generic lookup casts to KImageView at this assignment, so a different view class under
      // this id throws ClassCastException instead of being reported as missing.
      KImageView itemIconTv = ViewBindings.findChildViewById(rootView, id);
      if (itemIconTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before a wrong root type is detected.
      LinearLayout modelMenuItem = (LinearLayout) rootView;

      // rootView and modelMenuItem end up as the same object, so changes made through either field
      // act on one view.
      return new ModelCategoryMenuL3Binding((LinearLayout) rootView, itemDeepLinkKiv, itemIconTv,
          itemTitleTv, modelMenuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
