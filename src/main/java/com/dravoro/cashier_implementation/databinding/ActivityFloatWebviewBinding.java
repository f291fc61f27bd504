/*
 * Builds a typed holder for a layout with a WebView, a progress bar, two image views, a text view,
 * a plain View and a nested ConstraintLayout. inflate produces the tree and calls bind, which
 * finds these seven descendant views by id in a fixed order. The holder is constructed only if all
 * are present; the first missing one ends the search with a NullPointerException naming its id.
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

public final class ActivityFloatWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mCloseIv;

  /**
   * Typed as a plain View, so bind accepts any view class with this id and no cast can fail for
   * it.
   */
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

  private ActivityFloatWebviewBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityFloatWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent only for layout parameters and never lets the inflater attach, so bind
   * searches the layout's root; with attachToParent true, parent must be non-null for addView.
   */
  @NonNull
  public static ActivityFloatWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_float_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloatWebviewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // id is set before every lookup, so if, say, mProgressbar is missing, the break leaves id at
    // that view's id and mRightIv, mTitleLayout, mTitleView and mWebview are not searched.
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

      // The ConstraintLayout cast of the root happens only after all seven lookups pass, so a root
      // of another class surfaces as ClassCastException here.
      return new ActivityFloatWebviewBinding((ConstraintLayout) rootView, mCloseIv, mLineSection,
          mProgressbar, mRightIv, mTitleLayout, mTitleView, mWebview);
    }
    // Resolves the failing integer id to its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
