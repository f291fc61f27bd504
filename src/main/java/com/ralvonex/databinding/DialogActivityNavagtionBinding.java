/*
 * Binds dialog_activity_navagtion, whose root is itself the RecyclerView, so no child lookup takes
 * place. rootView and activityNavigationRecycleView hold the same object. bind fails only on a
 * null argument or a root of another type.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class DialogActivityNavagtionBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView activityNavigationRecycleView;

  public DialogActivityNavagtionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView activityNavigationRecycleView) {
    this.rootView = rootView;
    this.activityNavigationRecycleView = activityNavigationRecycleView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityNavagtionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityNavagtionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_activity_navagtion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityNavagtionBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-ID path, so a null rootView is the one case reported, by
    // argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RecyclerView.
    RecyclerView activityNavigationRecycleView = (RecyclerView) rootView;

    return new DialogActivityNavagtionBinding((RecyclerView) rootView, activityNavigationRecycleView
    );
  }
}
