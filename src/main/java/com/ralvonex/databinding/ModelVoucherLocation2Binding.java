/*
 * Binds the model_voucher_location_2 layout, a ConstraintLayout root holding a SimpleMarkdownView,
 * a plain View, an inner ConstraintLayout and a title, to typed fields. inflate builds the tree
 * and hands its root to bind. bind finds the four children by id and exposes the root twice, as
 * rootView and rootLayout, throwing with the name of the first missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.SimpleMarkdownView;

public final class ModelVoucherLocation2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleMarkdownView contentTv;

  /**
   * Typed as a plain View, so only View methods are available through this field.
   */
  @NonNull
  public final View leftView;

  /**
   * Holds the same object as rootView; bind passes one cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout shadowView;

  @NonNull
  public final TextView titleTv;

  public ModelVoucherLocation2Binding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleMarkdownView contentTv, @NonNull View leftView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout shadowView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.leftView = leftView;
    this.rootLayout = rootLayout;
    this.shadowView = shadowView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVoucherLocation2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVoucherLocation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a true attachToParent is handled by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.model_voucher_location_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVoucherLocation2Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup exits this block with id left at the id being searched.
    missingId: {
      id = R.id.content_tv;
      SimpleMarkdownView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.left_view;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, and no id is set before the cast, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.shadow_view;
      ConstraintLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both rootView and rootLayout with the same view.
      return new ModelVoucherLocation2Binding(rootLayout, contentTv, leftView,
          rootLayout, shadowView, titleTv);
    }
    // Converts the failed id to its resource name, for example package:id/shadow_view, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
