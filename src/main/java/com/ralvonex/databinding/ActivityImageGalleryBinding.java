/*
 * Holds direct references to the views of the activity_image_gallery layout, whose top view is a
 * RelativeLayout. Both inflate overloads end in bind, and bind can also be called on a view tree
 * inflated elsewhere. bind looks up each required child by id and builds an instance whose final
 * fields never change. If any child is absent, no instance is made and the exception names the
 * missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.view.imagegallery.HackyProblematicViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityImageGalleryBinding implements ViewBinding {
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
  public final RelativeLayout imageDescLayout;

  /**
   * Refers to the same RelativeLayout as rootView, because bind fills it by casting the root
   * itself rather than searching for a child.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final HackyProblematicViewPager vpImage;

  public ActivityImageGalleryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImage,
      @NonNull TextView descTv, @NonNull CircleIndicator featureIntroduceIndicator,
      @NonNull TextView imageCountDesc, @NonNull RelativeLayout imageDescLayout,
      @NonNull RelativeLayout root, @NonNull TextView titleTv,
      @NonNull HackyProblematicViewPager vpImage) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.descTv = descTv;
    this.featureIntroduceIndicator = featureIntroduceIndicator;
    this.imageCountDesc = imageCountDesc;
    this.imageDescLayout = imageDescLayout;
    this.root = root;
    this.titleTv = titleTv;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false because inflating with true would return the parent instead of the
    // new layout, and bind needs the layout root; the parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_image_gallery, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageGalleryBinding bind(@NonNull View rootView) {
    // The first required child that is missing stops the lookup and is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump to the error path with id still set. For
    // example, if close_image is found but desc_tv is not, id is R.id.desc_tv and that name is
    // reported.
    missingId: {
      id = R.id.close_image;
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
      RelativeLayout imageDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageDescLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout, and it runs
      // before the title and pager lookups.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.vp_image;
      HackyProblematicViewPager vpImage = ViewBindings.findChildViewById(rootView, id);
      if (vpImage == null) {
        break missingId;
      }

      return new ActivityImageGalleryBinding((RelativeLayout) rootView, closeImage, descTv,
          featureIntroduceIndicator, imageCountDesc, imageDescLayout, root, titleTv, vpImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
