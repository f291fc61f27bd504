/*
 * Binds the horizontal tag layout, inflated directly into a required parent, to its one
 * RecyclerView child. The parent serves as the root, and bind throws when the RecyclerView is
 * absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class HorizontalTagBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public HorizontalTagBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflates into parent and attaches in one step, which is why bind receives parent rather than
    // a new root view.
    inflater.inflate(R.layout.horizontal_tag, parent);
    return bind(parent);
  }

  @NonNull
  public static HorizontalTagBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block; the check throws at once and names the id
    // through getResourceName.
    int id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new HorizontalTagBinding(rootView, recyclerView);
  }
}
