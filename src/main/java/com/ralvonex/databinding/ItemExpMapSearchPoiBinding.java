/*
 * Binds a row whose FrameLayout root stacks a background view, a check icon, a ProgressBar, two
 * TextViews and a FlowLayout. inflate builds the tree from item_exp_map_search_poi and passes it
 * to bind. bind resolves the six children by id in declaration order and returns a binding only
 * when all of them exist; otherwise it throws with the name of the first missing id. The fields
 * are final and hold the same view objects that sit in the inflated tree.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;

public final class ItemExpMapSearchPoiBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view type with this id passes the lookup.
   */
  @NonNull
  public final View bgSelected;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView poiName;

  @NonNull
  public final TextView poiSummary;

  /**
   * FlowLayout is the app's own view class, so the view with this id in the layout must be that
   * class or a subclass of it.
   */
  @NonNull
  public final FlowLayout tagsFlowLayout;

  public ItemExpMapSearchPoiBinding(@NonNull FrameLayout rootView, @NonNull View bgSelected,
      @NonNull ImageView ivCheck, @NonNull ProgressBar loading, @NonNull TextView poiName,
      @NonNull TextView poiSummary, @NonNull FlowLayout tagsFlowLayout) {
    this.rootView = rootView;
    this.bgSelected = bgSelected;
    this.ivCheck = ivCheck;
    this.loading = loading;
    this.poiName = poiName;
    this.poiSummary = poiSummary;
    this.tagsFlowLayout = tagsFlowLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpMapSearchPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpMapSearchPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens in the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_exp_map_search_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpMapSearchPoiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Six lookups in a fixed order. With poiName and tagsFlowLayout both missing, the error names
    // poiName, because the break happens at the fourth lookup.
    missingId: {
      id = R.id.bgSelected;
      View bgSelected = ViewBindings.findChildViewById(rootView, id);
      if (bgSelected == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.poiName;
      TextView poiName = ViewBindings.findChildViewById(rootView, id);
      if (poiName == null) {
        break missingId;
      }

      id = R.id.poiSummary;
      TextView poiSummary = ViewBindings.findChildViewById(rootView, id);
      if (poiSummary == null) {
        break missingId;
      }

      id = R.id.tagsFlowLayout;
      // findChildViewById returns whatever type is asked for, so a view of the wrong class with
      // this id throws ClassCastException on this assignment rather than returning null.
      FlowLayout tagsFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsFlowLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new ItemExpMapSearchPoiBinding((FrameLayout) rootView, bgSelected, ivCheck, loading,
          poiName, poiSummary, tagsFlowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
