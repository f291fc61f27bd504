/*
 * Gives typed handles to the four children of the model_city_introduce_news layout (an image, a
 * title, a tag view and a view-more text) under a ConstraintLayout root. The inflate overloads
 * build the tree and call bind. bind walks the four IDs in a fixed order and builds the binding
 * only when every one resolves. The fields are set once in the constructor and are final.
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

import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ModelCityIntroduceNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView newsIv;

  @NonNull
  public final TextView newsTitleTv;

  /**
   * Declared as plain View, so any widget under this ID satisfies the lookup.
   */
  @NonNull
  public final View tagView;

  @NonNull
  public final TextView viewMoreTv;

  public ModelCityIntroduceNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView newsIv, @NonNull TextView newsTitleTv, @NonNull View tagView,
      @NonNull TextView viewMoreTv) {
    this.rootView = rootView;
    this.newsIv = newsIv;
    this.newsTitleTv = newsTitleTv;
    this.tagView = tagView;
    this.viewMoreTv = viewMoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCityIntroduceNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCityIntroduceNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, so attachToParent alone decides whether it is added below.
    View root = inflater.inflate(R.layout.model_city_introduce_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCityIntroduceNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error. With newsIv present but newsTitleTv and viewMoreTv
      // missing, the exception names newsTitleTv, the first failure reached.
      id = R.id.newsIv;
      RoundedImageView newsIv = ViewBindings.findChildViewById(rootView, id);
      if (newsIv == null) {
        break missingId;
      }

      id = R.id.newsTitleTv;
      TextView newsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleTv == null) {
        break missingId;
      }

      id = R.id.tagView;
      View tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.viewMoreTv;
      TextView viewMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreTv == null) {
        break missingId;
      }

      return new ModelCityIntroduceNewsBinding((ConstraintLayout) rootView, newsIv, newsTitleTv,
          tagView, viewMoreTv);
    }
    // This is the shared exit for all four lookups; id still holds the ID whose search returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
