/*
 * Binds the model_city_browse_all_activities_gray layout, a LinearLayout root with one TextView,
 * to typed fields. The TextView uses the id R.id.browseAllActivitiesTv, so code that reads that
 * field has the same shape for this layout. inflate passes the new root to bind, which either
 * returns the binding or throws, naming that id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelCityBrowseAllActivitiesGrayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView browseAllActivitiesTv;

  public ModelCityBrowseAllActivitiesGrayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView browseAllActivitiesTv) {
    this.rootView = rootView;
    this.browseAllActivitiesTv = browseAllActivitiesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCityBrowseAllActivitiesGrayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCityBrowseAllActivitiesGrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching is done separately so that the inflated
    // root, not the parent, is returned.
    View root = inflater.inflate(R.layout.model_city_browse_all_activities_gray, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCityBrowseAllActivitiesGrayBinding bind(@NonNull View rootView) {
    // The id is resolved inside the passed view only, so a view inflated from a different layout
    // that also contains this id will still bind.
    int id = R.id.browseAllActivitiesTv;
    TextView browseAllActivitiesTv = ViewBindings.findChildViewById(rootView, id);
    if (browseAllActivitiesTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ModelCityBrowseAllActivitiesGrayBinding((LinearLayout) rootView, browseAllActivitiesTv);
  }
}
