/*
 * Wraps the view_match_other layout, a LinearLayout root with one TextView, in typed fields. Both
 * inflate overloads inflate the layout detached, optionally add it to the parent, and then hand
 * the root to bind. bind finds the child and builds the binding, or throws an exception naming the
 * missing id.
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

public final class ViewMatchOtherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView searchTextview;

  public ViewMatchOtherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchTextview) {
    this.rootView = rootView;
    this.searchTextview = searchTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMatchOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMatchOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. Attaching is left
    // to the step below, so the root is added at most once.
    View root = inflater.inflate(R.layout.view_match_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMatchOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.search_textview;
      TextView searchTextview = ViewBindings.findChildViewById(rootView, id);
      if (searchTextview == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other view type makes it throw
      // ClassCastException.
      return new ViewMatchOtherBinding((LinearLayout) rootView, searchTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
