/*
 * Gives typed access to a FrameLayout-rooted screen built around a WebView, with a progress bar, a
 * loading indicator and a title view. The inflate overloads create the layout and pass it to bind.
 * bind checks four children in a fixed order and returns a binding that holds final references to
 * them.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public final class ActivityInstagramOauthBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final DravoroTitleView titleView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LoadIndicatorView webViewLoading;

  public ActivityInstagramOauthBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull DravoroTitleView titleView,
      @NonNull WebView webView, @NonNull LoadIndicatorView webViewLoading) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.titleView = titleView;
    this.webView = webView;
    this.webViewLoading = webViewLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstagramOauthBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached layout, so the caller places getRoot() into a hierarchy, for instance
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstagramOauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Keeping attachment off makes
    // inflate return the layout root that bind expects, and addView then attaches it.
    View root = inflater.inflate(R.layout.activity_instagram_oauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstagramOauthBinding bind(@NonNull View rootView) {
    // The first required child that is missing stops the lookup and is reported by its resource name.
    int id;
    // Lookups run as progressbar, titleView, webView, webViewLoading. If the first two exist and
    // webView does not, the break leaves id at R.id.webView and that name is reported.
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.titleView;
      DravoroTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewLoading;
      LoadIndicatorView webViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (webViewLoading == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, only after all four
      // children were found.
      return new ActivityInstagramOauthBinding((FrameLayout) rootView, progressbar, titleView,
          webView, webViewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
