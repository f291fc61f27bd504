/*
 * Binds the item_hot_world_v2 layout: a RelativeLayout root holding a FlexboxLayout, a KImageView,
 * a LinearLayout and two KTextViews. inflate builds the tree and hands the root to bind. bind
 * resolves the five children in order and throws at the first missing one, naming it by resource
 * name.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ItemHotWorldV2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FlexboxLayout flexBoxLayout;

  @NonNull
  public final KImageView hotWorldIconIv;

  @NonNull
  public final LinearLayout hotWorldLlTitle;

  @NonNull
  public final KTextView hotWorldTvRightTitle;

  @NonNull
  public final KTextView hotWorldTvTitle;

  /**
   * Stores the views without checking them. Calling through bind guarantees that none are null.
   */
  public ItemHotWorldV2Binding(@NonNull RelativeLayout rootView,
      @NonNull FlexboxLayout flexBoxLayout, @NonNull KImageView hotWorldIconIv,
      @NonNull LinearLayout hotWorldLlTitle, @NonNull KTextView hotWorldTvRightTitle,
      @NonNull KTextView hotWorldTvTitle) {
    this.rootView = rootView;
    this.flexBoxLayout = flexBoxLayout;
    this.hotWorldIconIv = hotWorldIconIv;
    this.hotWorldLlTitle = hotWorldLlTitle;
    this.hotWorldTvRightTitle = hotWorldTvRightTitle;
    this.hotWorldTvTitle = hotWorldTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotWorldV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotWorldV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment turned off makes inflate return this item's root. The parent is
    // used only for layout params until addView runs, and addView requires the parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_hot_world_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotWorldV2Binding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the failing view. If hot_world_ll_title is
    // absent, the two earlier lookups have passed and the two title texts are never checked.
    int id;
    missingId: {
      id = R.id.flex_box_layout;
      FlexboxLayout flexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexBoxLayout == null) {
        break missingId;
      }

      id = R.id.hot_world_icon_iv;
      KImageView hotWorldIconIv = ViewBindings.findChildViewById(rootView, id);
      if (hotWorldIconIv == null) {
        break missingId;
      }

      id = R.id.hot_world_ll_title;
      LinearLayout hotWorldLlTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotWorldLlTitle == null) {
        break missingId;
      }

      id = R.id.hot_world_tv_right_title;
      KTextView hotWorldTvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotWorldTvRightTitle == null) {
        break missingId;
      }

      id = R.id.hot_world_tv_title;
      KTextView hotWorldTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotWorldTvTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast requires the layout root to be a
      // RelativeLayout.
      return new ItemHotWorldV2Binding((RelativeLayout) rootView, flexBoxLayout, hotWorldIconIv,
          hotWorldLlTitle, hotWorldTvRightTitle, hotWorldTvTitle);
    }
    // Maps the numeric ID to its resource name, of the form package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
