/*
 * Wraps the label, the text input layout and the edit text of one form input row so callers get
 * them as typed fields. inflate places the row's views into the caller's parent and binds against
 * that parent, so the parent becomes the root that getRoot returns. bind looks up the three
 * children in a fixed order and throws a NullPointerException naming the resource of the first one
 * it cannot find. On success every field is non-null.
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

public final class CsWidgetDravoroFormItemInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView textLabel;

  private CsWidgetDravoroFormItemInputBinding(@NonNull View rootView,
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
  public static CsWidgetDravoroFormItemInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since the layout has nowhere else to be inflated and the
    // parent doubles as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.cs_widget_dravoro_form_item_input, parent);
    return bind(parent);
  }

  @NonNull
  public static CsWidgetDravoroFormItemInputBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then named in the exception.
    int id;
    missingId: {
      id = R.id.text_input_edit_text;
      // findChildViewById searches below rootView rather than matching rootView itself, and yields
      // null when no descendant has the id.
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

      return new CsWidgetDravoroFormItemInputBinding(rootView, textInputEditText, textInputLayout,
          textLabel);
    }
    // This point is reached only by break, so id still holds the id of the failed lookup.
    // getResourceName turns that int into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
