/*
 * Binds the pick-up instruction layout. inflate builds the view tree under a LinearLayout root,
 * and bind looks up its two TextView children and stores them with the root in final fields. A
 * missing child stops bind with a NullPointerException naming its resource id.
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

import com.ralvonex.R;

public final class ModelPickUpInstructionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView pickUpInstructionTv;

  @NonNull
  public final TextView viewDetailTv;

  public ModelPickUpInstructionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickUpInstructionTv, @NonNull TextView viewDetailTv) {
    this.rootView = rootView;
    this.pickUpInstructionTv = pickUpInstructionTv;
    this.viewDetailTv = viewDetailTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPickUpInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not turned into LayoutParams; the
    // caller sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPickUpInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of its type; the view stays
    // detached until the next step.
    View root = inflater.inflate(R.layout.model_pick_up_instruction, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPickUpInstructionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // If both children are absent, pick_up_instruction_tv is checked first and so is the one
      // reported.
      id = R.id.pick_up_instruction_tv;
      TextView pickUpInstructionTv = ViewBindings.findChildViewById(rootView, id);
      if (pickUpInstructionTv == null) {
        break missingId;
      }

      id = R.id.view_detail_tv;
      TextView viewDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailTv == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast fails with ClassCastException if the root is not a
      // LinearLayout.
      return new ModelPickUpInstructionBinding((LinearLayout) rootView, pickUpInstructionTv,
          viewDetailTv);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
