/*
 * Binds the item_car_rental_pick_up_dialog_add_guide layout to typed final fields. Its
 * ConstraintLayout root holds a guide title, its content text and a plain View. inflate turns the
 * resource into a view tree and passes the root to bind, which finds the three children in turn
 * and only then calls the constructor. A missing child stops the lookups at once with a
 * NullPointerException that names that child's resource id.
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

import com.ralvonex.R;

/**
 * The root and the three child fields are final and assigned only in the constructor, so a binding
 * never points at views from a different tree.
 */
public final class ItemCarRentalPickUpDialogAddGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPickUpGuideTitle;

  @NonNull
  public final TextView tvPickUpGuideTitleContent;

  @NonNull
  public final View viewPickUpGuideCircle;

  /**
   * Takes the views as given, with no checks; bind is the path that verifies each one was found
   * under the root.
   */
  public ItemCarRentalPickUpDialogAddGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPickUpGuideTitle, @NonNull TextView tvPickUpGuideTitleContent,
      @NonNull View viewPickUpGuideCircle) {
    this.rootView = rootView;
    this.tvPickUpGuideTitle = tvPickUpGuideTitle;
    this.tvPickUpGuideTitleContent = tvPickUpGuideTitleContent;
    this.viewPickUpGuideCircle = viewPickUpGuideCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarRentalPickUpDialogAddGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarRentalPickUpDialogAddGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params; the addView below
    // attaches the root when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_car_rental_pick_up_dialog_add_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarRentalPickUpDialogAddGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any null lookup breaks out of this labelled block to the error path, leaving id on the
    // failed resource.
    missingId: {
      id = R.id.tv_pick_up_guide_title;
      TextView tvPickUpGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpGuideTitle == null) {
        break missingId;
      }

      id = R.id.tv_pick_up_guide_title_content;
      TextView tvPickUpGuideTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpGuideTitleContent == null) {
        break missingId;
      }

      id = R.id.view_pick_up_guide_circle;
      // Looked up as a plain View, so a view of any class with this id passes; only its absence
      // fails.
      View viewPickUpGuideCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewPickUpGuideCircle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a different root type throws ClassCastException.
      return new ItemCarRentalPickUpDialogAddGuideBinding((ConstraintLayout) rootView,
          tvPickUpGuideTitle, tvPickUpGuideTitleContent, viewPickUpGuideCircle);
    }
    // For instance, when both text views exist but view_pick_up_guide_circle does not, id is
    // R.id.view_pick_up_guide_circle, and getResourceName turns it into the package-qualified name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
