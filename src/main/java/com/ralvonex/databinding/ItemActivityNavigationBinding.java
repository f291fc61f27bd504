/*
 * Wraps the item_activity_navigation layout, whose root is itself the label TextView. bind checks
 * the root for null and then uses that one view for both rootView and itemNavigationTvLable, so
 * the two fields always refer to the same object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ItemActivityNavigationBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView itemNavigationTvLable;

  public ItemActivityNavigationBinding(@NonNull TextView rootView,
      @NonNull TextView itemNavigationTvLable) {
    this.rootView = rootView;
    this.itemNavigationTvLable = itemNavigationTvLable;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the TextView root rather than the parent.
    View root = inflater.inflate(R.layout.item_activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityNavigationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made because the root is the label. A root that is not a TextView fails
    // here with ClassCastException.
    TextView itemNavigationTvLable = (TextView) rootView;

    return new ItemActivityNavigationBinding((TextView) rootView, itemNavigationTvLable);
  }
}
