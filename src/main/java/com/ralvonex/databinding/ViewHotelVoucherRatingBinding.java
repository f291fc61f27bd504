/*
 * Holds typed references to the six child views of the view_hotel_voucher_rating layout, so
 * callers skip repeated lookups. inflate adds the layout's views straight into a required parent
 * and then hands that parent to bind, so the parent itself becomes the binding's root. bind
 * searches the root's subtree for each id in a fixed order. It either builds the binding from all
 * six results or throws a NullPointerException naming the first id it could not find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ralvonex.R;

public final class ViewHotelVoucherRatingBinding implements ViewBinding {
  public final View rootView;

  @NonNull
  public final TextView activityBookedCount;

  @NonNull
  public final TextView activityBookedCountBottom;

  @NonNull
  public final SimpleRatingBar activityRatingBar;

  @NonNull
  public final TextView ratingTv;

  @NonNull
  public final TextView reviewTotalTv;

  @NonNull
  public final TextView segmentation;

  public ViewHotelVoucherRatingBinding(View rootView, TextView activityBookedCount,
      TextView activityBookedCountBottom, SimpleRatingBar activityRatingBar, TextView ratingTv,
      TextView reviewTotalTv, TextView segmentation) {
    this.rootView = rootView;
    this.activityBookedCount = activityBookedCount;
    this.activityBookedCountBottom = activityBookedCountBottom;
    this.activityRatingBar = activityRatingBar;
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
  public static ViewHotelVoucherRatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is reported by name before inflation, because the inflated views need an
    // existing parent to be attached to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent itself, so no returned view needs adding.
    inflater.inflate(R.layout.view_hotel_voucher_rating, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHotelVoucherRatingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id.
    // The success path returns from inside the block, so the code after it runs only when a view
    // is missing.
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

      return new ViewHotelVoucherRatingBinding(rootView, activityBookedCount,
          activityBookedCountBottom, activityRatingBar, ratingTv, reviewTotalTv, segmentation);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows the id as
    // declared rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
