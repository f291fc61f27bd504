/*
 * Wraps the second function item layout, a ConstraintLayout, in an object holding typed final
 * references to one KImageView and two text views. The inflate overloads create the view from the
 * layout resource and pass it to bind. Bind looks up the three children and either returns the
 * binding or throws a NullPointerException naming the ID it could not find.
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

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ModelFnbVerticalFunctionSecondItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final KImageView functionIcon;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView titleTv;

  public ModelFnbVerticalFunctionSecondItemLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull KImageView functionIcon, @NonNull TextView tagTv, @NonNull TextView titleTv) {
    this.root = root;
    this.functionIcon = functionIcon;
    this.tagTv = tagTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelFnbVerticalFunctionSecondItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the new view is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbVerticalFunctionSecondItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that adding the view happens only in the branch below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.model_fnb_vertical_function_second_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbVerticalFunctionSecondItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Unlike ModelFnbVerticalFunctionFirstItemLayoutBinding, there is no arrow lookup; the
      // remaining IDs functionIcon, tagTv and titleTv are the same names that binding uses.
      id = R.id.functionIcon;
      KImageView functionIcon = ViewBindings.findChildViewById(rootView, id);
      if (functionIcon == null) {
        break missingId;
      }

      id = R.id.tagTv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // A rootView that is not a ConstraintLayout throws ClassCastException here, only after all
      // three children were found.
      return new ModelFnbVerticalFunctionSecondItemLayoutBinding((ConstraintLayout) rootView,
          functionIcon, tagTv, titleTv);
    }
    // Example: with titleTv absent, id still holds R.id.titleTv and the message ends with a name
    // of the form package:id/titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
