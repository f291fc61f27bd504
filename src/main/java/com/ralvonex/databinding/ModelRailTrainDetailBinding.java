/*
 * Wraps the model_rail_train_detail layout: an outer LinearLayout root plus a CustomLinearLayout
 * child under root_layout. The two are separate objects even though both names say root. inflate
 * builds the tree and bind checks the child and casts the outer view.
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

public final class ModelRailTrainDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomLinearLayout rootLayout;

  public ModelRailTrainDetailBinding(@NonNull LinearLayout root,
      @NonNull CustomLinearLayout rootLayout) {
    this.root = root;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelRailTrainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRailTrainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView so the inflated
    // view, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.model_rail_train_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRailTrainDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.root_layout;
      // The child must sit below rootView; the search skips rootView itself, so an outer view
      // carrying root_layout would not match.
      CustomLinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The outer view must be a LinearLayout or this cast throws ClassCastException.
      return new ModelRailTrainDetailBinding((LinearLayout) rootView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
