/*
 * Binds model_membership_order_detail_title: a LinearLayout root with two required children,
 * package_name and title. inflate creates the layout and hands it to bind, which finds
 * package_name and then title and throws a NullPointerException naming the first one that is
 * absent.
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

/**
 * Binds model_membership_order_detail_title; both fields use the dravoro TextView, not the platform
 * one.
 */
public final class ModelMembershipOrderDetailTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView title;

  public ModelMembershipOrderDetailTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView packageName, @NonNull TextView title) {
    this.rootView = rootView;
    this.packageName = packageName;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelMembershipOrderDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelMembershipOrderDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the inflated root is attached below when requested, so
    // it is this root, not parent, that reaches bind.
    View root = inflater.inflate(R.layout.model_membership_order_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelMembershipOrderDetailTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.package_name;
      // The found view must be the dravoro TextView, or the inferred cast throws ClassCastException.
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      // title is looked up only after package_name was found, so when both are absent the error
      // names package_name.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ModelMembershipOrderDetailTitleBinding((LinearLayout) rootView, packageName,
          title);
    }
    // id holds whichever lookup failed, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
