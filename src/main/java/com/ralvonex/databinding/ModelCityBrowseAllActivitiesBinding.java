/*
 * Binds the model_city_browse_all_activities layout, a LinearLayout root with one TextView, to
 * typed fields. inflate passes the new root to bind. bind either returns the binding or throws,
 * naming the TextView's id when it is absent.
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

public final class ModelCityBrowseAllActivitiesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView browseAllActivitiesTv;

  public ModelCityBrowseAllActivitiesBinding(@NonNull LinearLayout rootView,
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
  public static ModelCityBrowseAllActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCityBrowseAllActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching by hand keeps the returned view as the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.model_city_browse_all_activities, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCityBrowseAllActivitiesBinding bind(@NonNull View rootView) {
    // With a single required view there is only one possible failure, so this id is checked
    // directly and named in the message.
    int id = R.id.browseAllActivitiesTv;
    TextView browseAllActivitiesTv = ViewBindings.findChildViewById(rootView, id);
    if (browseAllActivitiesTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout; any other type throws ClassCastException even after the
    // TextView was found.
    return new ModelCityBrowseAllActivitiesBinding((LinearLayout) rootView, browseAllActivitiesTv);
  }
}
