/*
 * Binds the view_search_relust_poi layout, a ConstraintLayout root with two KTextView fields and
 * one KImageView found by id. inflate builds the root detached, adds it to parent on request, and
 * delegates to bind. poiView is not looked up: bind takes it from the root itself, so poiView and
 * rootView refer to the same object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ViewSearchRelustPoiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KTextView poiDestinationKtv;

  @NonNull
  public final KImageView poiImageKiv;

  @NonNull
  public final KTextView poiTitleKtv;

  /**
   * Same object as rootView, so a change made through either field affects one view.
   */
  @NonNull
  public final ConstraintLayout poiView;

  public ViewSearchRelustPoiBinding(@NonNull ConstraintLayout rootView,
      @NonNull KTextView poiDestinationKtv, @NonNull KImageView poiImageKiv,
      @NonNull KTextView poiTitleKtv, @NonNull ConstraintLayout poiView) {
    this.rootView = rootView;
    this.poiDestinationKtv = poiDestinationKtv;
    this.poiImageKiv = poiImageKiv;
    this.poiTitleKtv = poiTitleKtv;
    this.poiView = poiView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchRelustPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchRelustPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added with addView, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_relust_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchRelustPoiBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order destination, image, title, and the first null result ends the block
    // with id still pointing at that view. For example, a missing poi_image_kiv is reported even
    // when poi_title_ktv is also missing.
    missingId: {
      id = R.id.poi_destination_ktv;
      KTextView poiDestinationKtv = ViewBindings.findChildViewById(rootView, id);
      if (poiDestinationKtv == null) {
        break missingId;
      }

      id = R.id.poi_image_kiv;
      KImageView poiImageKiv = ViewBindings.findChildViewById(rootView, id);
      if (poiImageKiv == null) {
        break missingId;
      }

      id = R.id.poi_title_ktv;
      KTextView poiTitleKtv = ViewBindings.findChildViewById(rootView, id);
      if (poiTitleKtv == null) {
        break missingId;
      }

      // This is reached only after all three children are found. The root must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout poiView = (ConstraintLayout) rootView;

      return new ViewSearchRelustPoiBinding((ConstraintLayout) rootView, poiDestinationKtv,
          poiImageKiv, poiTitleKtv, poiView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
