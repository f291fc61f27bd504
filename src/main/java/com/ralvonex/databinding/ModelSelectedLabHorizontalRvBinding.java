/*
 * Binds the selected-label layout, a RelativeLayout root carrying a clear-button ImageView and a
 * HorizontalRecycleView. The root is exposed a second time as modeLabRootView, taken straight from
 * the root rather than looked up, so only the button and the list can be missing. bind is reached
 * from both inflate overloads. It either returns a fully populated holder or throws a
 * NullPointerException naming the first absent child.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.HorizontalRecycleView;
import com.ralvonex.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ModelSelectedLabHorizontalRvBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  // Holds the same object as rootView, assigned from the root cast in bind.
  @NonNull
  public final RelativeLayout modeLabRootView;

  @NonNull
  public final ImageView modleSelectedClearBtn;

  @NonNull
  public final HorizontalRecycleView modleSelectedRecycleView;

  public ModelSelectedLabHorizontalRvBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout modeLabRootView, @NonNull ImageView modleSelectedClearBtn,
      @NonNull HorizontalRecycleView modleSelectedRecycleView) {
    this.rootView = rootView;
    this.modeLabRootView = modeLabRootView;
    this.modleSelectedClearBtn = modleSelectedClearBtn;
    this.modleSelectedRecycleView = modleSelectedRecycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSelectedLabHorizontalRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSelectedLabHorizontalRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to that
    // parent. When attachToParent is true, parent must be non-null because it receives the root
    // below.
    View root = inflater.inflate(R.layout.model_selected_lab_horizontal_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSelectedLabHorizontalRvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The root itself fills this role, so there is no lookup or null check. The cast fails with
      // ClassCastException if the layout's root isn't a RelativeLayout, before any child is
      // searched.
      RelativeLayout modeLabRootView = (RelativeLayout) rootView;

      id = R.id.modle_selected_clear_btn;
      ImageView modleSelectedClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (modleSelectedClearBtn == null) {
        break missingId;
      }

      // Reached only after the clear button was found, so when both children are missing the
      // message names modle_selected_clear_btn.
      id = R.id.modle_selected_recycleView;
      HorizontalRecycleView modleSelectedRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (modleSelectedRecycleView == null) {
        break missingId;
      }

      return new ModelSelectedLabHorizontalRvBinding((RelativeLayout) rootView, modeLabRootView,
          modleSelectedClearBtn, modleSelectedRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
