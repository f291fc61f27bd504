/*
 * Binds the layout_radio_grid_group_item layout, pairing a RadioButton with a description text
 * under a LinearLayout root. The inflate overloads run the inflater and then bind, which finds
 * des_view and radio_button in that order and throws naming whichever is missing first.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class LayoutRadioGridGroupItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView desView;

  @NonNull
  public final RadioButton radioButton;

  public LayoutRadioGridGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView desView, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.desView = desView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadioGridGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadioGridGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params here; attachment is a separate addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_radio_grid_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadioGridGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the child currently being looked up, so the break path can report which one
    // was not found.
    missingId: {
      id = R.id.des_view;
      TextView desView = ViewBindings.findChildViewById(rootView, id);
      if (desView == null) {
        break missingId;
      }

      id = R.id.radio_button;
      // The found view is cast to RadioButton on assignment, so a view of another type with this
      // id throws ClassCastException rather than the missing-view error.
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs after both children are found.
      return new LayoutRadioGridGroupItemBinding((LinearLayout) rootView, desView, radioButton);
    }
    // For example, with des_view present but radio_button absent, id is R.id.radio_button and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
