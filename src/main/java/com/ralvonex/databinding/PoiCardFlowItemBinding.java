/*
 * Binds the poi_card_flow_item layout: a LinearLayout root holding one required text view. That
 * view is of the imported com.dravoro.ui.textview.TextView type rather than the platform TextView.
 * inflate builds the tree and passes it to bind, which either returns the binding or throws when
 * the child is missing.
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

public final class PoiCardFlowItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView textPoiCardFlowItem;

  public PoiCardFlowItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textPoiCardFlowItem) {
    this.rootView = rootView;
    this.textPoiCardFlowItem = textPoiCardFlowItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiCardFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiCardFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; the optional addView below attaches it,
    // after the parent has supplied layout params.
    View root = inflater.inflate(R.layout.poi_card_flow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiCardFlowItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, id can only hold textPoiCardFlowItem when the break is taken.
    missingId: {
      id = R.id.textPoiCardFlowItem;
      TextView textPoiCardFlowItem = ViewBindings.findChildViewById(rootView, id);
      if (textPoiCardFlowItem == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given some other
      // type of view.
      return new PoiCardFlowItemBinding((LinearLayout) rootView, textPoiCardFlowItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
