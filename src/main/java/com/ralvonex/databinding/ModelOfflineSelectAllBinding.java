/*
 * Binds the select-all row: a LinearLayout root with a RadioButton and a TextView, both required.
 * Both inflate overloads lead into bind, which finds the RadioButton first and then the TextView.
 * If either is absent, bind throws a NullPointerException naming the first one missing, so a
 * caller never gets a binding with a null child.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelOfflineSelectAllBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton vouncherRbtnSelectAll;

  @NonNull
  public final TextView vouncherTvSelectAll;

  public ModelOfflineSelectAllBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton vouncherRbtnSelectAll, @NonNull TextView vouncherTvSelectAll) {
    this.rootView = rootView;
    this.vouncherRbtnSelectAll = vouncherRbtnSelectAll;
    this.vouncherTvSelectAll = vouncherTvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelOfflineSelectAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelOfflineSelectAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the root's layout params,
    // while attachToParent decides whether the root is added.
    View root = inflater.inflate(R.layout.model_offline_select_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelOfflineSelectAllBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vouncher_rbtn_select_all;
      // The RadioButton is checked before the TextView, so a layout missing both reports
      // vouncher_rbtn_select_all.
      RadioButton vouncherRbtnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (vouncherRbtnSelectAll == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_select_all;
      TextView vouncherTvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvSelectAll == null) {
        break missingId;
      }

      // A layout whose top element is not a LinearLayout throws ClassCastException at this cast.
      return new ModelOfflineSelectAllBinding((LinearLayout) rootView, vouncherRbtnSelectAll,
          vouncherTvSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
