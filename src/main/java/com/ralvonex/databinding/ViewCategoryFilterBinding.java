/*
 * Binds the view_category_filter layout, whose root CardView is exposed both as the root and as
 * tabCardLayout, together with the TabLayout below it. inflate builds the tree and passes its root
 * to bind. bind performs one ID lookup and throws with that ID's name if it fails.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ralvonex.R;

public final class ViewCategoryFilterBinding implements ViewBinding {
  public final CardView rootView;

  @NonNull
  public final CardView tabCardLayout;

  @NonNull
  public final TabLayout tabLayout;

  public ViewCategoryFilterBinding(CardView rootView, CardView tabCardLayout,
      TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabCardLayout = tabCardLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the CardView root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tabCardLayout is the root itself, cast rather than looked up, so a root that is not a
      // CardView throws ClassCastException before id is ever assigned.
      CardView tabCardLayout = (CardView) rootView;

      id = R.id.tabLayout;
      // This is the only lookup, so a failure here always produces a message naming tabLayout.
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // rootView and tabCardLayout receive the same object, so a change made through either field
      // affects the one view.
      return new ViewCategoryFilterBinding((CardView) rootView, tabCardLayout, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
