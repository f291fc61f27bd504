/*
 * Holds the three views of a review header: two AppCompat text views and a rounded image view.
 * inflate puts the header's views into the caller's parent and binds the parent as root, so this
 * binding has no root view of its own. bind fetches each id in turn. If any is missing, it throws
 * a NullPointerException whose message carries the resource name of the first one not found.
 */
package com.dravoro.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewCommonReviewHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView dataSummeryTv;

  @NonNull
  public final RoundedImageView reviewImvActivity;

  @NonNull
  public final AppCompatTextView reviewTvName;

  private ViewCommonReviewHeaderBinding(@NonNull View rootView,
      @NonNull AppCompatTextView dataSummeryTv, @NonNull RoundedImageView reviewImvActivity,
      @NonNull AppCompatTextView reviewTvName) {
    this.rootView = rootView;
    this.dataSummeryTv = dataSummeryTv;
    this.reviewImvActivity = reviewImvActivity;
    this.reviewTvName = reviewTvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it receives the inflated views and is kept as the root
    // returned by getRoot.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation is what places the children under parent, where bind then
    // searches for them.
    inflater.inflate(R.layout.view_common_review_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCommonReviewHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then named in the exception.
    int id;
    missingId: {
      id = R.id.data_summery_tv;
      AppCompatTextView dataSummeryTv = ViewBindings.findChildViewById(rootView, id);
      if (dataSummeryTv == null) {
        break missingId;
      }

      id = R.id.review_imv_activity;
      // The view at review_imv_activity must be a RoundedImageView, or the assignment from the
      // generic lookup fails with a cast error rather than the missing-view message.
      RoundedImageView reviewImvActivity = ViewBindings.findChildViewById(rootView, id);
      if (reviewImvActivity == null) {
        break missingId;
      }

      id = R.id.review_tv_name;
      AppCompatTextView reviewTvName = ViewBindings.findChildViewById(rootView, id);
      if (reviewTvName == null) {
        break missingId;
      }

      return new ViewCommonReviewHeaderBinding(rootView, dataSummeryTv, reviewImvActivity,
          reviewTvName);
    }
    // id holds the last value assigned before the break, which is the id of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
