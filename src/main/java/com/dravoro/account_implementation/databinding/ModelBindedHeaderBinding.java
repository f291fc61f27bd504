/*
 * Gives typed access to a LinearLayout-rooted layout with two TextViews and a RecyclerView.
 * inflate delegates to bind, which looks up each child by id and throws naming the first absent
 * one. Otherwise bind builds the binding through the private constructor, and getRoot then returns
 * the LinearLayout root.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

public final class ModelBindedHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bannerIndexTv;

  /**
   * Only the view reference is held; this class does not set an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView topUpHistoryClick;

  private ModelBindedHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView bannerIndexTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView topUpHistoryClick) {
    this.rootView = rootView;
    this.bannerIndexTv = bannerIndexTv;
    this.recyclerView = recyclerView;
    this.topUpHistoryClick = topUpHistoryClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBindedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBindedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. An attachToParent of true with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.model_binded_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBindedHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in "id" for the error below.
    int id;
    missingId: {
      // Resource ids are snake_case while the fields are camelCase; for example,
      // R.id.recycler_view fills recyclerView. Renaming an id in the layout needs the matching
      // change here.
      id = R.id.banner_index_tv;
      TextView bannerIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndexTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_up_history_click;
      TextView topUpHistoryClick = ViewBindings.findChildViewById(rootView, id);
      if (topUpHistoryClick == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout; it is reached
      // only after all three children were found.
      return new ModelBindedHeaderBinding((LinearLayout) rootView, bannerIndexTv, recyclerView,
          topUpHistoryClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
