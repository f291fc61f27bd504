/*
 * Binds the review photo gallery layout. bind finds a title view, a LoadMoreRecyclerView, a load
 * indicator and a no-photo text view under the root, then stores the root twice, as rootView and
 * as rootLayout. The inflate overloads create the tree from R.layout.fragment_review_photo_gallery
 * and then call bind. Any absent child ends the binding with a NullPointerException naming its id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.widget.LoadMoreRecyclerView;
import com.ralvonex.R;

public final class FragmentReviewPhotoGalleryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final DravoroTitleView ktvTitle;

  @NonNull
  public final LoadMoreRecyclerView loadMoreRecyclerViewPhoto;

  @NonNull
  public final LoadIndicatorView loadingView;

  @NonNull
  public final TextView noPhotoText;

  /**
   * Same object as rootView, since both are the view passed to bind, so a property set through one
   * is seen through the other.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public FragmentReviewPhotoGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull DravoroTitleView ktvTitle,
      @NonNull LoadMoreRecyclerView loadMoreRecyclerViewPhoto,
      @NonNull LoadIndicatorView loadingView, @NonNull TextView noPhotoText,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.ktvTitle = ktvTitle;
    this.loadMoreRecyclerViewPhoto = loadMoreRecyclerViewPhoto;
    this.loadingView = loadingView;
    this.noPhotoText = noPhotoText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_review_photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewPhotoGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Only the four children are looked up in this block, not the root, because findChildViewById
    // does not match the view it starts from.
    missingId: {
      id = R.id.ktv_title;
      DravoroTitleView ktvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvTitle == null) {
        break missingId;
      }

      id = R.id.load_more_recycler_view_photo;
      LoadMoreRecyclerView loadMoreRecyclerViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreRecyclerViewPhoto == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadIndicatorView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.no_photo_text;
      TextView noPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (noPhotoText == null) {
        break missingId;
      }

      // rootLayout is the root itself, obtained by cast rather than by id lookup. A root of
      // another class throws ClassCastException here, before the second cast in the constructor
      // call.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new FragmentReviewPhotoGalleryBinding((ConstraintLayout) rootView, ktvTitle,
          loadMoreRecyclerViewPhoto, loadingView, noPhotoText, rootLayout);
    }
    // Reached only after a break, with id naming the failed child, e.g. ending in id/no_photo_text
    // if that text view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
