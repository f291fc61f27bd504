/*
 * Exposes the model_fnb_button_area tree: a LinearLayout root containing a FlowLayout, a TextView
 * and a nested LinearLayout. The inflate overloads create the tree and call bind. bind looks up
 * the three IDs in order, then returns the binding or throws naming the first ID that is absent.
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

import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;

public final class ModelFnbButtonAreaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final TextView viewReviewClick;

  /**
   * A separate object from rootView even though both are LinearLayouts; it is found by ID among
   * the root's descendants.
   */
  @NonNull
  public final LinearLayout viewReviewLayout;

  public ModelFnbButtonAreaBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flowLayout, @NonNull TextView viewReviewClick,
      @NonNull LinearLayout viewReviewLayout) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.viewReviewClick = viewReviewClick;
    this.viewReviewLayout = viewReviewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so attaching getRoot() to a container is left to the caller.
   */
  @NonNull
  public static ModelFnbButtonAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is deferred: the inflater uses parent only for layout params, then the root is added
   * here when requested. That requires a non-null parent.
   */
  @NonNull
  public static ModelFnbButtonAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_fnb_button_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbButtonAreaBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup. If flow_layout's view is missing, the error names
    // R.id.flowLayout and the other two IDs are never searched.
    int id;
    missingId: {
      id = R.id.flowLayout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.view_review_click;
      TextView viewReviewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewClick == null) {
        break missingId;
      }

      id = R.id.view_review_layout;
      LinearLayout viewReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other class throws
      // ClassCastException.
      return new ModelFnbButtonAreaBinding((LinearLayout) rootView, flowLayout, viewReviewClick,
          viewReviewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
