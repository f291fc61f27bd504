/*
 * Binds a LinearLayout-rooted layout with a single TextView, descriptionTv, using the same ID name
 * as the date-unavailable binding but its own layout resource. Callers go through inflate, which
 * creates the view detached and optionally adds it to parent, and bind, which either returns both
 * views or throws naming the missing ID.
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

public final class ViewSkuStatusDescriptionUnshottedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  public ViewSkuStatusDescriptionUnshottedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuStatusDescriptionUnshottedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuStatusDescriptionUnshottedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sku_status_description_unshotted, parent, false);
    // Attaching by hand after inflating with attachToRoot false keeps root as the inflated view; a
    // true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuStatusDescriptionUnshottedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      return new ViewSkuStatusDescriptionUnshottedBinding((LinearLayout) rootView, descriptionTv);
    }
    // Only reached when descriptionTv was not found; getResourceName turns the numeric ID into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
