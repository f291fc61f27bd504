/*
 * Binds the model_hotel_event_details_how_to_use_item layout, a ConstraintLayout root with a
 * content TextView, an index indicator TextView and a plain View used as a connecting line.
 * inflate produces the root, optionally attaches it and calls bind. bind looks up content,
 * index_connect_line and index_indicator in that order and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelHotelEventDetailsHowToUseItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final View indexConnectLine;

  @NonNull
  public final TextView indexIndicator;

  public ModelHotelEventDetailsHowToUseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull View indexConnectLine,
      @NonNull TextView indexIndicator) {
    this.rootView = rootView;
    this.content = content;
    this.indexConnectLine = indexConnectLine;
    this.indexIndicator = indexIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelEventDetailsHowToUseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelEventDetailsHowToUseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_hotel_event_details_how_to_use_item, parent, false);
    // A true attachToParent requires a non-null parent; the single-argument inflate always passes
    // null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelEventDetailsHowToUseItemBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.index_connect_line;
      // Typed only as View, so any view carrying this id satisfies the lookup.
      View indexConnectLine = ViewBindings.findChildViewById(rootView, id);
      if (indexConnectLine == null) {
        break missingId;
      }

      id = R.id.index_indicator;
      TextView indexIndicator = ViewBindings.findChildViewById(rootView, id);
      if (indexIndicator == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ModelHotelEventDetailsHowToUseItemBinding((ConstraintLayout) rootView, content,
          indexConnectLine, indexIndicator);
    }
    // Example: with content present and index_connect_line absent, the block is left at the second
    // check, id is R.id.index_connect_line and index_indicator is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
