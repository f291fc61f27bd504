/*
 * Holds typed references to the views of the item_specific_activity_each_review layout, whose root
 * is a ConstraintLayout, so a review row can be filled in without repeated lookups. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated root to
 * bind. Both paths end in bind, which finds sixteen child views by ID and hands them, with the
 * root, to the constructor. After that the object only keeps final references, so it always points
 * at the views found at bind time. If any ID is not found, binding stops with an exception that
 * names that ID.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.view.LikeView;
import com.ralvonex.view.ViewMoreTextLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSpecificActivityEachReviewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind fills it by casting the view it receives to
   * ConstraintLayout, so a root of any other type fails at that cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final Barrier barrier;

  /**
   * A ConstraintLayout helper that takes its position from the views it references. It is bound by
   * ID like every other child, so the layout must still define that ID or bind throws.
   */
  @NonNull
  public final KTextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout imageLinearLayout;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final KTextView name;

  @NonNull
  public final SimpleRatingBar rating;

  @NonNull
  public final TextView reviewFromDescTv;

  /**
   * Bound from R.id.rv_review_image. As with every field here, the snake_case layout ID becomes
   * the camelCase field name.
   */
  @NonNull
  public final EpoxyRecyclerView rvReviewImage;

  @NonNull
  public final KTextView tvReply;

  @NonNull
  public final TextView tvStarDescription;

  @NonNull
  public final KTextView tvTranslate;

  @NonNull
  public final ViewMoreTextLayout viewMoreLayout;

  /**
   * Only stores the references and performs no lookups or checks. A caller that builds the object
   * directly, instead of going through bind, is responsible for passing views that belong to
   * rootView's tree.
   */
  public ItemSpecificActivityEachReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull Barrier barrier, @NonNull KTextView content,
      @NonNull TextView date, @NonNull View divider, @NonNull LinearLayout imageLinearLayout,
      @NonNull LikeView likeView, @NonNull LinearLayout llReply, @NonNull KTextView name,
      @NonNull SimpleRatingBar rating, @NonNull TextView reviewFromDescTv,
      @NonNull EpoxyRecyclerView rvReviewImage, @NonNull KTextView tvReply,
      @NonNull TextView tvStarDescription, @NonNull KTextView tvTranslate,
      @NonNull ViewMoreTextLayout viewMoreLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.barrier = barrier;
    this.content = content;
    this.date = date;
    this.divider = divider;
    this.imageLinearLayout = imageLinearLayout;
    this.likeView = likeView;
    this.llReply = llReply;
    this.name = name;
    this.rating = rating;
    this.reviewFromDescTv = reviewFromDescTv;
    this.rvReviewImage = rvReviewImage;
    this.tvReply = tvReply;
    this.tvStarDescription = tvStarDescription;
    this.tvTranslate = tvTranslate;
    this.viewMoreLayout = viewMoreLayout;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root, typed as ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes are not resolved
   * against any container.
   */
  @NonNull
  public static ItemSpecificActivityEachReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can build LayoutParams of the right type for the
   * root, and always with attachToRoot false. Attaching is then done by addView, and only when
   * attachToParent is true; that case needs a non-null parent. In both cases the root is bound
   * before the method returns.
   */
  @NonNull
  public static ItemSpecificActivityEachReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_specific_activity_each_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and returns a binding that holds all of them.
   * Example: if R.id.date is missing, avatar, barrier and content are found first, id holds
   * R.id.date at the break, and the exception message ends with that ID's resource name. No later
   * view, such as divider, is looked up.
   */
  @NonNull
  public static ItemSpecificActivityEachReviewBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup jump straight to the shared error code after the block.
    // id is set before each lookup, so at the break it holds the view that was not found.
    missingId: {
      id = R.id.avatar;
      // The generic return type is inferred from the local's declared type. A view that exists but
      // has a class that does not match fails with ClassCastException here, not with the
      // missing-ID error.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.content;
      KTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_linear_layout;
      LinearLayout imageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLinearLayout == null) {
        break missingId;
      }

      id = R.id.like_view;
      LikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.ll_reply;
      LinearLayout llReply = ViewBindings.findChildViewById(rootView, id);
      if (llReply == null) {
        break missingId;
      }

      id = R.id.name;
      KTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rating;
      SimpleRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.reviewFromDescTv;
      TextView reviewFromDescTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewFromDescTv == null) {
        break missingId;
      }

      id = R.id.rv_review_image;
      EpoxyRecyclerView rvReviewImage = ViewBindings.findChildViewById(rootView, id);
      if (rvReviewImage == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      KTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_star_description;
      TextView tvStarDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStarDescription == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      KTextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.view_more_layout;
      ViewMoreTextLayout viewMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed.
      return new ItemSpecificActivityEachReviewBinding((ConstraintLayout) rootView, avatar, barrier,
          content, date, divider, imageLinearLayout, likeView, llReply, name, rating,
          reviewFromDescTv, rvReviewImage, tvReply, tvStarDescription, tvTranslate, viewMoreLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
