/*
 * Holds typed references to the views of the activity_test_boolean_template layout: a
 * ConstraintLayout root, a CheckBox, four EditText inputs, a Button, a TextView and a
 * LinearLayout. An instance comes from inflate, which inflates the layout and passes the new root
 * to bind, or from bind on a root that is already inflated. bind looks the eight children up one
 * at a time in a fixed order and stops at the first one that is absent, so a returned instance
 * holds every view and a failed bind names one missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ActivityTestBooleanTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox booleanCb;

  @NonNull
  public final EditText linkParamsEt;

  @NonNull
  public final EditText placeHoldersEt;

  @NonNull
  public final EditText placeHoldersParamsEt;

  @NonNull
  public final Button searchAndShowTemplateStringBtn;

  @NonNull
  public final EditText stringTemplateKeyEt;

  @NonNull
  public final TextView stringTv;

  /**
   * Typed as LinearLayout, so the lookup below requires the view with this id to be a LinearLayout
   * or a subclass of it.
   */
  @NonNull
  public final LinearLayout templateLl;

  /**
   * Stores the eight views in the order given and checks nothing; four parameters are EditText, so
   * swapping two of them would still compile but put inputs in the wrong fields.
   */
  public ActivityTestBooleanTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox booleanCb, @NonNull EditText linkParamsEt,
      @NonNull EditText placeHoldersEt, @NonNull EditText placeHoldersParamsEt,
      @NonNull Button searchAndShowTemplateStringBtn, @NonNull EditText stringTemplateKeyEt,
      @NonNull TextView stringTv, @NonNull LinearLayout templateLl) {
    this.rootView = rootView;
    this.booleanCb = booleanCb;
    this.linkParamsEt = linkParamsEt;
    this.placeHoldersEt = placeHoldersEt;
    this.placeHoldersParamsEt = placeHoldersParamsEt;
    this.searchAndShowTemplateStringBtn = searchAndShowTemplateStringBtn;
    this.stringTemplateKeyEt = stringTemplateKeyEt;
    this.stringTv = stringTv;
    this.templateLl = templateLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBooleanTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBooleanTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the new root, not the parent, is returned for bind,
    // while a given parent still supplies layout params. Attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_test_boolean_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBooleanTemplateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. For
    // example, if stringTv is absent, the six lookups before it succeed, the seventh breaks out
    // and templateLl is never looked up.
    missingId: {
      id = R.id.booleanCb;
      // ViewBindings.findChildViewById searches below rootView for the id and returns null when
      // nothing matches.
      CheckBox booleanCb = ViewBindings.findChildViewById(rootView, id);
      if (booleanCb == null) {
        break missingId;
      }

      id = R.id.linkParamsEt;
      EditText linkParamsEt = ViewBindings.findChildViewById(rootView, id);
      if (linkParamsEt == null) {
        break missingId;
      }

      id = R.id.placeHoldersEt;
      EditText placeHoldersEt = ViewBindings.findChildViewById(rootView, id);
      if (placeHoldersEt == null) {
        break missingId;
      }

      id = R.id.placeHoldersParamsEt;
      EditText placeHoldersParamsEt = ViewBindings.findChildViewById(rootView, id);
      if (placeHoldersParamsEt == null) {
        break missingId;
      }

      id = R.id.searchAndShowTemplateStringBtn;
      Button searchAndShowTemplateStringBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchAndShowTemplateStringBtn == null) {
        break missingId;
      }

      id = R.id.stringTemplateKeyEt;
      EditText stringTemplateKeyEt = ViewBindings.findChildViewById(rootView, id);
      if (stringTemplateKeyEt == null) {
        break missingId;
      }

      id = R.id.stringTv;
      TextView stringTv = ViewBindings.findChildViewById(rootView, id);
      if (stringTv == null) {
        break missingId;
      }

      id = R.id.templateLl;
      LinearLayout templateLl = ViewBindings.findChildViewById(rootView, id);
      if (templateLl == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityTestBooleanTemplateBinding((ConstraintLayout) rootView, booleanCb,
          linkParamsEt, placeHoldersEt, placeHoldersParamsEt, searchAndShowTemplateStringBtn,
          stringTemplateKeyEt, stringTv, templateLl);
    }
    // Reached only through a break; getResourceName turns the failing id into its
    // package:type/entry name, for example one ending in id/stringTv.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so that the @NonNull return holds; when several views are
    // absent, only the first in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
