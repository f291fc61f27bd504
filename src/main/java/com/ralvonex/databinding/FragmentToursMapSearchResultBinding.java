/*
 * Gives a typed, final reference to the single RecyclerView child of the
 * fragment_tours_map_search_result layout, alongside its FrameLayout root; inflate builds the tree
 * and bind looks up the child before calling the constructor.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class FragmentToursMapSearchResultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView searchResultList;

  public FragmentToursMapSearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView searchResultList) {
    this.rootView = rootView;
    this.searchResultList = searchResultList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToursMapSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToursMapSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, using the parent only for layout params; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_tours_map_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToursMapSearchResultBinding bind(@NonNull View rootView) {
    // With one view to find, bind throws as soon as it is absent, naming its resource, instead of
    // carrying the id out of a labeled block.
    int id = R.id.search_result_list;
    RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
    if (searchResultList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The FrameLayout cast runs only after the list is found, so a root of another type fails here
    // with ClassCastException.
    return new FragmentToursMapSearchResultBinding((FrameLayout) rootView, searchResultList);
  }
}
