/*
 * Binds the activity_forget_puk_second_step layout using the same six IDs, field names and view
 * types as the first-step binding; only the inflated layout differs. inflate creates the layout
 * and passes its root to bind. bind looks up each child in a fixed order and constructs an
 * instance only when all are found, so every field is non-null. The first ID that is not found is
 * named in a NullPointerException.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.widget.SplitEditText;

public final class ActivityForgetPukSecondStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindingClickTv;

  @NonNull
  public final FrameLayout bindingLayout;

  @NonNull
  public final SplitEditText iccidEditText;

  @NonNull
  public final TextView iccidTitleTv;

  @NonNull
  public final DravoroTitleView dravoroTitleView;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityForgetPukSecondStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindingClickTv, @NonNull FrameLayout bindingLayout,
      @NonNull SplitEditText iccidEditText, @NonNull TextView iccidTitleTv,
      @NonNull DravoroTitleView dravoroTitleView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bindingClickTv = bindingClickTv;
    this.bindingLayout = bindingLayout;
    this.iccidEditText = iccidEditText;
    this.iccidTitleTv = iccidTitleTv;
    this.dravoroTitleView = dravoroTitleView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPukSecondStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPukSecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so that the call returns the root itself. When
    // attachToParent is true, addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_forget_puk_second_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPukSecondStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID tried last. Breaking out on a null result skips the constructor, so
    // the error path reports the first missing view in lookup order.
    missingId: {
      id = R.id.binding_click_tv;
      TextView bindingClickTv = ViewBindings.findChildViewById(rootView, id);
      if (bindingClickTv == null) {
        break missingId;
      }

      id = R.id.binding_layout;
      FrameLayout bindingLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindingLayout == null) {
        break missingId;
      }

      id = R.id.iccid_edit_text;
      SplitEditText iccidEditText = ViewBindings.findChildViewById(rootView, id);
      if (iccidEditText == null) {
        break missingId;
      }

      id = R.id.iccid_title_tv;
      TextView iccidTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (iccidTitleTv == null) {
        break missingId;
      }

      // Unlike the other IDs this one is camelCase, and it must match the resource name exactly.
      id = R.id.dravoroTitleView;
      DravoroTitleView dravoroTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dravoroTitleView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all six views are present; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityForgetPukSecondStepBinding((ConstraintLayout) rootView, bindingClickTv,
          bindingLayout, iccidEditText, iccidTitleTv, dravoroTitleView, titleTv);
    }
    // getResourceName turns the integer ID into a readable name such as package:id/title_tv for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
