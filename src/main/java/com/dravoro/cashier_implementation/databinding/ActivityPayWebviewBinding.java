/*
 * Wraps the views of the activity_pay_webview layout in one object, so callers reach them as typed
 * fields instead of repeating id lookups. Either inflate overload creates the layout and passes
 * its root to bind. bind finds the seven child views, checks that each one is present and builds
 * the instance; bind can also be called directly on a root inflated elsewhere. Every field is
 * final and set once in the private constructor, so an instance holds the views of a single
 * inflated tree.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;

public final class ActivityPayWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mCloseIv;

  @NonNull
  public final View mLineSection;

  @NonNull
  public final ProgressBar mProgressbar;

  @NonNull
  public final AppCompatImageView mRightIv;

  @NonNull
  public final ConstraintLayout mTitleLayout;

  @NonNull
  public final TextView mTitleView;

  @NonNull
  public final WebView mWebview;

  private ActivityPayWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mCloseIv, @NonNull View mLineSection,
      @NonNull ProgressBar mProgressbar, @NonNull AppCompatImageView mRightIv,
      @NonNull ConstraintLayout mTitleLayout, @NonNull TextView mTitleView,
      @NonNull WebView mWebview) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mLineSection = mLineSection;
    this.mProgressbar = mProgressbar;
    this.mRightIv = mRightIv;
    this.mTitleLayout = mTitleLayout;
    this.mTitleView = mTitleView;
    this.mWebview = mWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is attached
    // to nothing; the caller must add getRoot to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply, but attaching is always false here and
    // is done by the explicit addView below. That way bind receives the layout root rather than
    // the parent. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_pay_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its resource id in id before the lookup, so a break leaves id at exactly
    // the view that was null. When several views are missing, this order decides which one is
    // reported.
    missingId: {
      id = R.id.mCloseIv;
      AppCompatImageView mCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.mLineSection;
      View mLineSection = ViewBindings.findChildViewById(rootView, id);
      if (mLineSection == null) {
        break missingId;
      }

      id = R.id.mProgressbar;
      ProgressBar mProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressbar == null) {
        break missingId;
      }

      id = R.id.mRightIv;
      AppCompatImageView mRightIv = ViewBindings.findChildViewById(rootView, id);
      if (mRightIv == null) {
        break missingId;
      }

      id = R.id.mTitleLayout;
      ConstraintLayout mTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTitleLayout == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      TextView mTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mTitleView == null) {
        break missingId;
      }

      id = R.id.mWebview;
      WebView mWebview = ViewBindings.findChildViewById(rootView, id);
      if (mWebview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is not a ConstraintLayout, the type that
      // getRoot promises.
      return new ActivityPayWebviewBinding((ConstraintLayout) rootView, mCloseIv, mLineSection,
          mProgressbar, mRightIv, mTitleLayout, mTitleView, mWebview);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
