/*
 * Binds the review item layout to one object whose typed, non-null fields hold each child view, so
 * callers can reach the children without looking them up. A caller either inflates the layout with
 * one of the two inflate overloads, which both end in bind, or passes an already inflated root
 * straight to bind. bind looks for fourteen required children in a fixed order and builds the
 * binding only when all of them are found. The first absent child stops the search and raises a
 * NullPointerException naming that child's resource. The root must be a ConstraintLayout, because
 * bind casts it to one.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.account_implementation.R;
import com.dravoro.ui.textview.TextView;

public final class ModelReviewItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView earnCreditTv;

  @NonNull
  public final TextView helpfulCountTv;

  @NonNull
  public final TextView leaveReviewClick;

  @NonNull
  public final LinearLayout leaveReviewLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView noticeImage;

  @NonNull
  public final LinearLayout photoNoPassLayout;

  /**
   * bind only finds this nested EpoxyRecyclerView by ID and sets nothing on it, so its adapter and
   * items are left to whoever holds the binding.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView reviewContentTv;

  @NonNull
  public final ConstraintLayout reviewInfoLayout;

  /**
   * bind only finds the rating widget and gives it no rating value.
   */
  @NonNull
  public final SimpleRatingBar reviewRatingBar;

  @NonNull
  public final TextView reviewTimeTv;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView tvPhotoNoPass;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor stores the views without checking them again.
   */
  private ModelReviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView earnCreditTv, @NonNull TextView helpfulCountTv,
      @NonNull TextView leaveReviewClick, @NonNull LinearLayout leaveReviewLayout,
      @NonNull View lineView, @NonNull ImageView noticeImage,
      @NonNull LinearLayout photoNoPassLayout, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TextView reviewContentTv, @NonNull ConstraintLayout reviewInfoLayout,
      @NonNull SimpleRatingBar reviewRatingBar, @NonNull TextView reviewTimeTv,
      @NonNull ImageView rightArrow, @NonNull TextView tvPhotoNoPass) {
    this.rootView = rootView;
    this.earnCreditTv = earnCreditTv;
    this.helpfulCountTv = helpfulCountTv;
    this.leaveReviewClick = leaveReviewClick;
    this.leaveReviewLayout = leaveReviewLayout;
    this.lineView = lineView;
    this.noticeImage = noticeImage;
    this.photoNoPassLayout = photoNoPassLayout;
    this.recyclerView = recyclerView;
    this.reviewContentTv = reviewContentTv;
    this.reviewInfoLayout = reviewInfoLayout;
    this.reviewRatingBar = reviewRatingBar;
    this.reviewTimeTv = reviewTimeTv;
    this.rightArrow = rightArrow;
    this.tvPhotoNoPass = tvPhotoNoPass;
  }

  /**
   * Returns the exact root passed to bind, with the ViewBinding return type narrowed to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is added
   * nowhere.
   */
  @NonNull
  public static ModelReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root by hand only when attachToParent is true;
   * a true flag therefore needs a non-null parent, since parent.addView is called on it directly.
   * Passing parent to inflate still lets its layout params shape the root.
   */
  @NonNull
  public static ModelReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order and stop at the first miss. If review_content_tv is absent, the
   * eight lookups before it succeed and id still holds review_content_tv's value when the block is
   * left, so the exception names that view.
   */
  @NonNull
  public static ModelReviewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path below; falling out of the block happens only through a break.
    missingId: {
      id = R.id.earn_credit_tv;
      TextView earnCreditTv = ViewBindings.findChildViewById(rootView, id);
      if (earnCreditTv == null) {
        break missingId;
      }

      id = R.id.helpful_count_tv;
      TextView helpfulCountTv = ViewBindings.findChildViewById(rootView, id);
      if (helpfulCountTv == null) {
        break missingId;
      }

      id = R.id.leave_review_click;
      TextView leaveReviewClick = ViewBindings.findChildViewById(rootView, id);
      if (leaveReviewClick == null) {
        break missingId;
      }

      id = R.id.leave_review_layout;
      LinearLayout leaveReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveReviewLayout == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.notice_image;
      ImageView noticeImage = ViewBindings.findChildViewById(rootView, id);
      if (noticeImage == null) {
        break missingId;
      }

      id = R.id.photo_no_pass_layout;
      LinearLayout photoNoPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoNoPassLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.review_content_tv;
      TextView reviewContentTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewContentTv == null) {
        break missingId;
      }

      id = R.id.review_info_layout;
      ConstraintLayout reviewInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewInfoLayout == null) {
        break missingId;
      }

      id = R.id.review_rating_bar;
      SimpleRatingBar reviewRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (reviewRatingBar == null) {
        break missingId;
      }

      id = R.id.review_time_tv;
      TextView reviewTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewTimeTv == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.tv_photo_no_pass;
      TextView tvPhotoNoPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoNoPass == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ModelReviewItemBinding((ConstraintLayout) rootView, earnCreditTv, helpfulCountTv,
          leaveReviewClick, leaveReviewLayout, lineView, noticeImage, photoNoPassLayout,
          recyclerView, reviewContentTv, reviewInfoLayout, reviewRatingBar, reviewTimeTv,
          rightArrow, tvPhotoNoPass);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message;
    // it throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
