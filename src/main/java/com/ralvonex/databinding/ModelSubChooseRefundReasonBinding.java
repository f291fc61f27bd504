/*
 * Wraps the model_sub_choose_refund_reason layout: a ConstraintLayout root holding a radio button,
 * a reason TextView and two plain views, a bottom line and a spacer. inflate builds the layout and
 * passes its root to bind, which looks the four children up in a fixed order and stops at the
 * first missing one, reporting its resource name in a NullPointerException.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelSubChooseRefundReasonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * Typed as AppCompatRadioButton although named checkbox; the lookup in bind returns whatever
   * type is assigned, so the layout must declare this class or the assignment there throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatRadioButton checkbox;

  @NonNull
  public final TextView reasonItemTv;

  @NonNull
  public final View spaceView;

  public ModelSubChooseRefundReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull AppCompatRadioButton checkbox,
      @NonNull TextView reasonItemTv, @NonNull View spaceView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.checkbox = checkbox;
    this.reasonItemTv = reasonItemTv;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSubChooseRefundReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSubChooseRefundReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_sub_choose_refund_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSubChooseRefundReasonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each break leaves id at the view just searched. If both
    // bottom_line and checkbox were missing, only bottom_line would be reported, because the first
    // break fires before id moves on.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatRadioButton checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.reason_item_tv;
      TextView reasonItemTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonItemTv == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      return new ModelSubChooseRefundReasonBinding((ConstraintLayout) rootView, bottomLine,
          checkbox, reasonItemTv, spaceView);
    }
    // getResourceName turns the int id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
