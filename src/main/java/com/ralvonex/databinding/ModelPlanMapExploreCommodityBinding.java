/*
 * Binds a layout whose root is an ExploreCommodityCardView and which has no other named views.
 * bind checks that the root is non-null and casts it to ExploreCommodityCardView. The same object
 * becomes both rootView and cardView, so all content of the card is reached through that single
 * custom view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.platform.plan.view.ExploreCommodityCardView;

public final class ModelPlanMapExploreCommodityBinding implements ViewBinding {
  public final ExploreCommodityCardView rootView;

  @NonNull
  public final ExploreCommodityCardView cardView;

  public ModelPlanMapExploreCommodityBinding(@NonNull ExploreCommodityCardView rootView,
      @NonNull ExploreCommodityCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public ExploreCommodityCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPlanMapExploreCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPlanMapExploreCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned root is the card, then adds it only when
    // attachToParent is true. A non-null parent is required in that case.
    View root = inflater.inflate(R.layout.model_plan_map_explore_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPlanMapExploreCommodityBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and produce a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup runs, so bind fails only on a null root or on a root that is not an
    // ExploreCommodityCardView, which throws ClassCastException.
    ExploreCommodityCardView cardView = (ExploreCommodityCardView) rootView;
    return new ModelPlanMapExploreCommodityBinding((ExploreCommodityCardView) rootView, cardView);
  }
}
