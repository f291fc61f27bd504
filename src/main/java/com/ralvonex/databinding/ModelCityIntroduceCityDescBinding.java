/*
 * Wraps the views of the model_city_introduce_city_desc layout so callers reach its button and
 * text child as fields. The inflate overloads build the tree and pass the root to bind, and bind
 * can also take an existing tree. bind finds each required child, reports the first one that is
 * absent by its resource name, and otherwise fills every final field once.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.view.ExpandableTextView;

public final class ModelCityIntroduceCityDescBinding implements ViewBinding {
  @NonNull
  public final ExpandableTextView rootView;

  @NonNull
  public final Button expandCollapse;

  @NonNull
  public final TextView expandableText;

  /**
   * Same object as rootView; bind fills both fields from casts of the same root view.
   */
  @NonNull
  public final ExpandableTextView expandableTextView;

  public ModelCityIntroduceCityDescBinding(@NonNull ExpandableTextView rootView,
      @NonNull Button expandCollapse, @NonNull TextView expandableText,
      @NonNull ExpandableTextView expandableTextView) {
    this.rootView = rootView;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.expandableTextView = expandableTextView;
  }

  @Override
  @NonNull
  public ExpandableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCityIntroduceCityDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCityIntroduceCityDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it; when attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.model_city_introduce_city_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCityIntroduceCityDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the first missing child,
      // with expand_collapse checked before expandable_text.
      id = R.id.expand_collapse;
      Button expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      ExpandableTextView expandableTextView = (ExpandableTextView) rootView;

      return new ModelCityIntroduceCityDescBinding((ExpandableTextView) rootView, expandCollapse,
          expandableText, expandableTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
