/*
 * Holds typed references to a checkbox and two text views that sit inside one inflated item
 * layout, so callers can reach them without repeated lookups. inflate adds the layout's views into
 * a given parent and then hands that parent to bind. bind finds each child by id and builds the
 * holder, or throws an exception naming the first child it could not find. The root kept here is
 * the parent itself, so getRoot returns the caller's own container rather than a new view.
 */
package com.dravoro.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.R;

public final class CsWidgetDravoroFormItemCheckBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox itemCheckCheckbox;

  @NonNull
  public final TextView itemCheckContent;

  @NonNull
  public final TextView itemCheckTitle;

  private CsWidgetDravoroFormItemCheckBinding(@NonNull View rootView,
      @NonNull CheckBox itemCheckCheckbox, @NonNull TextView itemCheckContent,
      @NonNull TextView itemCheckTitle) {
    this.rootView = rootView;
    this.itemCheckCheckbox = itemCheckCheckbox;
    this.itemCheckContent = itemCheckContent;
    this.itemCheckTitle = itemCheckTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CsWidgetDravoroFormItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked even though it is annotated non-null, because the views are inflated
    // straight into it and it then serves as the binding root. A null parent fails here with the
    // message parent instead of deeper inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so after this line they are
    // children of parent and bind can find them under it.
    inflater.inflate(R.layout.cs_widget_dravoro_form_item_check, parent);
    return bind(parent);
  }

  @NonNull
  public static CsWidgetDravoroFormItemCheckBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then named in the exception.
    int id;
    missingId: {
      // Children are checked in this order, so if several are absent only the first missing one is
      // reported, which here is the checkbox.
      id = R.id.item_check_checkbox;
      CheckBox itemCheckCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckCheckbox == null) {
        break missingId;
      }

      id = R.id.item_check_content;
      TextView itemCheckContent = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckContent == null) {
        break missingId;
      }

      id = R.id.item_check_title;
      TextView itemCheckTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckTitle == null) {
        break missingId;
      }

      return new CsWidgetDravoroFormItemCheckBinding(rootView, itemCheckCheckbox, itemCheckContent,
          itemCheckTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
