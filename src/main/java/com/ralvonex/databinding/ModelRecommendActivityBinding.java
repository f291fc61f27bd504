/*
 * Wraps the model_recommend_activity layout: a LinearLayout root holding two RecommendActivityView
 * children, one left and one right. inflate creates the tree and passes it to bind. bind finds
 * both children in left-then-right order and throws, naming the first missing id, if either is
 * absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.widget.recommend.RecommendActivityView;

public final class ModelRecommendActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecommendActivityView leftActivityView;

  @NonNull
  public final RecommendActivityView rightActivityView;

  public ModelRecommendActivityBinding(@NonNull LinearLayout root,
      @NonNull RecommendActivityView leftActivityView,
      @NonNull RecommendActivityView rightActivityView) {
    this.root = root;
    this.leftActivityView = leftActivityView;
    this.rightActivityView = rightActivityView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelRecommendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecommendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params at this step; addView attaches afterwards when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.model_recommend_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecommendActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The left view is checked first, so when both are missing the message names
      // left_activity_view.
      id = R.id.left_activity_view;
      RecommendActivityView leftActivityView = ViewBindings.findChildViewById(rootView, id);
      if (leftActivityView == null) {
        break missingId;
      }

      // Reusing id means it always holds the id of the most recent lookup, which is the one that
      // failed when the block is left by break.
      id = R.id.right_activity_view;
      RecommendActivityView rightActivityView = ViewBindings.findChildViewById(rootView, id);
      if (rightActivityView == null) {
        break missingId;
      }

      // Reached only when both children were found; the root cast requires a LinearLayout.
      return new ModelRecommendActivityBinding((LinearLayout) rootView, leftActivityView,
          rightActivityView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
