/*
 * Binds the views of the activity_webview layout to typed fields under a ConstraintLayout root.
 * Nine child views are looked up in order: a plain View, a RelativeLayout, two TextViews, a
 * FrameLayout, a KLWebView, a LoadIndicatorView, a ProgressBar and a DravoroTitleView. If any is
 * absent, bind stops and throws a NullPointerException with that view's resource name. inflate and
 * bind follow the same contract as the other bindings. The root must be inflated without
 * attaching, then optionally added, then checked.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.activity.webview.ui.KLWebView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class under this id passes the lookup. Only its presence is
   * checked.
   */
  @NonNull
  public final View bottomShaodow;

  @NonNull
  public final RelativeLayout rlNoticeLayout;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * The assignment in bind casts to KLWebView. The layout must declare that class or a subclass
   * under this id, or bind throws ClassCastException instead of returning a binding.
   */
  @NonNull
  public final KLWebView webview;

  @NonNull
  public final LoadIndicatorView webviewLoading;

  @NonNull
  public final ProgressBar webviewProgressbar;

  @NonNull
  public final DravoroTitleView webviewTitleview;

  public ActivityWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomShaodow,
      @NonNull RelativeLayout rlNoticeLayout, @NonNull TextView tvNext, @NonNull TextView tvPre,
      @NonNull FrameLayout videoContainer, @NonNull KLWebView webview,
      @NonNull LoadIndicatorView webviewLoading, @NonNull ProgressBar webviewProgressbar,
      @NonNull DravoroTitleView webviewTitleview) {
    this.rootView = rootView;
    this.bottomShaodow = bottomShaodow;
    this.rlNoticeLayout = rlNoticeLayout;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.videoContainer = videoContainer;
    this.webview = webview;
    this.webviewLoading = webviewLoading;
    this.webviewProgressbar = webviewProgressbar;
    this.webviewTitleview = webviewTitleview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the returned root belongs to no container
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent here is allowed only while attachToParent is false, because the addView call
    // below would dereference it.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and reaches the
    // error message.
    int id;
    missingId: {
      id = R.id.bottom_shaodow;
      View bottomShaodow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShaodow == null) {
        break missingId;
      }

      id = R.id.rl_notice_layout;
      RelativeLayout rlNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlNoticeLayout == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      // The lookup order follows the field order, so the exception names the earliest missing view
      // in that order. If both tv_pre and webview are absent, tv_pre is reported.
      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.webview;
      KLWebView webview = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast last, after all nine children have been found. A wrong root type surfaces
      // as ClassCastException, not as a missing-id error.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, bottomShaodow,
          rlNoticeLayout, tvNext, tvPre, videoContainer, webview, webviewLoading,
          webviewProgressbar, webviewTitleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
