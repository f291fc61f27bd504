/*
 * Wraps the model_rail_europe_train_info layout: it holds the inflated LinearLayout root and the
 * CustomLinearLayout found under rail_europe_info_layout. Both inflate overloads end in bind. bind
 * looks up the child, casts the root and throws if the child is absent, so a returned instance has
 * both fields set.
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

import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.railEurope.CustomLinearLayout;

public final class ModelRailEuropeTrainInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomLinearLayout railEuropeInfoLayout;

  public ModelRailEuropeTrainInfoBinding(@NonNull LinearLayout root,
      @NonNull CustomLinearLayout railEuropeInfoLayout) {
    this.root = root;
    this.railEuropeInfoLayout = railEuropeInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelRailEuropeTrainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRailEuropeTrainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // and still return the inflated view itself, not the parent. Attaching is then done by
    // addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.model_rail_europe_train_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRailEuropeTrainInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rail_europe_info_layout;
      CustomLinearLayout railEuropeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (railEuropeInfoLayout == null) {
        break missingId;
      }

      return new ModelRailEuropeTrainInfoBinding((LinearLayout) rootView, railEuropeInfoLayout);
    }
    // getResourceName turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
