/*
 * Binds dialog_share_save_to_collection, a FrameLayout root holding two sections. It finds each
 * section's view and wraps it in that section's own binding, so callers reach the nested views
 * through sectionCreate and sectionSave. A failure inside a section surfaces from that section's
 * bind, while this class reports only a missing section view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class DialogShareSaveToCollectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the create section's binding, whose root is the view with id section_create.
   */
  @NonNull
  public final DialogShareCreateCollectionBinding sectionCreate;

  @NonNull
  public final DialogShareSaveSectionBinding sectionSave;

  public DialogShareSaveToCollectionBinding(@NonNull FrameLayout rootView,
      @NonNull DialogShareCreateCollectionBinding sectionCreate,
      @NonNull DialogShareSaveSectionBinding sectionSave) {
    this.rootView = rootView;
    this.sectionCreate = sectionCreate;
    this.sectionSave = sectionSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSaveToCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSaveToCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_save_to_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareSaveToCollectionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each section is found and then bound immediately, so the order of steps decides which error
    // comes out first.
    missingId: {
      id = R.id.section_create;
      View sectionCreate = ViewBindings.findChildViewById(rootView, id);
      if (sectionCreate == null) {
        break missingId;
      }
      // The nested bind runs before section_save is looked up. A missing child inside the create
      // section is therefore reported by its own id even when section_save is also absent. That
      // bind also requires section_create to be a LinearLayout.
      DialogShareCreateCollectionBinding binding_sectionCreate = DialogShareCreateCollectionBinding.bind(sectionCreate);

      id = R.id.section_save;
      View sectionSave = ViewBindings.findChildViewById(rootView, id);
      if (sectionSave == null) {
        break missingId;
      }
      // The save section's bind casts its root, so the view with id section_save must be a
      // ConstraintLayout.
      DialogShareSaveSectionBinding binding_sectionSave = DialogShareSaveSectionBinding.bind(sectionSave);

      // The FrameLayout cast throws ClassCastException if the given root is another type.
      return new DialogShareSaveToCollectionBinding((FrameLayout) rootView, binding_sectionCreate,
          binding_sectionSave);
    }
    // id here can only be section_create or section_save. Failures inside a section throw from
    // that section's bind and never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
