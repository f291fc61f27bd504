/*
 * Inflates or takes an already inflated model_hotel_api_review_item layout and resolves fourteen
 * of its child views into public final fields. The root ConstraintLayout stays private and is
 * reached through getRoot. Both inflate overloads lead to bind, and bind is the only place that
 * calls the constructor, so every field is non-null once an instance exists. bind looks the ids up
 * in a fixed order and throws on the first one it cannot find instead of returning a partial
 * binding.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.account_implementation.R;

public final class ModelHotelApiReviewItemBinding implements ViewBinding {
  /**
   * Root of the view tree, typed as ConstraintLayout because bind casts the root view to that
   * class before passing it in.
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
   * bind assigns the lookup result to this type. A view of another class at recycler_view
   * therefore fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView reviewContentTv;

  /**
   * A nested ConstraintLayout found by id, distinct from the private root even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout reviewInfoLayout;

  @NonNull
  public final TextView reviewTimeTv;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView tvPhotoNoPass;

  @NonNull
  public final TextView txtReviewScore;

  /**
   * Private and unchecked, since its only caller is bind after every argument has been found
   * non-null.
   */
  private ModelHotelApiReviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView earnCreditTv, @NonNull TextView helpfulCountTv,
      @NonNull TextView leaveReviewClick, @NonNull LinearLayout leaveReviewLayout,
      @NonNull View lineView, @NonNull ImageView noticeImage,
      @NonNull LinearLayout photoNoPassLayout, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TextView reviewContentTv, @NonNull ConstraintLayout reviewInfoLayout,
      @NonNull TextView reviewTimeTv, @NonNull ImageView rightArrow,
      @NonNull TextView tvPhotoNoPass, @NonNull TextView txtReviewScore) {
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
    this.reviewTimeTv = reviewTimeTv;
    this.rightArrow = rightArrow;
    this.tvPhotoNoPass = tvPhotoNoPass;
    this.txtReviewScore = txtReviewScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout parameters declared on the root are not resolved against
   * any container until the caller adds the view somewhere.
   */
  @NonNull
  public static ModelHotelApiReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelApiReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching is done by the addView below, which throws a NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.model_hotel_api_review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wires an existing view tree of this layout, for example one inflated elsewhere, without
   * inflating anything new.
   */
  @NonNull
  public static ModelHotelApiReviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before searching for it, so after a break, id holds the missing
    // view's id. If earn_credit_tv resolves but helpful_count_tv does not, id is
    // R.id.helpful_count_tv and the twelve later ids are never searched.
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

      id = R.id.txt_review_score;
      TextView txtReviewScore = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewScore == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root view is not a ConstraintLayout.
      return new ModelHotelApiReviewItemBinding((ConstraintLayout) rootView, earnCreditTv,
          helpfulCountTv, leaveReviewClick, leaveReviewLayout, lineView, noticeImage,
          photoNoPassLayout, recyclerView, reviewContentTv, reviewInfoLayout, reviewTimeTv,
          rightArrow, tvPhotoNoPass, txtReviewScore);
    }
    // getResourceName turns the numeric id into readable package:type/entry text for the message.
    // It throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
