/*
 * Holds typed references to the views of the item_tours_map_search_poi layout, whose root is a
 * FrameLayout. Callers either inflate the layout through one of the two inflate methods or hand an
 * already inflated view to bind. Both paths end in bind, which looks up the eleven child views by
 * id and builds the binding only when all of them are found. A missing child stops the lookup at
 * the first gap and raises a NullPointerException naming that id, so a layout edit that drops or
 * renames one of these ids fails here rather than later when the view is used.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;

public final class ItemToursMapSearchPoiBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to FrameLayout, so
   * a root of another type throws ClassCastException.
   */
  public final FrameLayout rootView;

  @NonNull
  public final View bgSelected;

  @NonNull
  public final LinearLayout groupDistance;

  @NonNull
  public final KImageView ivNearest;

  @NonNull
  public final LinearLayout llNearest;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView poiSubtitle;

  @NonNull
  public final TextView tagNearest;

  @NonNull
  public final FlowLayout tagsFlowLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvNearest;

  public ItemToursMapSearchPoiBinding(@NonNull FrameLayout rootView, @NonNull View bgSelected,
      @NonNull LinearLayout groupDistance, @NonNull KImageView ivNearest,
      @NonNull LinearLayout llNearest, @NonNull ProgressBar loading,
      @NonNull TextView poiSubtitle, @NonNull TextView tagNearest,
      @NonNull FlowLayout tagsFlowLayout, @NonNull TextView title, @NonNull TextView tvDistance,
      @NonNull TextView tvNearest) {
    this.rootView = rootView;
    this.bgSelected = bgSelected;
    this.groupDistance = groupDistance;
    this.ivNearest = ivNearest;
    this.llNearest = llNearest;
    this.loading = loading;
    this.poiSubtitle = poiSubtitle;
    this.tagNearest = tagNearest;
    this.tagsFlowLayout = tagsFlowLayout;
    this.title = title;
    this.tvDistance = tvDistance;
    this.tvNearest = tvNearest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToursMapSearchPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToursMapSearchPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without adding the view. Attaching is done separately below, so bind receives the
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_tours_map_search_poi, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToursMapSearchPoiBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id it is about to look up into id before searching, so a break leaves
    // id holding the first id not found. For example, if bgSelected is found but group_distance is
    // not, the lookup stops there, the exception names group_distance, and later ids are never
    // checked.
    missingId: {
      id = R.id.bgSelected;
      View bgSelected = ViewBindings.findChildViewById(rootView, id);
      if (bgSelected == null) {
        break missingId;
      }

      id = R.id.group_distance;
      LinearLayout groupDistance = ViewBindings.findChildViewById(rootView, id);
      if (groupDistance == null) {
        break missingId;
      }

      id = R.id.iv_nearest;
      KImageView ivNearest = ViewBindings.findChildViewById(rootView, id);
      if (ivNearest == null) {
        break missingId;
      }

      id = R.id.ll_nearest;
      LinearLayout llNearest = ViewBindings.findChildViewById(rootView, id);
      if (llNearest == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.poi_subtitle;
      TextView poiSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (poiSubtitle == null) {
        break missingId;
      }

      id = R.id.tag_nearest;
      TextView tagNearest = ViewBindings.findChildViewById(rootView, id);
      if (tagNearest == null) {
        break missingId;
      }

      id = R.id.tags_flow_layout;
      FlowLayout tagsFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsFlowLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_nearest;
      TextView tvNearest = ViewBindings.findChildViewById(rootView, id);
      if (tvNearest == null) {
        break missingId;
      }

      return new ItemToursMapSearchPoiBinding((FrameLayout) rootView, bgSelected, groupDistance,
          ivNearest, llNearest, loading, poiSubtitle, tagNearest, tagsFlowLayout, title,
          tvDistance, tvNearest);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
