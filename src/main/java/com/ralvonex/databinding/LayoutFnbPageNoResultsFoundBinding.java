/*
 * Wraps the layout_fnb_page_no_results_found layout so callers reach its message text, guideline,
 * image and re_search children through typed final fields instead of repeated lookups. Both
 * inflate methods end in bind, and callers holding an already inflated root can call bind
 * directly. bind looks up every required child and throws if any is absent, so a returned object
 * always has every field set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class LayoutFnbPageNoResultsFoundBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the root to ConstraintLayout, so a
   * layout whose top view is another type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView reSearch;

  public LayoutFnbPageNoResultsFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull Guideline guideline, @NonNull ImageView image,
      @NonNull TextView reSearch) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.guideline = guideline;
    this.image = image;
    this.reSearch = reSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFnbPageNoResultsFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFnbPageNoResultsFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false lets the inflater build layout params suited to parent
    // without attaching, and returns the inflated root rather than parent; attaching is then done
    // by hand. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.layout_fnb_page_no_results_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFnbPageNoResultsFoundBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break out of this labeled block, it
    // still holds the first child id that was not found; lookups run in field order.
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.re_search;
      TextView reSearch = ViewBindings.findChildViewById(rootView, id);
      if (reSearch == null) {
        break missingId;
      }

      return new LayoutFnbPageNoResultsFoundBinding((ConstraintLayout) rootView, contentTv,
          guideline, image, reSearch);
    }
    // For example, if re_search is absent, id still holds R.id.re_search and the message ends with
    // that id's full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
