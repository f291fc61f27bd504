/*
 * Gives typed access to the label and the text field of a form select row, meaning both the text
 * input layout and its edit text. It uses the same three ids as the input row binding, but
 * inflates a different layout. inflate adds the row's views to the supplied parent and binds with
 * that parent as root, so getRoot hands back the caller's container. bind resolves the ids one at
 * a time and stops at the first absent one, throwing with that id's resource name.
 */
package com.dravoro.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dravoro.widget.R;

public final class CsWidgetDravoroFormItemSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView textLabel;

  private CsWidgetDravoroFormItemSelectBinding(@NonNull View rootView,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout,
      @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CsWidgetDravoroFormItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because it is both the inflation target and the stored root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as root attaches the views, and in that case the call returns parent
    // anyway, so its result is not kept and parent is bound directly.
    inflater.inflate(R.layout.cs_widget_dravoro_form_item_select, parent);
    return bind(parent);
  }

  @NonNull
  public static CsWidgetDravoroFormItemSelectBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then named in the exception.
    int id;
    missingId: {
      // The edit text is looked up before its layout and the label, so this order decides which id
      // a failure names.
      id = R.id.text_input_edit_text;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.text_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      return new CsWidgetDravoroFormItemSelectBinding(rootView, textInputEditText, textInputLayout,
          textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing id; once one lookup fails, later ids are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
