/*
 * Binds the help-center screen's layout: a DWebView, a loading indicator, a progress bar and a
 * title bar, all under a RelativeLayout root. inflate produces the tree and bind resolves the four
 * children by id, throwing a NullPointerException that names the first absent id. The fields are
 * final, so a binding always refers to the views it was constructed with.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

import wendu.dsbridge.DWebView;

public final class ActivityHelpCenterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as DWebView, so bind throws ClassCastException if the view under this id is not a
   * DWebView or subclass.
   */
  @NonNull
  public final DWebView webview;

  @NonNull
  public final LoadIndicatorView webviewLoading;

  @NonNull
  public final ProgressBar webviewProgressbar;

  @NonNull
  public final DravoroTitleView webviewTitleview;

  /**
   * No validation here; bind is what ensures each argument was found.
   */
  public ActivityHelpCenterBinding(@NonNull RelativeLayout rootView, @NonNull DWebView webview,
      @NonNull LoadIndicatorView webviewLoading, @NonNull ProgressBar webviewProgressbar,
      @NonNull DravoroTitleView webviewTitleview) {
    this.rootView = rootView;
    this.webview = webview;
    this.webviewLoading = webviewLoading;
    this.webviewProgressbar = webviewProgressbar;
    this.webviewTitleview = webviewTitleview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root's layout_ attributes do not become layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent with a null parent throws at
    // addView below.
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order of web view, loading indicator, progress bar, then title bar decides
      // which id the error reports when several are missing.
      id = R.id.webview;
      DWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_loading;
      LoadIndicatorView webviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (webviewLoading == null) {
        break missingId;
      }

      id = R.id.webview_progressbar;
      ProgressBar webviewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgressbar == null) {
        break missingId;
      }

      id = R.id.webview_titleview;
      DravoroTitleView webviewTitleview = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitleview == null) {
        break missingId;
      }

      // The RelativeLayout cast assumes the layout's top element is one; otherwise
      // ClassCastException is thrown here.
      return new ActivityHelpCenterBinding((RelativeLayout) rootView, webview, webviewLoading,
          webviewProgressbar, webviewTitleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
