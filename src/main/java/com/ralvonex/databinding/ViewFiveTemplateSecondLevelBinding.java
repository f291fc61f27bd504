/*
 * Binds a layout that is inflated into a caller's parent and exposes eight required children,
 * among them a FlowLayout, a horizontal RecyclerView inside a ConstraintLayout, an image, two text
 * views and two plain views. inflate attaches the layout's views to the parent, and bind then uses
 * that parent as the root for every lookup. Lookups go one by one in a fixed order, and the first
 * ID not found ends binding with a NullPointerException carrying the resource name.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;

public final class ViewFiveTemplateSecondLevelBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, so getRoot hands back a container the caller
   * already owns rather than a new view.
   */
  public final View rootView;

  @NonNull
  public final TextView secondLevelCategory;

  @NonNull
  public final FlowLayout secondLevelFlowLayout;

  @NonNull
  public final ConstraintLayout secondLevelHorizontalLayout;

  @NonNull
  public final RecyclerView secondLevelHorizontalRecyclerView;

  @NonNull
  public final ImageView secondLevelImage;

  /**
   * Typed only as View, so any view class in the layout at second_level_line satisfies this
   * lookup.
   */
  @NonNull
  public final View secondLevelLine;

  @NonNull
  public final TextView secondLevelTv;

  /**
   * Like secondLevelLine, this accepts any view type because it is declared as plain View.
   */
  @NonNull
  public final View shadowCover;

  /**
   * Performs no validation, so code calling it directly must supply non-null views from under
   * rootView.
   */
  public ViewFiveTemplateSecondLevelBinding(View rootView, TextView secondLevelCategory,
      FlowLayout secondLevelFlowLayout, ConstraintLayout secondLevelHorizontalLayout,
      RecyclerView secondLevelHorizontalRecyclerView, ImageView secondLevelImage,
      View secondLevelLine, TextView secondLevelTv, View shadowCover) {
    this.rootView = rootView;
    this.secondLevelCategory = secondLevelCategory;
    this.secondLevelFlowLayout = secondLevelFlowLayout;
    this.secondLevelHorizontalLayout = secondLevelHorizontalLayout;
    this.secondLevelHorizontalRecyclerView = secondLevelHorizontalRecyclerView;
    this.secondLevelImage = secondLevelImage;
    this.secondLevelLine = secondLevelLine;
    this.secondLevelTv = secondLevelTv;
    this.shadowCover = shadowCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFiveTemplateSecondLevelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejecting null here gives the clear message "parent" before inflation, since parent becomes
    // the binding root and cannot be absent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is ignored because, with a non-null root, inflate attaches the views to
    // parent, and bind searches from parent.
    inflater.inflate(R.layout.view_five_template_second_level, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFiveTemplateSecondLevelBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that failed. For
    // example, if second_level_image is missing, the first four lookups pass, id equals
    // R.id.second_level_image, and the thrown message ends in its package:id/second_level_image
    // name.
    missingId: {
      id = R.id.second_level_category;
      TextView secondLevelCategory = ViewBindings.findChildViewById(rootView, id);
      if (secondLevelCategory == null) {
        break missingId;
      }

      id = R.id.second_level_flow_layout;
      FlowLayout secondLevelFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLevelFlowLayout == null) {
        break missingId;
      }

      id = R.id.second_level_horizontal_layout;
      ConstraintLayout secondLevelHorizontalLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLevelHorizontalLayout == null) {
        break missingId;
      }

      // The RecyclerView is only located here; its adapter and layout manager must be set by the
      // caller.
      id = R.id.second_level_horizontal_recycler_view;
      RecyclerView secondLevelHorizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondLevelHorizontalRecyclerView == null) {
        break missingId;
      }

      id = R.id.second_level_image;
      ImageView secondLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (secondLevelImage == null) {
        break missingId;
      }

      id = R.id.second_level_line;
      View secondLevelLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLevelLine == null) {
        break missingId;
      }

      id = R.id.second_level_tv;
      TextView secondLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (secondLevelTv == null) {
        break missingId;
      }

      id = R.id.shadow_cover;
      View shadowCover = ViewBindings.findChildViewById(rootView, id);
      if (shadowCover == null) {
        break missingId;
      }

      // Reached only after all eight lookups return a view.
      return new ViewFiveTemplateSecondLevelBinding(rootView, secondLevelCategory,
          secondLevelFlowLayout, secondLevelHorizontalLayout, secondLevelHorizontalRecyclerView,
          secondLevelImage, secondLevelLine, secondLevelTv, shadowCover);
    }
    // Converts the failing integer ID to its resource name for the exception text, and throws
    // Resources.NotFoundException if no such resource exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
