/*
 * Binds the model_choose_refund_reason layout to typed fields for its ConstraintLayout root and
 * five children: two plain Views, a radio button, an image and a text view. inflate creates the
 * tree and delegates to bind. bind checks the children in a fixed order and builds the binding
 * only once all five are found. Otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelChooseRefundReasonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field and spaceView are typed only as View, so callers need a cast to use any
   * widget-specific methods.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatRadioButton checkbox;

  @NonNull
  public final ImageView expandMoreImage;

  @NonNull
  public final TextView reasonItemTv;

  @NonNull
  public final View spaceView;

  public ModelChooseRefundReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull AppCompatRadioButton checkbox,
      @NonNull ImageView expandMoreImage, @NonNull TextView reasonItemTv,
      @NonNull View spaceView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.checkbox = checkbox;
    this.expandMoreImage = expandMoreImage;
    this.reasonItemTv = reasonItemTv;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelChooseRefundReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root receives no layout params from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelChooseRefundReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_choose_refund_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelChooseRefundReasonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path. Because id is
    // reassigned before each search, a layout lacking both checkbox and space_view reports
    // checkbox, the earlier one.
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

      id = R.id.expand_more_image;
      ImageView expandMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (expandMoreImage == null) {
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

      // The cast throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new ModelChooseRefundReasonBinding((ConstraintLayout) rootView, bottomLine, checkbox,
          expandMoreImage, reasonItemTv, spaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
