/*
 * Holds typed references to the two views of the recommendation-float layout. inflate adds the
 * layout's content directly into the given parent and then binds that parent, so the parent
 * becomes the binding's root. bind finds an image view and a text view, and throws naming the
 * first id it cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewRecommendationFloatBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView directionImageView;

  @NonNull
  public final TextView recommendTv;

  public ViewRecommendationFloatBinding(@NonNull View rootView,
      @NonNull ImageView directionImageView, @NonNull TextView recommendTv) {
    this.rootView = rootView;
    this.directionImageView = directionImageView;
    this.recommendTv = recommendTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendationFloatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", since the layout is inflated into
    // it and it then serves as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_recommendation_float, parent);
    return ViewRecommendationFloatBinding.bind(parent);
  }

  @NonNull
  public static ViewRecommendationFloatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.direction_imageView;
      ImageView directionImageView = ViewBindings.findChildViewById(rootView, id);
      if (directionImageView == null) {
        break missingId;
      }

      // Reached only when the image was found; if both views are absent, the error names
      // direction_imageView.
      id = R.id.recommend_tv;
      TextView recommendTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendTv == null) {
        break missingId;
      }

      return new ViewRecommendationFloatBinding(rootView, directionImageView, recommendTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
