/*
 * Binds the item_site_change_info layout: a ConstraintLayout root with two text views,
 * actionChange and description, both of the imported TextView class. bind looks them up in that
 * order and builds the binding only when both exist. Otherwise it throws with the resource name of
 * the first one missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ItemSiteChangeInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionChange;

  @NonNull
  public final TextView description;

  public ItemSiteChangeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionChange, @NonNull TextView description) {
    this.rootView = rootView;
    this.actionChange = actionChange;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiteChangeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params from the root's layout_ attributes,
    // so they are dropped until the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiteChangeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_site_change_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiteChangeInfoBinding bind(@NonNull View rootView) {
    int id;
    // If action_change is missing, the search stops there and description is not checked, so the
    // message names action_change even when both are absent.
    missingId: {
      id = R.id.action_change;
      TextView actionChange = ViewBindings.findChildViewById(rootView, id);
      if (actionChange == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new ItemSiteChangeInfoBinding((ConstraintLayout) rootView, actionChange, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
