/*
 * Holds typed references to the views of the check-review layout, so callers do not have to look
 * them up by ID again. An instance comes from one of the inflate overloads, which inflate the
 * layout and pass its root to bind, or from calling bind on a root that is already inflated. bind
 * finds all nineteen child views before it calls the private constructor, so every public field of
 * a returned instance is non-null. If any view is missing, bind throws instead of returning.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;

public final class ActivityCheckReviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts it to FrameLayout, so a layout whose root is another
   * type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView helpfulCountTv;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final LinearLayout llDravoroReplyContentLayout;

  @NonNull
  public final LoadIndicatorView loadIndicator;

  @NonNull
  public final ImageView noticeImage;

  @NonNull
  public final LinearLayout photoNoPassLayout;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout reviewRulesLayout;

  /**
   * This field, reviewTvTotalCredits and tvCredits use a TextView class from another package, so
   * it is fully qualified to avoid a clash with the imported android.widget.TextView.
   */
  @NonNull
  public final com.dravoro.ui.textview.TextView reviewTitleTv;

  @NonNull
  public final com.dravoro.ui.textview.TextView reviewTvTotalCredits;

  @NonNull
  public final LinearLayout rulesLayout;

  @NonNull
  public final NestedScrollView scrollviewRoot;

  @NonNull
  public final LinearLayout titleImageLayout;

  @NonNull
  public final com.dravoro.ui.textview.TextView tvCredits;

  @NonNull
  public final TextView tvDravoroReplyContent;

  @NonNull
  public final TextView tvPhotoNoPass;

  @NonNull
  public final TextView tvReviewContent;

  @NonNull
  public final DravoroTitleView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor only stores references.
   */
  private ActivityCheckReviewBinding(@NonNull FrameLayout rootView, @NonNull TextView helpfulCountTv,
      @NonNull LinearLayout linearContainer, @NonNull LinearLayout llDravoroReplyContentLayout,
      @NonNull LoadIndicatorView loadIndicator, @NonNull ImageView noticeImage,
      @NonNull LinearLayout photoNoPassLayout, @NonNull LinearLayout ratingLayout,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout reviewRulesLayout,
      @NonNull com.dravoro.ui.textview.TextView reviewTitleTv,
      @NonNull com.dravoro.ui.textview.TextView reviewTvTotalCredits,
      @NonNull LinearLayout rulesLayout, @NonNull NestedScrollView scrollviewRoot,
      @NonNull LinearLayout titleImageLayout, @NonNull com.dravoro.ui.textview.TextView tvCredits,
      @NonNull TextView tvDravoroReplyContent, @NonNull TextView tvPhotoNoPass,
      @NonNull TextView tvReviewContent, @NonNull DravoroTitleView tvTitle) {
    this.rootView = rootView;
    this.helpfulCountTv = helpfulCountTv;
    this.linearContainer = linearContainer;
    this.llDravoroReplyContentLayout = llDravoroReplyContentLayout;
    this.loadIndicator = loadIndicator;
    this.noticeImage = noticeImage;
    this.photoNoPassLayout = photoNoPassLayout;
    this.ratingLayout = ratingLayout;
    this.recyclerView = recyclerView;
    this.reviewRulesLayout = reviewRulesLayout;
    this.reviewTitleTv = reviewTitleTv;
    this.reviewTvTotalCredits = reviewTvTotalCredits;
    this.rulesLayout = rulesLayout;
    this.scrollviewRoot = scrollviewRoot;
    this.titleImageLayout = titleImageLayout;
    this.tvCredits = tvCredits;
    this.tvDravoroReplyContent = tvDravoroReplyContent;
    this.tvPhotoNoPass = tvPhotoNoPass;
    this.tvReviewContent = tvReviewContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root that bind received, typed as FrameLayout; all the other fields point into its
   * subtree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container until something attaches it.
   */
  @NonNull
  public static ActivityCheckReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is requested, because letting the inflater attach would
    // make it return the parent instead of the layout root that bind needs. parent still lets the
    // root's layout attributes be resolved.
    View root = inflater.inflate(R.layout.activity_check_review, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that failed,
    // skipping the constructor. Lookups run in a fixed order, so if several views are missing only
    // the first one in that order is reported.
    missingId: {
      id = R.id.helpful_count_tv;
      // The generic result is cast to the variable's type, so a view of another class under this
      // ID throws ClassCastException instead of reaching the null check.
      TextView helpfulCountTv = ViewBindings.findChildViewById(rootView, id);
      if (helpfulCountTv == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.ll_dravoro_reply_content_layout;
      LinearLayout llDravoroReplyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDravoroReplyContentLayout == null) {
        break missingId;
      }

      id = R.id.load_indicator;
      LoadIndicatorView loadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadIndicator == null) {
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

      id = R.id.rating_layout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.review_rules_layout;
      LinearLayout reviewRulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewRulesLayout == null) {
        break missingId;
      }

      id = R.id.review_title_tv;
      com.dravoro.ui.textview.TextView reviewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitleTv == null) {
        break missingId;
      }

      id = R.id.review_tv_total_credits;
      com.dravoro.ui.textview.TextView reviewTvTotalCredits = ViewBindings.findChildViewById(rootView, id);
      if (reviewTvTotalCredits == null) {
        break missingId;
      }

      id = R.id.rules_layout;
      LinearLayout rulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulesLayout == null) {
        break missingId;
      }

      id = R.id.scrollview_root;
      NestedScrollView scrollviewRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewRoot == null) {
        break missingId;
      }

      id = R.id.title_image_layout;
      LinearLayout titleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleImageLayout == null) {
        break missingId;
      }

      id = R.id.tv_credits;
      com.dravoro.ui.textview.TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.tv_dravoro_reply_content;
      TextView tvDravoroReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDravoroReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_photo_no_pass;
      TextView tvPhotoNoPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoNoPass == null) {
        break missingId;
      }

      id = R.id.tv_review_content;
      TextView tvReviewContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DravoroTitleView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root is cast only here, after the
      // searches.
      return new ActivityCheckReviewBinding((FrameLayout) rootView, helpfulCountTv,
          linearContainer, llDravoroReplyContentLayout, loadIndicator, noticeImage, photoNoPassLayout,
          ratingLayout, recyclerView, reviewRulesLayout, reviewTitleTv, reviewTvTotalCredits,
          rulesLayout, scrollviewRoot, titleImageLayout, tvCredits, tvDravoroReplyContent,
          tvPhotoNoPass, tvReviewContent, tvTitle);
    }
    // Turns the numeric ID into its full name, of the form package:id/entry, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this needs no try block in callers, and a layout that lacks a required view
    // fails at bind time rather than when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
