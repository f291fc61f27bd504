/*
 * Binds the layout_reviewsfreshlv_item layout, exposing a MyRatingBar and three numbered text
 * views under a RelativeLayout root. Both inflate overloads end in bind, which resolves the rating
 * bar first and then the texts in number order, throwing with the name of the first child not
 * found.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.MyRatingBar;
import com.ralvonex.R;

public final class LayoutReviewsfreshlvItemBinding implements ViewBinding {
  /**
   * Top view, cast to RelativeLayout by bind and handed back by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MyRatingBar layreviewsRb;

  @NonNull
  public final TextView layreviewsTv0;

  @NonNull
  public final TextView layreviewsTv1;

  @NonNull
  public final TextView layreviewsTv2;

  public LayoutReviewsfreshlvItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MyRatingBar layreviewsRb, @NonNull TextView layreviewsTv0,
      @NonNull TextView layreviewsTv1, @NonNull TextView layreviewsTv2) {
    this.rootView = rootView;
    this.layreviewsRb = layreviewsRb;
    this.layreviewsTv0 = layreviewsTv0;
    this.layreviewsTv1 = layreviewsTv1;
    this.layreviewsTv2 = layreviewsTv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewsfreshlvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReviewsfreshlvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields layout params for parent while returning the inflated root
    // itself; addView then attaches only when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.layout_reviewsfreshlv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewsfreshlvItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so a break reports that exact child; a missing rating
    // bar skips all three text lookups.
    missingId: {
      id = R.id.layreviews_rb;
      // The found view is cast to MyRatingBar on assignment, so a different view type under
      // layreviews_rb fails with ClassCastException.
      MyRatingBar layreviewsRb = ViewBindings.findChildViewById(rootView, id);
      if (layreviewsRb == null) {
        break missingId;
      }

      id = R.id.layreviews_tv0;
      TextView layreviewsTv0 = ViewBindings.findChildViewById(rootView, id);
      if (layreviewsTv0 == null) {
        break missingId;
      }

      id = R.id.layreviews_tv1;
      TextView layreviewsTv1 = ViewBindings.findChildViewById(rootView, id);
      if (layreviewsTv1 == null) {
        break missingId;
      }

      id = R.id.layreviews_tv2;
      TextView layreviewsTv2 = ViewBindings.findChildViewById(rootView, id);
      if (layreviewsTv2 == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root cast to RelativeLayout happens here.
      return new LayoutReviewsfreshlvItemBinding((RelativeLayout) rootView, layreviewsRb,
          layreviewsTv0, layreviewsTv1, layreviewsTv2);
    }
    // For example, if layreviews_tv1 is absent, id holds R.id.layreviews_tv1 and the message names
    // it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
