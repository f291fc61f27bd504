/*
 * Binds the fragment_fnb_must_try_layout layout, which needs a single child: an
 * `EpoxyRecyclerView` under a `ConstraintLayout` root. `inflate` creates the tree and passes the
 * root to `bind`. `bind` finds the recycler view by id and throws if it is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralvonex.R;

public final class FragmentFnbMustTryLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  public FragmentFnbMustTryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFnbMustTryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFnbMustTryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the returned view is the layout root and not `parent`, which `bind`
    // relies on.
    View root = inflater.inflate(R.layout.fragment_fnb_must_try_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFnbMustTryLayoutBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is needed. The failure is thrown straight from
    // the null check.
    int id = R.id.recycler_view;
    // A view with this id that is not an `EpoxyRecyclerView` throws `ClassCastException` on
    // assignment rather than giving null.
    EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws `ClassCastException` if the layout root is not a `ConstraintLayout`.
    return new FragmentFnbMustTryLayoutBinding((ConstraintLayout) rootView, recyclerView);
  }
}
