/*
 * Binds the search page's POI title layout: a LinearLayout root with two KTextView children,
 * poi_all_ktv and poi_title_ktv. inflate builds the view tree and hands it to bind. bind finds
 * both children before constructing the holder, and otherwise throws a NullPointerException with
 * the missing resource's name.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

/**
 * 搜索页面  poi 标题 model
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ModelSearchPoiInfoTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KTextView poiAllKtv;

  @NonNull
  public final KTextView poiTitleKtv;

  public ModelSearchPoiInfoTitleBinding(@NonNull LinearLayout rootView,
      @NonNull KTextView poiAllKtv, @NonNull KTextView poiTitleKtv) {
    this.rootView = rootView;
    this.poiAllKtv = poiAllKtv;
    this.poiTitleKtv = poiTitleKtv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSearchPoiInfoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent, so the root is created detached and without parent-specific
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSearchPoiInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_search_poi_info_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSearchPoiInfoTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // poi_all_ktv is checked first, so if both children are missing the message names poi_all_ktv.
    // At each break, id carries the ID of the lookup that just failed.
    missingId: {
      id = R.id.poi_all_ktv;
      KTextView poiAllKtv = ViewBindings.findChildViewById(rootView, id);
      if (poiAllKtv == null) {
        break missingId;
      }

      id = R.id.poi_title_ktv;
      KTextView poiTitleKtv = ViewBindings.findChildViewById(rootView, id);
      if (poiTitleKtv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root element type gives a ClassCastException
      // here.
      return new ModelSearchPoiInfoTitleBinding((LinearLayout) rootView, poiAllKtv, poiTitleKtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
