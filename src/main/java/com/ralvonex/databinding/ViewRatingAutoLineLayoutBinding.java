/*
 * Binds the view_rating_auto_line_layout layout, which is inflated directly into a caller-supplied
 * parent; that parent then becomes the binding's root. bind resolves six children in a fixed
 * order: a booked-count TextView, a SimpleRatingBar, a ConstraintLayout group and three more
 * TextViews. It returns a binding only when every one is found, and otherwise throws a
 * NullPointerException naming the first id that was absent. Because no root cast is made, rootView
 * stays a plain View.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ralvonex.R;

public final class ViewRatingAutoLineLayoutBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, not a view created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView activityBookedCount;

  /**
   * Comes from the SimpleRatingBar library; the lookup's result is assigned to this type, so a
   * view of another type with this id would throw ClassCastException in bind.
   */
  @NonNull
  public final SimpleRatingBar activityRatingBar;

  @NonNull
  public final ConstraintLayout ratingGroup;

  @NonNull
  public final TextView ratingTv;

  @NonNull
  public final TextView reviewTotalTv;

  @NonNull
  public final TextView segmentation;

  public ViewRatingAutoLineLayoutBinding(@NonNull View rootView,
      @NonNull TextView activityBookedCount, @NonNull SimpleRatingBar activityRatingBar,
      @NonNull ConstraintLayout ratingGroup, @NonNull TextView ratingTv,
      @NonNull TextView reviewTotalTv, @NonNull TextView segmentation) {
    this.rootView = rootView;
    this.activityBookedCount = activityBookedCount;
    this.activityRatingBar = activityRatingBar;
    this.ratingGroup = ratingGroup;
    this.ratingTv = ratingTv;
    this.reviewTotalTv = reviewTotalTv;
    this.segmentation = segmentation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRatingAutoLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so a null parent is rejected here with
    // the parameter name as the message, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the layout's content to parent
    // immediately.
    inflater.inflate(R.layout.view_rating_auto_line_layout, parent);
    // Binding starts from parent, so the lookups cover every child of parent, not only those just
    // inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewRatingAutoLineLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step records its id before it searches, so a break from this block leaves id at the
    // failed lookup and skips the return.
    missingId: {
      id = R.id.activity_booked_count;
      TextView activityBookedCount = ViewBindings.findChildViewById(rootView, id);
      if (activityBookedCount == null) {
        break missingId;
      }

      id = R.id.activity_rating_bar;
      SimpleRatingBar activityRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (activityRatingBar == null) {
        break missingId;
      }

      id = R.id.rating_group;
      ConstraintLayout ratingGroup = ViewBindings.findChildViewById(rootView, id);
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

      // rootView is stored as given, with no cast, so any view type can serve as root.
      return new ViewRatingAutoLineLayoutBinding(rootView, activityBookedCount, activityRatingBar,
          ratingGroup, ratingTv, reviewTotalTv, segmentation);
    }
    // For example, a missing rating_tv leaves id at R.id.rating_tv, and the message ends with that
    // entry in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
