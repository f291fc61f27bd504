/*
 * Gives typed access to the review image gallery layout: a close image, a PhotoView, a list, a
 * page indicator, a rating bar, a like control and text views for title, description, date,
 * package name and image count. inflate builds R.layout.activity_review_image_gallery and passes
 * its root to bind. bind looks up fourteen children by id in a fixed order and passes them, with
 * the root twice, to the constructor. Callers read the views through final fields set once there.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ralvonex.R;
import com.ralvonex.view.photoview.PhotoView;
import com.ralvonex.view.reviewphotogallery.GalleryLikeView;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityReviewImageGalleryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final CircleIndicator featureIntroduceIndicator;

  @NonNull
  public final TextView imageCountDesc;

  @NonNull
  public final ConstraintLayout imageDescLayout;

  @NonNull
  public final PhotoView ivTransitionAnimView;

  @NonNull
  public final GalleryLikeView likeView;

  @NonNull
  public final TextView packageNameTv;

  @NonNull
  public final SimpleRatingBar rating;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a nested RelativeLayout found by the rl_layout id; it is a different view from
   * rootView and root.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  /**
   * This is the same object as rootView, filled by casting the root in bind rather than by a
   * lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvDate;

  public ActivityReviewImageGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImage, @NonNull TextView descTv,
      @NonNull CircleIndicator featureIntroduceIndicator, @NonNull TextView imageCountDesc,
      @NonNull ConstraintLayout imageDescLayout, @NonNull PhotoView ivTransitionAnimView,
      @NonNull GalleryLikeView likeView, @NonNull TextView packageNameTv,
      @NonNull SimpleRatingBar rating, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlLayout, @NonNull RelativeLayout root, @NonNull ScrollView scrollview,
      @NonNull TextView titleTv, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.descTv = descTv;
    this.featureIntroduceIndicator = featureIntroduceIndicator;
    this.imageCountDesc = imageCountDesc;
    this.imageDescLayout = imageDescLayout;
    this.ivTransitionAnimView = ivTransitionAnimView;
    this.likeView = likeView;
    this.packageNameTv = packageNameTv;
    this.rating = rating;
    this.recyclerView = recyclerView;
    this.rlLayout = rlLayout;
    this.root = root;
    this.scrollview = scrollview;
    this.titleTv = titleTv;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the caller attaches the returned root, and its layout attributes
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params, while false leaves attaching to the flag below. Asking to
    // attach with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_review_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewImageGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are set before each search, so a break leaves id on the first absent view in this order.
    // With both like_view and tv_date missing, the message names like_view.
    missingId: {
      id = R.id.close_image;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // of another type under close_image throws ClassCastException rather than breaking out.
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.feature_introduce_indicator;
      CircleIndicator featureIntroduceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (featureIntroduceIndicator == null) {
        break missingId;
      }

      id = R.id.image_count_desc;
      TextView imageCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (imageCountDesc == null) {
        break missingId;
      }

      id = R.id.image_desc_layout;
      ConstraintLayout imageDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageDescLayout == null) {
        break missingId;
      }

      id = R.id.iv_transition_anim_view;
      PhotoView ivTransitionAnimView = ViewBindings.findChildViewById(rootView, id);
      if (ivTransitionAnimView == null) {
        break missingId;
      }

      id = R.id.like_view;
      GalleryLikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.package_name_tv;
      TextView packageNameTv = ViewBindings.findChildViewById(rootView, id);
      if (packageNameTv == null) {
        break missingId;
      }

      id = R.id.rating;
      SimpleRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      // The root carries this field's view, and findChildViewById searches only beneath it, so the
      // root is cast instead. A root that is not a RelativeLayout throws ClassCastException here,
      // before the scrollview lookup.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // This line is reached only after all fourteen lookups succeed; rootView and root receive
      // the same object.
      return new ActivityReviewImageGalleryBinding((RelativeLayout) rootView, closeImage, descTv,
          featureIntroduceIndicator, imageCountDesc, imageDescLayout, ivTransitionAnimView,
          likeView, packageNameTv, rating, recyclerView, rlLayout, root, scrollview, titleTv,
          tvDate);
    }
    // getResourceName maps the id to its package:type/entry name, so a missing scrollview gives a
    // message ending in id/scrollview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
