/*
 * Holds references to the four text views of the model_frees_info layout under a LinearLayout
 * root. Both inflate overloads inflate the layout and pass its root to bind, and bind looks up
 * tv_frees, tv_may_cost, tv_pay_type and tv_view_detail in that order, returning a binding only
 * when all four exist.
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

public final class ModelFreesInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvFrees;

  @NonNull
  public final TextView tvMayCost;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvViewDetail;

  public ModelFreesInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFrees,
      @NonNull TextView tvMayCost, @NonNull TextView tvPayType, @NonNull TextView tvViewDetail) {
    this.rootView = rootView;
    this.tvFrees = tvFrees;
    this.tvMayCost = tvMayCost;
    this.tvPayType = tvPayType;
    this.tvViewDetail = tvViewDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFreesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFreesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the new root rather than the parent, so bind
    // receives the layout root; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.model_frees_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFreesInfoBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    // A failed lookup breaks straight out of this labeled block to the throw below, so the return
    // inside is reached only when all four views were found.
    missingId: {
      id = R.id.tv_frees;
      TextView tvFrees = ViewBindings.findChildViewById(rootView, id);
      if (tvFrees == null) {
        break missingId;
      }

      id = R.id.tv_may_cost;
      TextView tvMayCost = ViewBindings.findChildViewById(rootView, id);
      if (tvMayCost == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_view_detail;
      TextView tvViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetail == null) {
        break missingId;
      }

      return new ModelFreesInfoBinding((LinearLayout) rootView, tvFrees, tvMayCost, tvPayType,
          tvViewDetail);
    }
    // Example: if tv_frees and tv_may_cost are found but tv_pay_type is absent, id stays at
    // R.id.tv_pay_type and the message ends in id/tv_pay_type, while tv_view_detail is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
