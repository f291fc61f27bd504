/*
 * Binds the eight required child views of activity_test_plural_template, including the numberEt
 * input, to final fields on a binding whose root is a ConstraintLayout. Callers either inflate the
 * layout, which passes the new tree to bind, or call bind on a tree they already have. bind looks
 * up the children one by one in a fixed order and throws a NullPointerException naming the first
 * one not found, so it never returns a binding with a child missing.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ActivityTestPluralTemplateBinding implements ViewBinding {
  @NonNull
  public final EditText linkParamsEt;

  @NonNull
  public final EditText numberEt;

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

  @NonNull
  public final LinearLayout templateLl;

  /**
   * Root view handed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout rootLayout;

  public ActivityTestPluralTemplateBinding(ConstraintLayout rootLayout,
      @NonNull EditText linkParamsEt, @NonNull EditText numberEt, @NonNull EditText placeHoldersEt,
      @NonNull EditText placeHoldersParamsEt, @NonNull Button searchAndShowTemplateStringBtn,
      @NonNull EditText stringTemplateKeyEt, @NonNull TextView stringTv,
      @NonNull LinearLayout templateLl) {
    this.rootLayout = rootLayout;
    this.linkParamsEt = linkParamsEt;
    this.numberEt = numberEt;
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
    return rootLayout;
  }

  @NonNull
  public static ActivityTestPluralTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPluralTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: a non-null parent only supplies layout params, and the
    // addView below performs the attach. attachToParent true must therefore come with a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_test_plural_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestPluralTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Each miss exits this labeled block early with id holding the ID just searched. Example: if
    // linkParamsEt and numberEt are found but placeHoldersEt is not, the block exits with id equal
    // to R.id.placeHoldersEt.
    missingId: {
      id = R.id.linkParamsEt;
      EditText linkParamsEt = ViewBindings.findChildViewById(rootView, id);
      if (linkParamsEt == null) {
        break missingId;
      }

      id = R.id.numberEt;
      EditText numberEt = ViewBindings.findChildViewById(rootView, id);
      if (numberEt == null) {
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

      // Reached only when all eight children were found; the root cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new ActivityTestPluralTemplateBinding((ConstraintLayout) rootView, linkParamsEt,
          numberEt, placeHoldersEt, placeHoldersParamsEt, searchAndShowTemplateStringBtn,
          stringTemplateKeyEt, stringTv, templateLl);
    }
    // Names the missing view by its resource name, not its integer ID, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
