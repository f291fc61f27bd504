/*
 * Binds the activity_activity_detail_pro layout, a ConstraintLayout root, to two typed children: a
 * WindowInsetsFrameLayout and a DravoroTitleView. inflate builds the tree without attaching it and
 * passes it to bind, which looks up both ids and throws, naming the first one missing.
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

import com.dravoro.base.business.ui.WindowInsetsFrameLayout;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;

public final class ActivityActivityDetailProBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WindowInsetsFrameLayout contentFl;

  @NonNull
  public final DravoroTitleView titleView;

  public ActivityActivityDetailProBinding(@NonNull ConstraintLayout rootView,
      @NonNull WindowInsetsFrameLayout contentFl, @NonNull DravoroTitleView titleView) {
    this.rootView = rootView;
    this.contentFl = contentFl;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityDetailProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the view is added by parent.addView
   * here rather than by the inflater; with false, the parent only supplies layout params.
   */
  @NonNull
  public static ActivityActivityDetailProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_activity_detail_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityDetailProBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // contentFl is checked before titleView, so when both are absent only contentFl is named.
    missingId: {
      id = R.id.contentFl;
      WindowInsetsFrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.titleView;
      DravoroTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityActivityDetailProBinding((ConstraintLayout) rootView, contentFl, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
