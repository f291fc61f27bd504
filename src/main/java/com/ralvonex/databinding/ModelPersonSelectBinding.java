/*
 * Binds the person selection row: a ConstraintLayout root holding a CheckBox and three TextViews.
 * Both inflate overloads inflate the layout, attach it to a parent only when asked, and then hand
 * the root to bind. bind looks up the four children in order. The first missing child stops the
 * lookup, and its resource name is thrown in a NullPointerException, so a binding is only returned
 * when every field refers to a real view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * The four child fields and the root are fixed at construction. To rebind a recycled row, reuse
 * this instance rather than calling bind again on the same view.
 */
public final class ModelPersonSelectBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView passportNumberTv;

  @NonNull
  public final TextView personNameTv;

  @NonNull
  public final TextView unitStatusTv;

  public ModelPersonSelectBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView passportNumberTv, @NonNull TextView personNameTv,
      @NonNull TextView unitStatusTv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.passportNumberTv = passportNumberTv;
    this.personNameTv = personNameTv;
    this.unitStatusTv = unitStatusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPersonSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPersonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.model_person_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPersonSelectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Lookups run in the order checkbox, passport number, person name, unit status. If, say,
    // person_name_tv is missing, id holds it when the block is left, and unit_status_tv is never
    // searched.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.passport_number_tv;
      TextView passportNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (passportNumberTv == null) {
        break missingId;
      }

      id = R.id.person_name_tv;
      TextView personNameTv = ViewBindings.findChildViewById(rootView, id);
      if (personNameTv == null) {
        break missingId;
      }

      id = R.id.unit_status_tv;
      TextView unitStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (unitStatusTv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException even when all four children were found.
      return new ModelPersonSelectBinding((ConstraintLayout) rootView, checkbox, passportNumberTv,
          personNameTv, unitStatusTv);
    }
    // Reports the first missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
