/*
 * Binds the kui_tool_bar layout into typed fields; its LinearLayout root contains a Toolbar, two
 * FrameLayout title holders and two line views. Callers go through inflate, which defers to bind,
 * or call bind directly on an existing root. bind resolves each child by id and either returns a
 * fully populated binding or throws, naming the first missing id.
 */
package com.dravoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.R;

public final class KuiToolBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout customizeTitle;

  /**
   * Refers to the same object as the root returned by getRoot, not to a separate child.
   */
  @NonNull
  public final LinearLayout kuiAppBar;

  @NonNull
  public final Toolbar kuiToolBar;

  @NonNull
  public final View secondTitleLine;

  @NonNull
  public final FrameLayout secondTitleView;

  @NonNull
  public final View titleLine;

  private KuiToolBarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout customizeTitle,
      @NonNull LinearLayout kuiAppBar, @NonNull Toolbar kuiToolBar, @NonNull View secondTitleLine,
      @NonNull FrameLayout secondTitleView, @NonNull View titleLine) {
    this.rootView = rootView;
    this.customizeTitle = customizeTitle;
    this.kuiAppBar = kuiAppBar;
    this.kuiToolBar = kuiToolBar;
    this.secondTitleLine = secondTitleLine;
    this.secondTitleView = secondTitleView;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KuiToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KuiToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards only when attachToParent is set, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.kui_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KuiToolBarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting the last looked-up id.
    int id;
    missingId: {
      // customize_title is checked first, so it is the id named if it and later children are all
      // missing.
      id = R.id.customize_title;
      FrameLayout customizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (customizeTitle == null) {
        break missingId;
      }

      // The app bar is the root itself, so it needs no lookup and can never be reported as
      // missing. This cast, like the one passed to the constructor, requires the root to be a
      // LinearLayout.
      LinearLayout kuiAppBar = (LinearLayout) rootView;

      id = R.id.kuiToolBar;
      Toolbar kuiToolBar = ViewBindings.findChildViewById(rootView, id);
      if (kuiToolBar == null) {
        break missingId;
      }

      id = R.id.second_title_line;
      View secondTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleLine == null) {
        break missingId;
      }

      id = R.id.second_title_view;
      FrameLayout secondTitleView = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleView == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      return new KuiToolBarBinding((LinearLayout) rootView, customizeTitle, kuiAppBar, kuiToolBar,
          secondTitleLine, secondTitleView, titleLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
