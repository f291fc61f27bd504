/*
 * Binds the select-date layout, whose FrameLayout root holds a divider view and a date text view.
 * Inflating model_activity_detail_select_date runs through bind, which looks up both children by
 * id in a fixed order, line first. It either returns a binding that holds all three views or
 * throws, naming the first id it did not find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelActivityDetailSelectDateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as a plain View, so a view of any type with the id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvSelectDate;

  public ModelActivityDetailSelectDateBinding(@NonNull FrameLayout rootView,
      @NonNull View line, @NonNull TextView tvSelectDate) {
    this.rootView = rootView;
    this.line = line;
    this.tvSelectDate = tvSelectDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelActivityDetailSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelActivityDetailSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_activity_detail_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelActivityDetailSelectDateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; a root of another type throws ClassCastException.
      return new ModelActivityDetailSelectDateBinding((FrameLayout) rootView, line, tvSelectDate);
    }
    // Reached only through a break, while id still holds the failed lookup; a missing
    // tv_select_date gives a message ending in id/tv_select_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
