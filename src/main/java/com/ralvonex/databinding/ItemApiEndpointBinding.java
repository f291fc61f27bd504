/*
 * Binds the item_api_endpoint layout to typed fields. inflate builds the view tree, and bind finds
 * the divider, the radio indicator and the endpoint text. bind fails with a NullPointerException
 * that names the first id not found. The root LinearLayout is exposed twice, as rootView and as
 * itemContainer.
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

public final class ItemApiEndpointBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final View radioIndicator;

  @NonNull
  public final TextView tvEndpoint;

  public ItemApiEndpointBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout itemContainer, @NonNull View radioIndicator,
      @NonNull TextView tvEndpoint) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemContainer = itemContainer;
    this.radioIndicator = radioIndicator;
    this.tvEndpoint = tvEndpoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApiEndpointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApiEndpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the optional attach happens afterwards
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_api_endpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApiEndpointBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The container is the root itself, not a child, so it is cast instead of looked up and can
      // never be the missing view; a root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.radioIndicator;
      View radioIndicator = ViewBindings.findChildViewById(rootView, id);
      if (radioIndicator == null) {
        break missingId;
      }

      id = R.id.tvEndpoint;
      TextView tvEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (tvEndpoint == null) {
        break missingId;
      }

      return new ItemApiEndpointBinding((LinearLayout) rootView, divider, itemContainer,
          radioIndicator, tvEndpoint);
    }
    // If radioIndicator is absent, id is R.id.radioIndicator at this point, so the message names
    // that view and tvEndpoint is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
