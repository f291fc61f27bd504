/*
 * Wraps the first function item layout, a ConstraintLayout, in an object holding typed final
 * references to two KImageView icons and two text views. Inflation goes through the layout
 * resource and ends in bind. Bind looks up the four children and returns the binding only if every
 * one is present; otherwise it throws a NullPointerException carrying the resource name of the
 * absent ID.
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

public final class ModelFnbVerticalFunctionFirstItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final KImageView arrowRight;

  @NonNull
  public final KImageView functionIcon;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView titleTv;

  public ModelFnbVerticalFunctionFirstItemLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull KImageView arrowRight, @NonNull KImageView functionIcon, @NonNull TextView tagTv,
      @NonNull TextView titleTv) {
    this.root = root;
    this.arrowRight = arrowRight;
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
  public static ModelFnbVerticalFunctionFirstItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbVerticalFunctionFirstItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and is added explicitly when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.model_fnb_vertical_function_first_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbVerticalFunctionFirstItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The field arrowRight is read from R.id.arrow_right; the other three IDs match their field
      // names.
      id = R.id.arrow_right;
      KImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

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

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a wrong root type would throw ClassCastException.
      return new ModelFnbVerticalFunctionFirstItemLayoutBinding((ConstraintLayout) rootView,
          arrowRight, functionIcon, tagTv, titleTv);
    }
    // Example: if tagTv is missing, id still holds R.id.tagTv and the message ends with a name of
    // the form package:id/tagTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
