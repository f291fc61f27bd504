/*
 * View binding for a merge layout: inflate attaches the layout's children straight to the caller's
 * parent, and bind then looks up the five required children under it by id. bind throws a
 * NullPointerException naming the first id it cannot find, so once a binding exists every field is
 * non-null.
 */
package com.dravoro.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.R;

/**
 * Binding of layout translator_btn (a merge layout): its children are merged into the given parent,
 * which becomes rootView.
 */
public final class TranslatorBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View csTranslatorBtn;

  @NonNull
  public final View csTranslatorBtnProcessing;

  @NonNull
  public final TextView csTranslatorBtnSwitchBack;

  @NonNull
  public final TextView csTranslatorBtnTranslate;

  @NonNull
  public final TextView csTranslatorNote;

  private TranslatorBtnBinding(@NonNull View rootView, @NonNull View csTranslatorBtn,
      @NonNull View csTranslatorBtnProcessing, @NonNull TextView csTranslatorBtnSwitchBack,
      @NonNull TextView csTranslatorBtnTranslate, @NonNull TextView csTranslatorNote) {
    this.rootView = rootView;
    this.csTranslatorBtn = csTranslatorBtn;
    this.csTranslatorBtnProcessing = csTranslatorBtnProcessing;
    this.csTranslatorBtnSwitchBack = csTranslatorBtnSwitchBack;
    this.csTranslatorBtnTranslate = csTranslatorBtnTranslate;
    this.csTranslatorNote = csTranslatorNote;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslatorBtnBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so inflating it needs a real parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflated children are added to parent.
    inflater.inflate(R.layout.translator_btn, parent);
    // The parent itself becomes rootView, so getRoot returns the caller's ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static TranslatorBtnBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Any break leaves this block, skipping construction and reaching the error below.
    missingId: {
      id = R.id.cs_translator_btn;
      View csTranslatorBtn = ViewBindings.findChildViewById(rootView, id);
      if (csTranslatorBtn == null) {
        break missingId;
      }
      id = R.id.cs_translator_btn_processing;
      View csTranslatorBtnProcessing = ViewBindings.findChildViewById(rootView, id);
      if (csTranslatorBtnProcessing == null) {
        break missingId;
      }
      id = R.id.cs_translator_btn_switch_back;
      TextView csTranslatorBtnSwitchBack = ViewBindings.findChildViewById(rootView, id);
      if (csTranslatorBtnSwitchBack == null) {
        break missingId;
      }
      id = R.id.cs_translator_btn_translate;
      TextView csTranslatorBtnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (csTranslatorBtnTranslate == null) {
        break missingId;
      }
      id = R.id.cs_translator_note;
      TextView csTranslatorNote = ViewBindings.findChildViewById(rootView, id);
      if (csTranslatorNote == null) {
        break missingId;
      }
      return new TranslatorBtnBinding(rootView, csTranslatorBtn, csTranslatorBtnProcessing,
          csTranslatorBtnSwitchBack, csTranslatorBtnTranslate, csTranslatorNote);
    }
    // If cs_translator_note were absent, id would still hold its id and the message would carry
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
