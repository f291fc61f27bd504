/*
 * Gives typed access to the three children of the activity_ask_dravoro layout, found under a
 * FrameLayout root. inflate builds the tree detached and passes it to bind, which looks up the
 * LoadIndicatorView, the RecyclerView and the DravoroTitleView in that order and calls the
 * constructor only after all three are found.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

/**
 * Binding for R.layout.activity_ask_dravoro with a FrameLayout root and three required children.
 */
public final class ActivityAskDravoroBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoadIndicatorView askLoadview;

  @NonNull
  public final RecyclerView askRecycleview;

  @NonNull
  public final DravoroTitleView webviewTitleview;

  public ActivityAskDravoroBinding(@NonNull FrameLayout rootView,
      @NonNull LoadIndicatorView askLoadview, @NonNull RecyclerView askRecycleview,
      @NonNull DravoroTitleView webviewTitleview) {
    this.rootView = rootView;
    this.askLoadview = askLoadview;
    this.askRecycleview = askRecycleview;
    this.webviewTitleview = webviewTitleview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskDravoroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskDravoroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the layout root itself; attaching afterward
    // with addView fails with a NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.activity_ask_dravoro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskDravoroBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    missingId: {
      // Lookups search below rootView only and yield null when a view is absent; the first null
      // jumps past the constructor with id still set to that view's id.
      id = R.id.ask_loadview;
      LoadIndicatorView askLoadview = ViewBindings.findChildViewById(rootView, id);
      if (askLoadview == null) {
        break missingId;
      }

      id = R.id.ask_recycleview;
      RecyclerView askRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (askRecycleview == null) {
        break missingId;
      }

      id = R.id.webview_titleview;
      DravoroTitleView webviewTitleview = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitleview == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout; another root type throws ClassCastException even when
      // all three children were found.
      return new ActivityAskDravoroBinding((FrameLayout) rootView, askLoadview, askRecycleview,
          webviewTitleview);
    }
    // getResourceName renders id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
