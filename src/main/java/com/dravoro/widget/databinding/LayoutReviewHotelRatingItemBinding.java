/*
 * View binding for the hotel rating item layout, exposing its star bar, rating tip and star
 * description views as non-null fields over a ConstraintLayout root. inflate creates the layout
 * and hands it to bind, which resolves the three ids in order and either returns a complete
 * binding or throws, so no partly filled instance is ever returned.
 */
package com.dravoro.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.widget.R;

public final class LayoutReviewHotelRatingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleRatingBar reviewRb1;

  @NonNull
  public final TextView tvRatingTip1;

  @NonNull
  public final TextView tvStarDescription1;

  private LayoutReviewHotelRatingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleRatingBar reviewRb1, @NonNull TextView tvRatingTip1,
      @NonNull TextView tvStarDescription1) {
    this.rootView = rootView;
    this.reviewRb1 = reviewRb1;
    this.tvRatingTip1 = tvRatingTip1;
    this.tvStarDescription1 = tvStarDescription1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewHotelRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReviewHotelRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the view itself; addView below does that, and
    // every path ends in bind.
    View root = inflater.inflate(R.layout.layout_review_hotel_rating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewHotelRatingItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the missing view; for
    // example, a layout without tv_rating_tip1 gives a message naming that resource.
    missingId: {
      id = R.id.review_rb1;
      SimpleRatingBar reviewRb1 = ViewBindings.findChildViewById(rootView, id);
      if (reviewRb1 == null) {
        break missingId;
      }

      id = R.id.tv_rating_tip1;
      TextView tvRatingTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTip1 == null) {
        break missingId;
      }

      id = R.id.tv_star_description1;
      TextView tvStarDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStarDescription1 == null) {
        break missingId;
      }

      return new LayoutReviewHotelRatingItemBinding((ConstraintLayout) rootView, reviewRb1,
          tvRatingTip1, tvStarDescription1);
    }
    // getResourceName turns the numeric id into its resource name for the NullPointerException
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
