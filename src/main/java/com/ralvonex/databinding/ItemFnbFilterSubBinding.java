/*
 * Binds a filter sub-item laid out in a ConstraintLayout with an indicator image and a content
 * text. inflate builds the tree from item_fnb_filter_sub and passes its root to bind. bind
 * resolves both children by id, indicator first, and throws a NullPointerException naming the
 * first id it does not find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ItemFnbFilterSubBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView subItemContent;

  public ItemFnbFilterSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView indicator, @NonNull TextView subItemContent) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.subItemContent = subItemContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFnbFilterSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFnbFilterSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the attach, if requested, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fnb_filter_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFnbFilterSubBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when both views are absent the message names indicator, the
    // first id tried.
    missingId: {
      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.sub_item_content;
      TextView subItemContent = ViewBindings.findChildViewById(rootView, id);
      if (subItemContent == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than as a missing id.
      return new ItemFnbFilterSubBinding((ConstraintLayout) rootView, indicator, subItemContent);
    }
    // id still holds the value of the failed lookup, and getResourceName makes it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
