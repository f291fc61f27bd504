package com.dravoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.R;
import com.dravoro.ui.textview.TextView;

/**
 * A class used to access your view bindings.
 */
public final class KuiDatePickerPromptViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  /**
   * The root is a ConstraintLayout that holds the content text and the icon.
   */
  private KuiDatePickerPromptViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate the layout resource R.layout.kui_date_picker_prompt_view without a parent and bind
   * its child views.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The new instance of KuiDatePickerPromptViewBinding for the inflated R.layout.kui_date_picker_prompt_view.
   */
  @NonNull
  public static KuiDatePickerPromptViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the layout resource R.layout.kui_date_picker_prompt_view and bind its
   * child views.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent used to create the correct layout params; may be null.
   * @param attachToParent Whether the inflated root view should be added to parent.
   * @return The new instance of KuiDatePickerPromptViewBinding for the inflated R.layout.kui_date_picker_prompt_view.
   */
  @NonNull
  public static KuiDatePickerPromptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kui_date_picker_prompt_view, parent, false);
    if (attachToParent) {
      // Parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view hierarchy into a new KuiDatePickerPromptViewBinding layout instance.
   *
   * @param rootView The root view of an existing R.layout.kui_date_picker_prompt_view hierarchy.
   * @return The new layout instance.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static KuiDatePickerPromptViewBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    // Each id is assigned before its lookup so that a break reports the right view name.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is no longer a ConstraintLayout.
      return new KuiDatePickerPromptViewBinding((ConstraintLayout) rootView, content, icon);
    }
    // Only reached when a lookup fails; id names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
