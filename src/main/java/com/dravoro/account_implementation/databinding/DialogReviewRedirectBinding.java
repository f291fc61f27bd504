/*
 * Holds typed references to the seven views of the review redirect dialog layout, whose root is a
 * FrameLayout. Callers either use one of the two inflate methods, which both end in bind, or call
 * bind on a view they have already inflated. bind looks up each required child by id in a fixed
 * order. It then either builds the binding or throws, naming the first id it could not find, so a
 * constructed instance never holds a null view.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

/**
 * Instances do not change after construction: every view field is final and is set once by the
 * private constructor, and only bind calls that constructor.
 */
public final class DialogReviewRedirectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView ivDialogRatingIcon;

  @NonNull
  public final LinearLayout layoutFullMark;

  @NonNull
  public final TextView tvDialogRatingContent;

  @NonNull
  public final TextView tvDialogRatingTitle;

  @NonNull
  public final TextView tvNotRemind;

  @NonNull
  public final TextView tvReviewNow;

  private DialogReviewRedirectBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeBtn,
      @NonNull ImageView ivDialogRatingIcon, @NonNull LinearLayout layoutFullMark,
      @NonNull TextView tvDialogRatingContent, @NonNull TextView tvDialogRatingTitle,
      @NonNull TextView tvNotRemind, @NonNull TextView tvReviewNow) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.ivDialogRatingIcon = ivDialogRatingIcon;
    this.layoutFullMark = layoutFullMark;
    this.tvDialogRatingContent = tvDialogRatingContent;
    this.tvDialogRatingTitle = tvDialogRatingTitle;
    this.tvNotRemind = tvNotRemind;
    this.tvReviewNow = tvReviewNow;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, which is the view to show as the
   * dialog's content.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root is inflated without layout params that a parent
   * would supply.
   */
  @NonNull
  public static DialogReviewRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_review_redirect, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewRedirectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Example: if close_btn is found but iv_dialog_rating_icon is not, id holds
    // R.id.iv_dialog_rating_icon at the break and the exception names it. The later ids are never
    // looked up.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.iv_dialog_rating_icon;
      ImageView ivDialogRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogRatingIcon == null) {
        break missingId;
      }

      id = R.id.layout_full_mark;
      LinearLayout layoutFullMark = ViewBindings.findChildViewById(rootView, id);
      if (layoutFullMark == null) {
        break missingId;
      }

      id = R.id.tv_dialog_rating_content;
      TextView tvDialogRatingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRatingContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_rating_title;
      TextView tvDialogRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRatingTitle == null) {
        break missingId;
      }

      id = R.id.tv_not_remind;
      TextView tvNotRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvNotRemind == null) {
        break missingId;
      }

      id = R.id.tv_review_now;
      TextView tvReviewNow = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewNow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, so bind must receive
      // the root of this layout, not one of its children.
      return new DialogReviewRedirectBinding((FrameLayout) rootView, closeBtn, ivDialogRatingIcon,
          layoutFullMark, tvDialogRatingContent, tvDialogRatingTitle, tvNotRemind, tvReviewNow);
    }
    // Reached only after a failed lookup. getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
