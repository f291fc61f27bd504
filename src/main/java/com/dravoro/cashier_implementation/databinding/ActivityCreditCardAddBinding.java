/*
 * Builds a typed holder for the add-card screen's layout. inflate creates the view tree and hands
 * the root to bind, which finds eight descendant views by id, checks each in turn, and passes them
 * with the root to the private constructor. A missing view stops the lookup at once and raises a
 * NullPointerException naming its id. Otherwise every final field is set once and never changes.
 */
package com.dravoro.cashier_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.cashier_implementation.R;
import com.dravoro.ui.button.Button;
import com.dravoro.ui.textview.TextView;

public final class ActivityCreditCardAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline mCenterGuideline;

  @NonNull
  public final FrameLayout mFrameRootLayout;

  @NonNull
  public final Button mLoadingFailedBtn;

  /**
   * Both text fields use the imported UI library TextView class, not the Android widget of that
   * name, so bind's lookups must find views of that class.
   */
  @NonNull
  public final TextView mPageFailedContent;

  @NonNull
  public final AppCompatImageView mPageFailedIcon;

  @NonNull
  public final ConstraintLayout mPageFailedLayout;

  @NonNull
  public final TextView mPageFailedTitle;

  @NonNull
  public final FrameLayout mProgressLayout;

  private ActivityCreditCardAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline mCenterGuideline, @NonNull FrameLayout mFrameRootLayout,
      @NonNull Button mLoadingFailedBtn, @NonNull TextView mPageFailedContent,
      @NonNull AppCompatImageView mPageFailedIcon, @NonNull ConstraintLayout mPageFailedLayout,
      @NonNull TextView mPageFailedTitle, @NonNull FrameLayout mProgressLayout) {
    this.rootView = rootView;
    this.mCenterGuideline = mCenterGuideline;
    this.mFrameRootLayout = mFrameRootLayout;
    this.mLoadingFailedBtn = mLoadingFailedBtn;
    this.mPageFailedContent = mPageFailedContent;
    this.mPageFailedIcon = mPageFailedIcon;
    this.mPageFailedLayout = mPageFailedLayout;
    this.mPageFailedTitle = mPageFailedTitle;
    this.mProgressLayout = mProgressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditCardAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself, so bind always receives the layout's root rather
   * than the parent. When attachToParent is true, the root is added afterwards with addView, which
   * needs a non-null parent.
   */
  @NonNull
  public static ActivityCreditCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_credit_card_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditCardAddBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // id is written before each search, so after a break it names the first view not found. Views
    // later in the order are never searched; for example, a missing mFrameRootLayout means the
    // button, texts, icon and layouts after it are not looked up.
    missingId: {
      id = R.id.mCenterGuideline;
      Guideline mCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mCenterGuideline == null) {
        break missingId;
      }

      id = R.id.mFrameRootLayout;
      FrameLayout mFrameRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFrameRootLayout == null) {
        break missingId;
      }

      id = R.id.mLoadingFailedBtn;
      Button mLoadingFailedBtn = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingFailedBtn == null) {
        break missingId;
      }

      id = R.id.mPageFailedContent;
      TextView mPageFailedContent = ViewBindings.findChildViewById(rootView, id);
      if (mPageFailedContent == null) {
        break missingId;
      }

      id = R.id.mPageFailedIcon;
      AppCompatImageView mPageFailedIcon = ViewBindings.findChildViewById(rootView, id);
      if (mPageFailedIcon == null) {
        break missingId;
      }

      id = R.id.mPageFailedLayout;
      ConstraintLayout mPageFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPageFailedLayout == null) {
        break missingId;
      }

      id = R.id.mPageFailedTitle;
      TextView mPageFailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (mPageFailedTitle == null) {
        break missingId;
      }

      id = R.id.mProgressLayout;
      FrameLayout mProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (mProgressLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups pass, so a root of
      // another class fails with ClassCastException instead of the missing-view error.
      return new ActivityCreditCardAddBinding((ConstraintLayout) rootView, mCenterGuideline,
          mFrameRootLayout, mLoadingFailedBtn, mPageFailedContent, mPageFailedIcon,
          mPageFailedLayout, mPageFailedTitle, mProgressLayout);
    }
    // Converts the numeric id into its resource name for the message, so a missing mProgressLayout
    // is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
