/*
 * Binds a hot-words block whose RelativeLayout root holds a title row with left and right titles
 * and a FlowLayout of words. The inflate overloads build the tree from item_hot_world and pass the
 * root to bind. bind resolves the four children by id and throws a NullPointerException naming the
 * first one absent.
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

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;

public final class ItemHotWorldBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Uses the app's own FlowLayout class, so the lookup below fails to cast if the view with this
   * id has a different type.
   */
  @NonNull
  public final FlowLayout hotWorldFlWords;

  /**
   * A LinearLayout looked up by id; it is not the root, unlike the Ll fields in the reservation
   * bindings.
   */
  @NonNull
  public final LinearLayout hotWorldLlTitle;

  @NonNull
  public final KTextView hotWorldTvRightTitle;

  @NonNull
  public final KTextView hotWorldTvTitle;

  public ItemHotWorldBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowLayout hotWorldFlWords, @NonNull LinearLayout hotWorldLlTitle,
      @NonNull KTextView hotWorldTvRightTitle, @NonNull KTextView hotWorldTvTitle) {
    this.rootView = rootView;
    this.hotWorldFlWords = hotWorldFlWords;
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
  public static ItemHotWorldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_hot_world, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotWorldBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order words, title row, right title, title. If only the two titles are
    // absent, the message names hot_world_tv_right_title.
    missingId: {
      id = R.id.hot_world_fl_words;
      FlowLayout hotWorldFlWords = ViewBindings.findChildViewById(rootView, id);
      if (hotWorldFlWords == null) {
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

      // The root is cast to RelativeLayout only after all four children are found.
      return new ItemHotWorldBinding((RelativeLayout) rootView, hotWorldFlWords, hotWorldLlTitle,
          hotWorldTvRightTitle, hotWorldTvTitle);
    }
    // Reached only by a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
