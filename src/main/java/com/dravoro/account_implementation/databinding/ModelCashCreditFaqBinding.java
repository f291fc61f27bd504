/*
 * Holds typed references to the six children of the model_cash_credit_faq layout, under a
 * ConstraintLayout root. Either inflate overload produces the tree and calls bind. bind checks
 * each child in order and throws with the resource name of the first one missing; otherwise it
 * constructs an immutable holder through the private constructor.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

public final class ModelCashCreditFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under bottom_line_view satisfies bind; the same holds
   * for topLineView.
   */
  @NonNull
  public final View bottomLineView;

  @NonNull
  public final TextView contentTitleTv;

  @NonNull
  public final TextView expandContentTv;

  /**
   * Typed as TextView, so the layout must declare a TextView or subclass under item_click_view, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView itemClickView;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final View topLineView;

  private ModelCashCreditFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineView, @NonNull TextView contentTitleTv,
      @NonNull TextView expandContentTv, @NonNull TextView itemClickView,
      @NonNull ImageView rightArrow, @NonNull View topLineView) {
    this.rootView = rootView;
    this.bottomLineView = bottomLineView;
    this.contentTitleTv = contentTitleTv;
    this.expandContentTv = expandContentTv;
    this.itemClickView = itemClickView;
    this.rightArrow = rightArrow;
    this.topLineView = topLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCashCreditFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCashCreditFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, not parent. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.model_cash_credit_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCashCreditFaqBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in "id" for the error below.
    int id;
    missingId: {
      // Checked in this order. If bottom_line_view and content_title_tv exist but
      // expand_content_tv does not, the exception names expand_content_tv and the last three ids
      // are not looked up.
      id = R.id.bottom_line_view;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.content_title_tv;
      TextView contentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleTv == null) {
        break missingId;
      }

      id = R.id.expand_content_tv;
      TextView expandContentTv = ViewBindings.findChildViewById(rootView, id);
      if (expandContentTv == null) {
        break missingId;
      }

      id = R.id.item_click_view;
      TextView itemClickView = ViewBindings.findChildViewById(rootView, id);
      if (itemClickView == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.top_line_view;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      // Reached only with all six children found. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ModelCashCreditFaqBinding((ConstraintLayout) rootView, bottomLineView,
          contentTitleTv, expandContentTv, itemClickView, rightArrow, topLineView);
    }
    // getResourceName gives the package-qualified name, so the message shows the full resource
    // name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
