/*
 * Binds the item_specific_activity_reviews layout, whose LinearLayout root holds a rating area,
 * several text views, two plain views and an embedded review, to typed fields. The embedded review
 * is exposed as an ItemSpecificActivityEachReviewBinding built by passing the found view to that
 * class's bind, not as a raw view. Both inflate methods end in bind, which checks nine child IDs
 * in a fixed order and throws a NullPointerException naming the first absent one, so a returned
 * binding has every field set.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ItemSpecificActivityReviewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods through it; spaceSection is the
   * same.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout llPointLayout;

  /**
   * findChildViewById is generic, so the declared type decides the cast: a view of another class
   * under this ID throws ClassCastException instead of returning null. This holds for every lookup
   * in bind.
   */
  @NonNull
  public final KTextView rate;

  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final TextView readMore;

  /**
   * Holds a nested binding, not a View; the embedded review's views are reached through this
   * object's fields.
   */
  @NonNull
  public final ItemSpecificActivityEachReviewBinding review;

  @NonNull
  public final KTextView reviewCountsTv;

  @NonNull
  public final KTextView reviewsTitleKtv;

  @NonNull
  public final View spaceSection;

  public ItemSpecificActivityReviewsBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull RelativeLayout llPointLayout, @NonNull KTextView rate,
      @NonNull SimpleRatingBar ratingBar, @NonNull TextView readMore,
      @NonNull ItemSpecificActivityEachReviewBinding review, @NonNull KTextView reviewCountsTv,
      @NonNull KTextView reviewsTitleKtv, @NonNull View spaceSection) {
    this.rootView = rootView;
    this.line = line;
    this.llPointLayout = llPointLayout;
    this.rate = rate;
    this.ratingBar = ratingBar;
    this.readMore = readMore;
    this.review = review;
    this.reviewCountsTv = reviewCountsTv;
    this.reviewsTitleKtv = reviewsTitleKtv;
    this.spaceSection = spaceSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecificActivityReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecificActivityReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is detached unless attachToParent is true, and in that case parent must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.item_specific_activity_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecificActivityReviewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_point_layout;
      RelativeLayout llPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPointLayout == null) {
        break missingId;
      }

      id = R.id.rate;
      KTextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.review;
      // Kept as a plain View because it is handed to ItemSpecificActivityEachReviewBinding.bind
      // below instead of being stored directly.
      View review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside this nested bind surfaces before
      // review_counts_tv, reviewsTitleKtv or space_section are checked.
      ItemSpecificActivityEachReviewBinding binding_review = ItemSpecificActivityEachReviewBinding.bind(review);

      id = R.id.review_counts_tv;
      KTextView reviewCountsTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountsTv == null) {
        break missingId;
      }

      id = R.id.reviewsTitleKtv;
      KTextView reviewsTitleKtv = ViewBindings.findChildViewById(rootView, id);
      if (reviewsTitleKtv == null) {
        break missingId;
      }

      id = R.id.space_section;
      View spaceSection = ViewBindings.findChildViewById(rootView, id);
      if (spaceSection == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new ItemSpecificActivityReviewsBinding((LinearLayout) rootView, line, llPointLayout,
          rate, ratingBar, readMore, binding_review, reviewCountsTv, reviewsTitleKtv,
          spaceSection);
    }
    // Example: with every view present except space_section, all earlier lookups and the nested
    // bind succeed, id still holds R.id.space_section, and the message ends in id/space_section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
