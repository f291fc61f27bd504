/*
 * Holds direct references to the views of the recently-viewed item layout: a FrameLayout root, an
 * image, a clickable LinearLayout and a title TextView. Both inflate overloads end in bind, and a
 * caller that already has the root view can call bind directly. bind looks up each child by id and
 * throws if any is absent, so every binding it returns has all four fields set.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemRecentlyViewedFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llRecentlyViewedClick;

  @NonNull
  public final TextView tvTitle;

  public ItemRecentlyViewedFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout llRecentlyViewedClick, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.llRecentlyViewedClick = llRecentlyViewedClick;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentlyViewedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentlyViewedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the item's own root rather than
    // parent. A non-null parent still supplies the layout params, and the addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.item_recently_viewed_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentlyViewedFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before it searches, so on a break id names the first view that was
    // not found. For example, if image is found but ll_recently_viewed_click is not, the later
    // lookups are skipped and the error reports ll_recently_viewed_click.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_recently_viewed_click;
      LinearLayout llRecentlyViewedClick = ViewBindings.findChildViewById(rootView, id);
      if (llRecentlyViewedClick == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemRecentlyViewedFragmentBinding((FrameLayout) rootView, image,
          llRecentlyViewedClick, tvTitle);
    }
    // getResourceName turns the failing numeric id into a readable "package:type/entry" name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
