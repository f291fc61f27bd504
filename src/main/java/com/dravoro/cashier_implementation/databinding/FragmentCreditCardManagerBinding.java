/*
 * Connects the fragment_credit_card_manager layout, a FrameLayout holding a RecyclerView, a
 * Toolbar and a TextView at the toolbar's right, to three fields. inflate creates the tree and
 * calls bind, which looks up the three ids in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;

/**
 * Built only through bind, so all three view fields are non-null once an instance exists.
 */
public final class FragmentCreditCardManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The snake_case ids in this layout map to camelCase fields, so the view at R.id.toolbar_title
   * lands here and must be a Toolbar.
   */
  @NonNull
  public final Toolbar toolbarTitle;

  @NonNull
  public final TextView tvToolbarRight;

  private FragmentCreditCardManagerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbarTitle,
      @NonNull TextView tvToolbarRight) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbarTitle = toolbarTitle;
    this.tvToolbarRight = tvToolbarRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCardManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, with
    // LayoutParams taken from parent when one is given.
    View root = inflater.inflate(R.layout.fragment_credit_card_manager, parent, false);
    if (attachToParent) {
      // This throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if recycler_view is found but toolbar_title is missing, id stays R.id.toolbar_title
    // and tv_toolbar_right is never looked up.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      Toolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_right;
      TextView tvToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarRight == null) {
        break missingId;
      }

      // The FrameLayout cast runs only here, after all three lookups succeed.
      return new FragmentCreditCardManagerBinding((FrameLayout) rootView, recyclerView,
          toolbarTitle, tvToolbarRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
