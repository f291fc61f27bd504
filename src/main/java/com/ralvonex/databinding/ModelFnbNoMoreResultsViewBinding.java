/*
 * Binds the four child views of the model_fnb_no_more_results_view layout to final fields on a
 * ConstraintLayout root. inflate creates the tree and calls bind. bind checks the views one by
 * one, builds the binding only when all are present, and otherwise reports the first missing ID.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelFnbNoMoreResultsViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView clearFiltersTv;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  /**
   * Performs no validation; the non-null guarantee comes from bind, so direct callers must supply
   * all four views themselves.
   */
  public ModelFnbNoMoreResultsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearFiltersTv, @NonNull TextView content, @NonNull ImageView imageView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.clearFiltersTv = clearFiltersTv;
    this.content = content;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbNoMoreResultsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout_ attributes unresolved until some container adds
    // the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbNoMoreResultsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params come from the XML while the
    // returned view is still this layout's own root.
    View root = inflater.inflate(R.layout.model_fnb_no_more_results_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbNoMoreResultsViewBinding bind(@NonNull View rootView) {
    // Records the ID of the current lookup so a break can be turned into an exception naming that
    // exact view.
    int id;
    missingId: {
      // Checks follow a fixed order and the first miss wins; for example, if both content and
      // title are absent, the exception names content because its check runs before title's.
      id = R.id.clearFiltersTv;
      TextView clearFiltersTv = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersTv == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast requires the root to be a ConstraintLayout and
      // otherwise throws ClassCastException.
      return new ModelFnbNoMoreResultsViewBinding((ConstraintLayout) rootView, clearFiltersTv,
          content, imageView, title);
    }
    // Converts the int ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
