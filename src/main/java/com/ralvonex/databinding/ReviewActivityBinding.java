/*
 * Binds review_activity, a FrameLayout root holding a LoadIndicatorView, a ListView, the
 * reviewNoneiv ImageView and the reviewNonetv TextView. inflate produces the tree, and bind
 * resolves the four children in order, throwing a NullPointerException that names the first absent
 * id. Otherwise all four references plus the root are kept in final fields for the caller.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public final class ReviewActivityBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final LoadIndicatorView discoveryLoadIndicator;

  @NonNull
  public final ListView reviewLv;

  @NonNull
  public final ImageView reviewNoneiv;

  @NonNull
  public final TextView reviewNonetv;

  public ReviewActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LoadIndicatorView discoveryLoadIndicator, @NonNull ListView reviewLv,
      @NonNull ImageView reviewNoneiv, @NonNull TextView reviewNonetv) {
    this.rootView = rootView;
    this.discoveryLoadIndicator = discoveryLoadIndicator;
    this.reviewLv = reviewLv;
    this.reviewNoneiv = reviewNoneiv;
    this.reviewNonetv = reviewNonetv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation; attaching is left to the
    // addView call below and needs a non-null parent.
    View root = inflater.inflate(R.layout.review_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so the failure path after the block can report it. For a
    // layout lacking review_lv, id holds R.id.review_lv when the break runs, and review_noneiv and
    // review_nonetv are never searched.
    missingId: {
      id = R.id.discovery_load_indicator;
      LoadIndicatorView discoveryLoadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (discoveryLoadIndicator == null) {
        break missingId;
      }

      id = R.id.review_lv;
      ListView reviewLv = ViewBindings.findChildViewById(rootView, id);
      if (reviewLv == null) {
        break missingId;
      }

      id = R.id.review_noneiv;
      ImageView reviewNoneiv = ViewBindings.findChildViewById(rootView, id);
      if (reviewNoneiv == null) {
        break missingId;
      }

      id = R.id.review_nonetv;
      TextView reviewNonetv = ViewBindings.findChildViewById(rootView, id);
      if (reviewNonetv == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a FrameLayout throws
      // ClassCastException instead.
      return new ReviewActivityBinding((FrameLayout) rootView, discoveryLoadIndicator, reviewLv,
          reviewNoneiv, reviewNonetv);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
