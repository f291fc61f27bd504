/*
 * Holds typed references to the seven children of view_rating_layout: five TextViews, a
 * SimpleRatingBar and a ConstraintLayout Group. bind looks up each child by id under a root view
 * and throws a NullPointerException naming the first id it cannot find. inflate attaches the
 * layout to a parent and then calls bind on that parent. The constructor is private, so a binding
 * exists only after all seven lookups have succeeded.
 */
package com.dravoro.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.widget.R;

public final class ViewRatingLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView activityBookedCount;

  @NonNull
  public final TextView activityBookedCountBottom;

  @NonNull
  public final SimpleRatingBar activityRatingBar;

  /**
   * A ConstraintLayout Group is found by id like any other child; changing its visibility changes
   * the visibility of the views it references in the layout.
   */
  @NonNull
  public final Group ratingGroup;

  @NonNull
  public final TextView ratingTv;

  @NonNull
  public final TextView reviewTotalTv;

  @NonNull
  public final TextView segmentation;

  private ViewRatingLayoutBinding(@NonNull View rootView,
      @NonNull TextView activityBookedCount, @NonNull TextView activityBookedCountBottom,
      @NonNull SimpleRatingBar activityRatingBar, @NonNull Group ratingGroup,
      @NonNull TextView ratingTv, @NonNull TextView reviewTotalTv, @NonNull TextView segmentation) {
    this.rootView = rootView;
    this.activityBookedCount = activityBookedCount;
    this.activityBookedCountBottom = activityBookedCountBottom;
    this.activityRatingBar = activityRatingBar;
    this.ratingGroup = ratingGroup;
    this.ratingTv = ratingTv;
    this.reviewTotalTv = reviewTotalTv;
    this.segmentation = segmentation;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind; for a binding made by inflate this is the parent, not a
    // view created from the layout.
    return rootView;
  }

  @NonNull
  public static ViewRatingLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; its id is reported in the exception.
    int id;
    // The lookups run in the order of the fields, and id is overwritten before each one, so a
    // break leaves id at the first child that is absent. If activity_booked_count and
    // activity_booked_count_bottom are found but activity_rating_bar is not, the remaining four
    // lookups are skipped and id holds R.id.activity_rating_bar.
    missingId: {
      id = R.id.activity_booked_count;
      TextView activityBookedCount = ViewBindings.findChildViewById(rootView, id);
      if (activityBookedCount == null) {
        break missingId;
      }

      id = R.id.activity_booked_count_bottom;
      TextView activityBookedCountBottom = ViewBindings.findChildViewById(rootView, id);
      if (activityBookedCountBottom == null) {
        break missingId;
      }

      id = R.id.activity_rating_bar;
      SimpleRatingBar activityRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (activityRatingBar == null) {
        break missingId;
      }

      id = R.id.rating_group;
      Group ratingGroup = ViewBindings.findChildViewById(rootView, id);
      if (ratingGroup == null) {
        break missingId;
      }

      id = R.id.rating_tv;
      TextView ratingTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTv == null) {
        break missingId;
      }

      id = R.id.review_total_tv;
      TextView reviewTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewTotalTv == null) {
        break missingId;
      }

      id = R.id.segmentation;
      TextView segmentation = ViewBindings.findChildViewById(rootView, id);
      if (segmentation == null) {
        break missingId;
      }

      return new ViewRatingLayoutBinding(rootView, activityBookedCount, activityBookedCountBottom,
          activityRatingBar, ratingGroup, ratingTv, reviewTotalTv, segmentation);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at runtime, so this check makes a null
    // parent fail with the message "parent" before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the inflated views are attached to it, which is why bind receives
    // parent rather than the inflate call's return value.
    inflater.inflate(R.layout.view_rating_layout, parent);
    return ViewRatingLayoutBinding.bind(parent);
  }
}
