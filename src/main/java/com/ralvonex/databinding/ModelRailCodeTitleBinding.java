/*
 * Binds a title block: a LinearLayout root holding a title TextView, a description TextView and a
 * nested LinearLayout used as a shadow. inflate creates the views and calls bind, which looks up
 * the three children in the order descTv, shadowView, titleTv and throws a NullPointerException
 * naming the first id that is missing.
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

public final class ModelRailCodeTitleBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final LinearLayout shadowView;

  @NonNull
  public final TextView titleTv;

  public ModelRailCodeTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv,
      @NonNull LinearLayout shadowView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.shadowView = shadowView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRailCodeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRailCodeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.model_rail_code_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRailCodeTitleBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // The lookups follow the order desc_tv, shadow_view, title_tv. If only title_tv is missing,
    // the first two succeed, id ends at title_tv, and that is the name reported.
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      // Assigning to a LinearLayout local casts the result, so a view with this id of another type
      // throws ClassCastException rather than being treated as missing.
      id = R.id.shadow_view;
      LinearLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's order: descTv, shadowView, titleTv.
      return new ModelRailCodeTitleBinding((LinearLayout) rootView, descTv, shadowView, titleTv);
    }
    // getResourceName turns the first missing id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
