/*
 * Binds the activity_order_review layout to typed final fields, so callers reach its fifteen views
 * without lookups of their own. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id in a fixed order and stops at the first one absent,
 * throwing a NullPointerException that names it. When every lookup succeeds, bind passes the root
 * and all fourteen children to the constructor, and getRoot later returns that same root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.view.ScrollviewEdit;

public final class ActivityOrderReviewBinding implements ViewBinding {
  /**
   * Top element of the layout. bind casts the root to FrameLayout, so a layout with a different
   * top element fails with a ClassCastException, and only after all child lookups succeed.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final EditText reviewEtvFocouse;

  @NonNull
  public final TextView reviewEtvTextCount;

  @NonNull
  public final EditText reviewEtvTextReview;

  @NonNull
  public final LoadIndicatorView reviewLoadind;

  @NonNull
  public final LinearLayout reviewRulesLayout;

  @NonNull
  public final RecyclerView reviewRvPics;

  @NonNull
  public final NestedScrollView reviewSvRoot;

  @NonNull
  public final ScrollviewEdit reviewSvTextReview;

  @NonNull
  public final DravoroTitleView reviewTitleview;

  @NonNull
  public final TextView reviewTvPicCredits;

  @NonNull
  public final TextView reviewTvPicNotice;

  @NonNull
  public final TextView reviewTvPicTitle;

  /**
   * Declared with its full class name because the simple name TextView already means
   * android.widget.TextView in this file. The view with id review_tv_total_credits must be of this
   * other class, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final com.dravoro.ui.textview.TextView reviewTvTotalCredits;

  /**
   * Stores the views as given and checks none of them. bind is the path that ensures each argument
   * was found under the same root.
   */
  public ActivityOrderReviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearContainer, @NonNull EditText reviewEtvFocouse,
      @NonNull TextView reviewEtvTextCount, @NonNull EditText reviewEtvTextReview,
      @NonNull LoadIndicatorView reviewLoadind, @NonNull LinearLayout reviewRulesLayout,
      @NonNull RecyclerView reviewRvPics, @NonNull NestedScrollView reviewSvRoot,
      @NonNull ScrollviewEdit reviewSvTextReview, @NonNull DravoroTitleView reviewTitleview,
      @NonNull TextView reviewTvPicCredits, @NonNull TextView reviewTvPicNotice,
      @NonNull TextView reviewTvPicTitle, @NonNull com.dravoro.ui.textview.TextView reviewTvTotalCredits) {
    this.rootView = rootView;
    this.linearContainer = linearContainer;
    this.reviewEtvFocouse = reviewEtvFocouse;
    this.reviewEtvTextCount = reviewEtvTextCount;
    this.reviewEtvTextReview = reviewEtvTextReview;
    this.reviewLoadind = reviewLoadind;
    this.reviewRulesLayout = reviewRulesLayout;
    this.reviewRvPics = reviewRvPics;
    this.reviewSvRoot = reviewSvRoot;
    this.reviewSvTextReview = reviewSvTextReview;
    this.reviewTitleview = reviewTitleview;
    this.reviewTvPicCredits = reviewTvPicCredits;
    this.reviewTvPicNotice = reviewTvPicNotice;
    this.reviewTvPicTitle = reviewTvPicTitle;
    this.reviewTvTotalCredits = reviewTvTotalCredits;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the layout's top element are not
   * resolved against any container, and the root is left unattached.
   */
  @NonNull
  public static ActivityOrderReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityOrderReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. parent still supplies layout parameters, and
    // the call returns the layout's own root rather than parent, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.activity_order_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree matches the layout. The lookups search below rootView, and the
   * root itself is only cast, never looked up.
   */
  @NonNull
  public static ActivityOrderReviewBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, reported by name if that view is missing.
    int id;
    // Each step records the id before searching, so leaving this block keeps id at the first view
    // not found. For example, if review_etv_text_count and review_rv_pics are both absent, the
    // break comes at the third lookup, and only review_etv_text_count is reported.
    missingId: {
      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.review_etv_focouse;
      EditText reviewEtvFocouse = ViewBindings.findChildViewById(rootView, id);
      if (reviewEtvFocouse == null) {
        break missingId;
      }

      id = R.id.review_etv_text_count;
      TextView reviewEtvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewEtvTextCount == null) {
        break missingId;
      }

      id = R.id.review_etv_text_review;
      EditText reviewEtvTextReview = ViewBindings.findChildViewById(rootView, id);
      if (reviewEtvTextReview == null) {
        break missingId;
      }

      id = R.id.review_loadind;
      LoadIndicatorView reviewLoadind = ViewBindings.findChildViewById(rootView, id);
      if (reviewLoadind == null) {
        break missingId;
      }

      id = R.id.review_rules_layout;
      LinearLayout reviewRulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewRulesLayout == null) {
        break missingId;
      }

      id = R.id.review_rv_pics;
      RecyclerView reviewRvPics = ViewBindings.findChildViewById(rootView, id);
      if (reviewRvPics == null) {
        break missingId;
      }

      id = R.id.review_sv_root;
      NestedScrollView reviewSvRoot = ViewBindings.findChildViewById(rootView, id);
      if (reviewSvRoot == null) {
        break missingId;
      }

      id = R.id.review_sv_text_review;
      ScrollviewEdit reviewSvTextReview = ViewBindings.findChildViewById(rootView, id);
      if (reviewSvTextReview == null) {
        break missingId;
      }

      id = R.id.review_titleview;
      DravoroTitleView reviewTitleview = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitleview == null) {
        break missingId;
      }

      id = R.id.review_tv_pic_credits;
      TextView reviewTvPicCredits = ViewBindings.findChildViewById(rootView, id);
      if (reviewTvPicCredits == null) {
        break missingId;
      }

      id = R.id.review_tv_pic_notice;
      TextView reviewTvPicNotice = ViewBindings.findChildViewById(rootView, id);
      if (reviewTvPicNotice == null) {
        break missingId;
      }

      id = R.id.review_tv_pic_title;
      TextView reviewTvPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewTvPicTitle == null) {
        break missingId;
      }

      id = R.id.review_tv_total_credits;
      com.dravoro.ui.textview.TextView reviewTvTotalCredits = ViewBindings.findChildViewById(rootView, id);
      if (reviewTvTotalCredits == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ActivityOrderReviewBinding((FrameLayout) rootView, linearContainer,
          reviewEtvFocouse, reviewEtvTextCount, reviewEtvTextReview, reviewLoadind,
          reviewRulesLayout, reviewRvPics, reviewSvRoot, reviewSvTextReview, reviewTitleview,
          reviewTvPicCredits, reviewTvPicNotice, reviewTvPicTitle, reviewTvTotalCredits);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
