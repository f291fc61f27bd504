/*
 * Binds the promotions section layout: inflate builds model_activity_detail_promotions, and bind
 * looks up two child views by id and keeps them with the root in final fields. Both inflate
 * overloads end in bind, so every instance comes from a checked lookup. bind can also be called on
 * a root view that was inflated elsewhere. A missing child stops binding with a
 * NullPointerException that names that id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ModelActivityDetailPromotionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout promoEventLayout;

  @NonNull
  public final TextView promotionsTv;

  public ModelActivityDetailPromotionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout promoEventLayout, @NonNull TextView promotionsTv) {
    this.rootView = rootView;
    this.promoEventLayout = promoEventLayout;
    this.promotionsTv = promotionsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelActivityDetailPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelActivityDetailPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params for the
    // root. Attaching is done by hand below, and when attachToParent is true the parent must not
    // be null, or addView throws.
    View root = inflater.inflate(R.layout.model_activity_detail_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelActivityDetailPromotionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.promo_event_layout;
      LinearLayout promoEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoEventLayout == null) {
        break missingId;
      }

      id = R.id.promotions_tv;
      TextView promotionsTv = ViewBindings.findChildViewById(rootView, id);
      if (promotionsTv == null) {
        break missingId;
      }

      return new ModelActivityDetailPromotionsBinding((ConstraintLayout) rootView, promoEventLayout,
          promotionsTv);
    }
    // getResourceName returns the full resource name, so a missing promotions_tv gives a message
    // ending in id/promotions_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
