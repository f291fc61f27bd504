/*
 * Binds the model_contact_other_style layout to a LinearLayout root, a TextView and a
 * FlexboxLayout from the Google flexbox library. inflate builds the tree and defers to bind. bind
 * resolves both children before constructing anything, and throws a NullPointerException with the
 * resource name if one is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ralvonex.R;

public final class ModelContactOtherStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contactNameTv;

  @NonNull
  public final FlexboxLayout flexBoxLayout;

  public ModelContactOtherStyleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactNameTv, @NonNull FlexboxLayout flexBoxLayout) {
    this.rootView = rootView;
    this.contactNameTv = contactNameTv;
    this.flexBoxLayout = flexBoxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelContactOtherStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelContactOtherStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets its layout params apply, while attachment is deferred to the addView
    // call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.model_contact_other_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelContactOtherStyleBinding bind(@NonNull View rootView) {
    int id;
    // contact_name_tv is checked before flex_box_layout, so if both are missing, only
    // contact_name_tv appears in the message.
    missingId: {
      id = R.id.contact_name_tv;
      TextView contactNameTv = ViewBindings.findChildViewById(rootView, id);
      if (contactNameTv == null) {
        break missingId;
      }

      id = R.id.flex_box_layout;
      FlexboxLayout flexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexBoxLayout == null) {
        break missingId;
      }

      return new ModelContactOtherStyleBinding((LinearLayout) rootView, contactNameTv,
          flexBoxLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
