/*
 * Wraps the view_membership_unit_item layout, a LinearLayout root with two com.dravoro.ui.textview
 * TextView children, in typed fields. Inflation goes through the three-argument inflate, which
 * hands the root to bind. bind looks up count and then unit_name, so the id reported on failure is
 * the first of the two that is absent.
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

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ViewMembershipUnitItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView unitName;

  public ViewMembershipUnitItemBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull TextView unitName) {
    this.rootView = rootView;
    this.count = count;
    this.unitName = unitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMembershipUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to produce LayoutParams from,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMembershipUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_membership_unit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMembershipUnitItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.unit_name;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      return new ViewMembershipUnitItemBinding((LinearLayout) rootView, count, unitName);
    }
    // For example, if count is found but unit_name is not, id still holds R.id.unit_name and the
    // message ends with com.ralvonex:id/unit_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
