/*
 * Binds the dialog_share_save_section layout, a ConstraintLayout root with eleven required
 * children, to final fields. The two inflate overloads build the tree and pass its root to bind.
 * bind resolves each child by id in a fixed order and throws with the resource name of the first
 * missing one. Besides direct use, the class serves as the save section inside
 * DialogShareSaveToCollectionBinding, where bind receives the section_save view as its root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class DialogShareSaveSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnNewCollection;

  /**
   * A LinearLayout looked up by its own id. Its children, such as the buttons, are bound as
   * separate fields rather than reached through it.
   */
  @NonNull
  public final LinearLayout btnRow;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Bound separately from btnSave and saveProgress. Which views sit inside this container is set
   * by the layout, not by this class.
   */
  @NonNull
  public final FrameLayout btnSaveContainer;

  @NonNull
  public final View handle;

  /**
   * loading and saveProgress are both ProgressBar fields from different ids. Swapping those ids in
   * the layout would pass bind unnoticed, because both lookups expect the same type.
   */
  @NonNull
  public final ProgressBar loading;

  /**
   * No adapter or layout manager is set here. The binding only exposes the RecyclerView.
   */
  @NonNull
  public final RecyclerView rvCollections;

  @NonNull
  public final ProgressBar saveProgress;

  @NonNull
  public final TextView tvSaveBannerError;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores all twelve references without validation. bind is what guarantees each was found.
   */
  public DialogShareSaveSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull AppCompatButton btnNewCollection,
      @NonNull LinearLayout btnRow, @NonNull AppCompatButton btnSave,
      @NonNull FrameLayout btnSaveContainer, @NonNull View handle, @NonNull ProgressBar loading,
      @NonNull RecyclerView rvCollections, @NonNull ProgressBar saveProgress,
      @NonNull TextView tvSaveBannerError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNewCollection = btnNewCollection;
    this.btnRow = btnRow;
    this.btnSave = btnSave;
    this.btnSaveContainer = btnSaveContainer;
    this.handle = handle;
    this.loading = loading;
    this.rvCollections = rvCollections;
    this.saveProgress = saveProgress;
    this.tvSaveBannerError = tvSaveBannerError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSaveSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_* attributes are not resolved into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSaveSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the ConstraintLayout root that bind
    // casts.
    View root = inflater.inflate(R.layout.dialog_share_save_section, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in declaration order and stops at the first null. Ids after the missing
   * one are not checked. A found view of the wrong class fails with ClassCastException instead.
   */
  @NonNull
  public static DialogShareSaveSectionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Example: if the first five lookups succeed and handle is missing, id equals R.id.handle at
    // the break, and the message reports that name.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_new_collection;
      AppCompatButton btnNewCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnNewCollection == null) {
        break missingId;
      }

      id = R.id.btn_row;
      LinearLayout btnRow = ViewBindings.findChildViewById(rootView, id);
      if (btnRow == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_save_container;
      FrameLayout btnSaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveContainer == null) {
        break missingId;
      }

      id = R.id.handle;
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_collections;
      RecyclerView rvCollections = ViewBindings.findChildViewById(rootView, id);
      if (rvCollections == null) {
        break missingId;
      }

      id = R.id.save_progress;
      ProgressBar saveProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveProgress == null) {
        break missingId;
      }

      id = R.id.tv_save_banner_error;
      TextView tvSaveBannerError = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveBannerError == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new DialogShareSaveSectionBinding((ConstraintLayout) rootView, btnClose,
          btnNewCollection, btnRow, btnSave, btnSaveContainer, handle, loading, rvCollections,
          saveProgress, tvSaveBannerError, tvTitle);
    }
    // Only a break reaches here, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
