/*
 * Holds typed references to the views of the activity_theme_list layout, so callers need not look
 * each one up. Either inflate overload builds the tree from that layout and hands its root to
 * bind. bind finds the ten required children by id and passes them, with the root, to the
 * constructor. Every field is final and set only there. Callers that already have an inflated root
 * can call bind directly, and getRoot returns the same FrameLayout that bind received.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.dravoro.widget.LoadMoreRecyclerView;
import com.ralvonex.R;

public final class ActivityThemeListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View cityEventEmpty;

  @NonNull
  public final ImageView firstLevelImage;

  @NonNull
  public final ConstraintLayout firstLevelLayout;

  @NonNull
  public final View firstLevelLine;

  @NonNull
  public final RecyclerView firstLevelRecyclerView;

  @NonNull
  public final TextView firstLevelTv;

  @NonNull
  public final LoadIndicatorView loadIndicatorView;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final View shadowCover;

  @NonNull
  public final DravoroTitleViewWithShoppingCart titleView;

  public ActivityThemeListBinding(@NonNull FrameLayout rootView, @NonNull View cityEventEmpty,
      @NonNull ImageView firstLevelImage, @NonNull ConstraintLayout firstLevelLayout,
      @NonNull View firstLevelLine, @NonNull RecyclerView firstLevelRecyclerView,
      @NonNull TextView firstLevelTv, @NonNull LoadIndicatorView loadIndicatorView,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull View shadowCover,
      @NonNull DravoroTitleViewWithShoppingCart titleView) {
    this.rootView = rootView;
    this.cityEventEmpty = cityEventEmpty;
    this.firstLevelImage = firstLevelImage;
    this.firstLevelLayout = firstLevelLayout;
    this.firstLevelLine = firstLevelLine;
    this.firstLevelRecyclerView = firstLevelRecyclerView;
    this.firstLevelTv = firstLevelTv;
    this.loadIndicatorView = loadIndicatorView;
    this.recyclerView = recyclerView;
    this.shadowCover = shadowCover;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent the root gets no container layout params and is added
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the call returns the layout's own root
    // rather than the parent. A given parent still supplies layout params, and attaching is done
    // by hand below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A missing view breaks out of this block past the return, with id still set to the lookup
    // that failed. For example, if first_level_tv is absent, the five earlier lookups succeed and
    // the message names first_level_tv.
    missingId: {
      id = R.id.city_event_empty;
      View cityEventEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cityEventEmpty == null) {
        break missingId;
      }

      id = R.id.first_level_image;
      ImageView firstLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (firstLevelImage == null) {
        break missingId;
      }

      id = R.id.first_level_layout;
      ConstraintLayout firstLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLevelLayout == null) {
        break missingId;
      }

      id = R.id.first_level_line;
      View firstLevelLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLevelLine == null) {
        break missingId;
      }

      id = R.id.first_level_recycler_view;
      RecyclerView firstLevelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstLevelRecyclerView == null) {
        break missingId;
      }

      id = R.id.first_level_tv;
      TextView firstLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (firstLevelTv == null) {
        break missingId;
      }

      id = R.id.load_indicator_view;
      LoadIndicatorView loadIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicatorView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadow_cover;
      View shadowCover = ViewBindings.findChildViewById(rootView, id);
      if (shadowCover == null) {
        break missingId;
      }

      id = R.id.title_view;
      DravoroTitleViewWithShoppingCart titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view, so every argument here is non-null.
      return new ActivityThemeListBinding((FrameLayout) rootView, cityEventEmpty, firstLevelImage,
          firstLevelLayout, firstLevelLine, firstLevelRecyclerView, firstLevelTv,
          loadIndicatorView, recyclerView, shadowCover, titleView);
    }
    // Turns the numeric id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
