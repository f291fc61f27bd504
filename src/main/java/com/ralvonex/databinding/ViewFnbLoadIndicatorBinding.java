/*
 * Holds typed references to four named children of a load-indicator layout, among them a progress
 * bar and a nested ConstraintLayout, plus the ConstraintLayout root. Either inflate overload
 * builds a detached tree, optionally adds it to a parent, and passes it to bind. bind finds the
 * four children by id in order and throws, naming the first missing id, before any holder exists.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ViewFnbLoadIndicatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView failIv;

  @NonNull
  public final ConstraintLayout failedLayout;

  @NonNull
  public final TextView failedTv;

  @NonNull
  public final ProgressBar loadProgressbar;

  public ViewFnbLoadIndicatorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView failIv,
      @NonNull ConstraintLayout failedLayout, @NonNull TextView failedTv,
      @NonNull ProgressBar loadProgressbar) {
    this.rootView = rootView;
    this.failIv = failIv;
    this.failedLayout = failedLayout;
    this.failedTv = failedTv;
    this.loadProgressbar = loadProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFnbLoadIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given LayoutParams; the caller adds it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFnbLoadIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root for bind. Attaching
    // is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_fnb_load_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFnbLoadIndicatorBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.fail_iv;
      ImageView failIv = ViewBindings.findChildViewById(rootView, id);
      if (failIv == null) {
        break missingId;
      }

      id = R.id.failedLayout;
      // Typed as ConstraintLayout, so the view found under this id must be one, or the assignment
      // fails with ClassCastException.
      ConstraintLayout failedLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedLayout == null) {
        break missingId;
      }

      id = R.id.failedTv;
      TextView failedTv = ViewBindings.findChildViewById(rootView, id);
      if (failedTv == null) {
        break missingId;
      }

      id = R.id.loadProgressbar;
      ProgressBar loadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressbar == null) {
        break missingId;
      }

      // Casting rootView requires the bound view to be a ConstraintLayout.
      return new ViewFnbLoadIndicatorBinding((ConstraintLayout) rootView, failIv, failedLayout,
          failedTv, loadProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
