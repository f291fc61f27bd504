/*
 * Binds the dialog_share_create_collection layout's eight required child views to final fields,
 * with a LinearLayout as the root. Both inflate overloads hand the inflated root to bind. bind
 * resolves the children by id in a fixed order and throws with the name of the first one absent,
 * so a caller gets every view or an exception.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.ralvonex.R;

/**
 * Also used as a nested section by DialogShareSaveToCollectionBinding. There, the root passed to
 * bind is the view with id section_create rather than a freshly inflated layout.
 */
public final class DialogShareCreateCollectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnContinue;

  /**
   * The chips inside this group are not bound as fields. Callers must reach them through the group
   * itself.
   */
  @NonNull
  public final ChipGroup chipGroupHotNames;

  @NonNull
  public final EditText etCollectionName;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final TextView tvBannerError;

  @NonNull
  public final TextView tvNotSure;

  /**
   * Assigns the views as passed, without null or type checks. bind is the path that guarantees
   * each one came from the layout.
   */
  public DialogShareCreateCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClear, @NonNull ImageView btnClose, @NonNull AppCompatButton btnContinue,
      @NonNull ChipGroup chipGroupHotNames, @NonNull EditText etCollectionName,
      @NonNull FrameLayout inputContainer, @NonNull TextView tvBannerError,
      @NonNull TextView tvNotSure) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.chipGroupHotNames = chipGroupHotNames;
    this.etCollectionName = etCollectionName;
    this.inputContainer = inputContainer;
    this.tvBannerError = tvBannerError;
    this.tvNotSure = tvNotSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareCreateCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes are not applied until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareCreateCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.dialog_share_create_collection, parent, false);
    // A null parent combined with attachToParent set to true throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareCreateCollectionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Example: if btn_clear, btn_close and btn_continue are found but chip_group_hot_names is not,
    // the break leaves id at R.id.chip_group_hot_names, and that name appears in the message.
    missingId: {
      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.chip_group_hot_names;
      ChipGroup chipGroupHotNames = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupHotNames == null) {
        break missingId;
      }

      id = R.id.et_collection_name;
      EditText etCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (etCollectionName == null) {
        break missingId;
      }

      id = R.id.input_container;
      FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.tv_banner_error;
      TextView tvBannerError = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerError == null) {
        break missingId;
      }

      id = R.id.tv_not_sure;
      TextView tvNotSure = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSure == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new DialogShareCreateCollectionBinding((LinearLayout) rootView, btnClear, btnClose,
          btnContinue, chipGroupHotNames, etCollectionName, inputContainer, tvBannerError,
          tvNotSure);
    }
    // id holds the value from the failed lookup, because each step assigns id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
