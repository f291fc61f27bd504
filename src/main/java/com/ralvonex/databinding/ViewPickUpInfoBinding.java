/*
 * Wraps the view_pick_up_info layout, giving typed access to its LinearLayout root and to the
 * pick_up_address_tv TextView inside it. Both inflate overloads feed the inflated view into bind,
 * which performs the single child lookup.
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

public final class ViewPickUpInfoBinding implements ViewBinding {
  public final LinearLayout root;

  @NonNull
  public final TextView pickUpAddressTv;

  public ViewPickUpInfoBinding(LinearLayout root, TextView pickUpAddressTv) {
    this.root = root;
    this.pickUpAddressTv = pickUpAddressTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPickUpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPickUpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pick_up_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPickUpInfoBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, the break skips the return and the exception below reports the
    // resource name for id.
    missingId: {
      id = R.id.pick_up_address_tv;
      TextView pickUpAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (pickUpAddressTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, matching the type of the root field.
      return new ViewPickUpInfoBinding((LinearLayout) rootView, pickUpAddressTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
