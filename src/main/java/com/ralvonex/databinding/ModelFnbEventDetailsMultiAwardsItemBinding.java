/*
 * Binds the single-award item layout, a LinearLayout holding one awardsTv text view, through
 * inflate, bind and getRoot.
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

public final class ModelFnbEventDetailsMultiAwardsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView awardsTv;

  public ModelFnbEventDetailsMultiAwardsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView awardsTv) {
    this.rootView = rootView;
    this.awardsTv = awardsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsMultiAwardsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsMultiAwardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the item root and not parent.
    View root = inflater.inflate(R.layout.model_fnb_event_details_multi_awards_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbEventDetailsMultiAwardsItemBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block. The null check throws directly, naming this
    // id.
    int id = R.id.awardsTv;
    TextView awardsTv = ViewBindings.findChildViewById(rootView, id);
    if (awardsTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
    return new ModelFnbEventDetailsMultiAwardsItemBinding((LinearLayout) rootView, awardsTv);
  }
}
