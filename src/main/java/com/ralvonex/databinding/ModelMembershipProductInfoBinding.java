/*
 * Binds model_membership_product_info: a LinearLayout root holding a required item_layout
 * LinearLayout and a required title view. inflate builds the layout and calls bind, which finds
 * item_layout and then title and returns the binding, or throws a NullPointerException naming the
 * first missing ID.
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

public final class ModelMembershipProductInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView title;

  public ModelMembershipProductInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelMembershipProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelMembershipProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but not attached here; that keeps the
    // inflated view as the value passed to bind.
    View root = inflater.inflate(R.layout.model_membership_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelMembershipProductInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // item_layout is checked first, so if it is missing the error names it and title is never
      // searched for.
      id = R.id.item_layout;
      // A view with this ID that is not a LinearLayout throws ClassCastException at this
      // assignment.
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // title uses the dravoro TextView type; a platform TextView here fails the cast.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ModelMembershipProductInfoBinding((LinearLayout) rootView, itemLayout, title);
    }
    // Example: with item_layout present and title absent, id is R.id.title at the break, so the
    // message ends with the full resource name of title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
