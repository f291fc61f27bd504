/*
 * Exposes four child views of a layout whose root is a LinearLayout as typed fields, so callers
 * can use them without looking them up. Both inflate overloads end in bind. bind resolves each
 * child by ID in a fixed order and either returns a binding with every field filled or throws.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewOrderExploreMoreBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView exploreMoreClick;

  @NonNull
  public final LinearLayout exploreMoreLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView searchTextview;

  public ViewOrderExploreMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exploreMoreClick, @NonNull LinearLayout exploreMoreLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView searchTextview) {
    this.rootView = rootView;
    this.exploreMoreClick = exploreMoreClick;
    this.exploreMoreLayout = exploreMoreLayout;
    this.progressBar = progressBar;
    this.searchTextview = searchTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderExploreMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and the caller
    // must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderExploreMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView call below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_order_explore_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderExploreMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When control breaks out of this block, id holds the ID whose lookup failed, so the exception
    // names the first missing view. For example, a layout with explore_more_click and
    // explore_more_layout but no progress_bar reports progress_bar.
    missingId: {
      id = R.id.explore_more_click;
      TextView exploreMoreClick = ViewBindings.findChildViewById(rootView, id);
      if (exploreMoreClick == null) {
        break missingId;
      }

      id = R.id.explore_more_layout;
      LinearLayout exploreMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (exploreMoreLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_textview;
      TextView searchTextview = ViewBindings.findChildViewById(rootView, id);
      if (searchTextview == null) {
        break missingId;
      }

      return new ViewOrderExploreMoreBinding((LinearLayout) rootView, exploreMoreClick,
          exploreMoreLayout, progressBar, searchTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
