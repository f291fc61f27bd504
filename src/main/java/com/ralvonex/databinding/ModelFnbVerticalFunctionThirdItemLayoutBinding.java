/*
 * Wraps the model_fnb_vertical_function_third_item_layout layout in a holder that keeps its
 * ConstraintLayout root and three typed children: an icon and two text views. Both inflate
 * overloads end in bind. bind looks up the icon, the tag and the title in that order, and builds
 * the holder only when all three are found. The fields are final, so a holder keeps the same views
 * for its whole life.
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

public final class ModelFnbVerticalFunctionThirdItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KImageView functionIcon;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView titleTv;

  public ModelFnbVerticalFunctionThirdItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull KImageView functionIcon, @NonNull TextView tagTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.functionIcon = functionIcon;
    this.tagTv = tagTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbVerticalFunctionThirdItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbVerticalFunctionThirdItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that it can supply layout parameters for the root. Attaching
    // happens in the addView call below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.model_fnb_vertical_function_third_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbVerticalFunctionThirdItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break leaves id holding the last id tried. For example, if tagTv is absent, the message
    // names the tagTv resource and the titleTv lookup never runs.
    missingId: {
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

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException instead
      // of the missing-view error.
      return new ModelFnbVerticalFunctionThirdItemLayoutBinding((ConstraintLayout) rootView,
          functionIcon, tagTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
