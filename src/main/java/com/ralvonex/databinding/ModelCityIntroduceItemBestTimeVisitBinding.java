/*
 * Holds the views of the model_city_introduce_item_best_time_visit layout: a description TextView
 * and a tag View under a ConstraintLayout root. Inflation and binding share one path, since both
 * inflate overloads end in bind. bind checks that each child exists before it constructs the
 * object.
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

public final class ModelCityIntroduceItemBestTimeVisitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  /**
   * Typed as plain View, so any view class under the tagView ID satisfies the lookup.
   */
  @NonNull
  public final View tagView;

  public ModelCityIntroduceItemBestTimeVisitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descTv, @NonNull View tagView) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCityIntroduceItemBestTimeVisitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCityIntroduceItemBestTimeVisitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_city_introduce_item_best_time_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCityIntroduceItemBestTimeVisitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.tagView;
      // Reached only after descTv was found. A null here breaks out with id still set to tagView,
      // so the message names that view.
      View tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      return new ModelCityIntroduceItemBestTimeVisitBinding((ConstraintLayout) rootView, descTv,
          tagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
