/*
 * Holds typed references to the views of the activity_survey_component layout: a ConstraintLayout
 * root, an EpoxyRecyclerView and a SurveyView. An instance comes from inflate, which inflates the
 * layout and passes the new root to bind, or from bind on a root that is already inflated, and
 * bind throws unless both children are found.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralvonex.R;
import com.ralvonex.modules.survey.external.SurveyView;

public final class ActivitySurveyComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SurveyView surveyView;

  /**
   * Stores the views as given and checks nothing; only bind verifies that they exist.
   */
  public ActivitySurveyComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SurveyView surveyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.surveyView = surveyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the new root, not the parent, is returned for bind, while the
    // parent still supplies layout params; attaching is done by hand, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_survey_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyComponentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // If recyclerView is absent the method throws here without checking survey_view.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.survey_view;
      SurveyView surveyView = ViewBindings.findChildViewById(rootView, id);
      if (surveyView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivitySurveyComponentBinding((ConstraintLayout) rootView, recyclerView,
          surveyView);
    }
    // id holds whichever of the two lookups failed when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
