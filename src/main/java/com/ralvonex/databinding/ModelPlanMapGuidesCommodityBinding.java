/*
 * Binds a layout whose root is a GuidesCommodityCardView and which has no other named views. bind
 * rejects a null root and casts it, and the same object is stored as both rootView and cardView.
 * Both inflate overloads inflate the layout, attach it to a parent only on request, and return the
 * result of bind.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.platform.plan.view.GuidesCommodityCardView;

public final class ModelPlanMapGuidesCommodityBinding implements ViewBinding {
  public final GuidesCommodityCardView rootView;

  @NonNull
  public final GuidesCommodityCardView cardView;

  public ModelPlanMapGuidesCommodityBinding(@NonNull GuidesCommodityCardView rootView,
      @NonNull GuidesCommodityCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public GuidesCommodityCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPlanMapGuidesCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPlanMapGuidesCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.model_plan_map_guides_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPlanMapGuidesCommodityBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check is the only thing that stops a null root
    // from being cast and stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and cardView end up as one object. A root of another type throws ClassCastException
    // here.
    GuidesCommodityCardView cardView = (GuidesCommodityCardView) rootView;
    return new ModelPlanMapGuidesCommodityBinding((GuidesCommodityCardView) rootView, cardView);
  }
}
