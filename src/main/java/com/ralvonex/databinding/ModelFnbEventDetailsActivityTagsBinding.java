/*
 * Binds the model_fnb_event_details_activity_tags layout, a ConstraintLayout root with one
 * required FlexboxLayout for tags. Both inflate overloads end in bind, which returns a binding
 * only when tagsFlexbox is found and otherwise throws a NullPointerException naming the missing
 * id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ralvonex.R;

public final class ModelFnbEventDetailsActivityTagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout tagsFlexbox;

  public ModelFnbEventDetailsActivityTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout tagsFlexbox) {
    this.rootView = rootView;
    this.tagsFlexbox = tagsFlexbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsActivityTagsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsActivityTagsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens only through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.model_fnb_event_details_activity_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbEventDetailsActivityTagsBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tagsFlexbox;
      FlexboxLayout tagsFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (tagsFlexbox == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a root of another type throws
      // ClassCastException.
      return new ModelFnbEventDetailsActivityTagsBinding((ConstraintLayout) rootView, tagsFlexbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
