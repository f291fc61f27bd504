/*
 * Wraps the dravoro_preferred_activity_tag layout, whose one bound view is its ConstraintLayout
 * root. Both inflate overloads build the tree and pass it to bind, which casts that root and
 * stores the same object in both fields.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

/**
 * The root and dravoroPreferredImage are the same view, because the layout root carries that id.
 */
public final class DravoroPreferredActivityTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dravoroPreferredImage;

  public DravoroPreferredActivityTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dravoroPreferredImage) {
    this.rootView = rootView;
    this.dravoroPreferredImage = dravoroPreferredImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DravoroPreferredActivityTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DravoroPreferredActivityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can make layout params for the root. Attaching
    // stays false so the call returns the new root, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dravoro_preferred_activity_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DravoroPreferredActivityTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done here; a root of any other type fails this cast with
    // ClassCastException.
    ConstraintLayout dravoroPreferredImage = (ConstraintLayout) rootView;

    return new DravoroPreferredActivityTagBinding((ConstraintLayout) rootView, dravoroPreferredImage);
  }
}
