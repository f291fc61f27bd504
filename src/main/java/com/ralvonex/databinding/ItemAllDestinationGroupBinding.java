/*
 * Binds the views of the item_all_destination_group layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate methods turn the layout resource into a view tree
 * and pass its root to bind. bind finds the five named children, checks that each exists and then
 * builds the binding. A missing child ends in a NullPointerException that names its resource id.
 * The root must be a LinearLayout, because the field type and the cast in bind both require it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

/**
 * Every field is final and set once in the constructor, so one instance stays tied to the single
 * view tree it was built from.
 */
public final class ItemAllDestinationGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View itemAllDestinationDivide;

  @NonNull
  public final ImageView itemAllDestinationImvArror;

  @NonNull
  public final LinearLayout itemAllDestinationLlContent;

  @NonNull
  public final KTextView itemAllDestinationTvName;

  @NonNull
  public final KTextView itemAllDestinationTvRange;

  /**
   * Stores the given views as they are, with no lookups or checks, so the fields hold exactly what
   * the caller passes.
   */
  public ItemAllDestinationGroupBinding(@NonNull LinearLayout rootView,
      @NonNull View itemAllDestinationDivide, @NonNull ImageView itemAllDestinationImvArror,
      @NonNull LinearLayout itemAllDestinationLlContent,
      @NonNull KTextView itemAllDestinationTvName, @NonNull KTextView itemAllDestinationTvRange) {
    this.rootView = rootView;
    this.itemAllDestinationDivide = itemAllDestinationDivide;
    this.itemAllDestinationImvArror = itemAllDestinationImvArror;
    this.itemAllDestinationLlContent = itemAllDestinationLlContent;
    this.itemAllDestinationTvName = itemAllDestinationTvName;
    this.itemAllDestinationTvRange = itemAllDestinationTvRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllDestinationGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllDestinationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and handled below with addView, so parent only
    // resolves the root's layout params; when attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.item_all_destination_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllDestinationGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labelled block lets any failed lookup jump to the shared error path below, and id still
    // holds the resource that was not found.
    missingId: {
      id = R.id.item_all_destination_divide;
      View itemAllDestinationDivide = ViewBindings.findChildViewById(rootView, id);
      if (itemAllDestinationDivide == null) {
        break missingId;
      }

      id = R.id.item_all_destination_imv_arror;
      ImageView itemAllDestinationImvArror = ViewBindings.findChildViewById(rootView, id);
      if (itemAllDestinationImvArror == null) {
        break missingId;
      }

      id = R.id.item_all_destination_ll_content;
      LinearLayout itemAllDestinationLlContent = ViewBindings.findChildViewById(rootView, id);
      if (itemAllDestinationLlContent == null) {
        break missingId;
      }

      id = R.id.item_all_destination_tv_name;
      KTextView itemAllDestinationTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemAllDestinationTvName == null) {
        break missingId;
      }

      id = R.id.item_all_destination_tv_range;
      KTextView itemAllDestinationTvRange = ViewBindings.findChildViewById(rootView, id);
      if (itemAllDestinationTvRange == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast needs the inflated root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new ItemAllDestinationGroupBinding((LinearLayout) rootView, itemAllDestinationDivide,
          itemAllDestinationImvArror, itemAllDestinationLlContent, itemAllDestinationTvName,
          itemAllDestinationTvRange);
    }
    // For example, if the divider and arrow are found but the content LinearLayout is not, id is
    // R.id.item_all_destination_ll_content and the message carries its resource name; the name and
    // range lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
