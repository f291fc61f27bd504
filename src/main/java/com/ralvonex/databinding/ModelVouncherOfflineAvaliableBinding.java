/*
 * Exposes the three TextView children of the model_vouncher_offline_avaliable layout, rooted at a
 * LinearLayout, as final fields. Inflate produces the root and delegates to bind. Bind resolves
 * the children in declaration order and either builds the binding or throws a NullPointerException
 * naming the first missing id.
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

public final class ModelVouncherOfflineAvaliableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView vouncherTvAvaLable;

  @NonNull
  public final TextView vouncherTvAvaUnit;

  @NonNull
  public final TextView vouncherTvCheckDetail;

  public ModelVouncherOfflineAvaliableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vouncherTvAvaLable, @NonNull TextView vouncherTvAvaUnit,
      @NonNull TextView vouncherTvCheckDetail) {
    this.rootView = rootView;
    this.vouncherTvAvaLable = vouncherTvAvaLable;
    this.vouncherTvAvaUnit = vouncherTvAvaUnit;
    this.vouncherTvCheckDetail = vouncherTvCheckDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVouncherOfflineAvaliableBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is not attached anywhere and takes no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVouncherOfflineAvaliableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, whatever attachToParent says; a true value adds the root
    // afterwards, so the returned binding's root is already inside parent.
    View root = inflater.inflate(R.layout.model_vouncher_offline_avaliable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVouncherOfflineAvaliableBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // For example, if vouncher_tv_ava_lable and vouncher_tv_ava_unit are found but
    // vouncher_tv_check_detail is not, the third check breaks out with id set to
    // R.id.vouncher_tv_check_detail, and that id's name goes into the exception.
    missingId: {
      id = R.id.vouncher_tv_ava_lable;
      TextView vouncherTvAvaLable = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvAvaLable == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_ava_unit;
      TextView vouncherTvAvaUnit = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvAvaUnit == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_check_detail;
      TextView vouncherTvCheckDetail = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvCheckDetail == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ModelVouncherOfflineAvaliableBinding((LinearLayout) rootView,
          vouncherTvAvaLable, vouncherTvAvaUnit, vouncherTvCheckDetail);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
