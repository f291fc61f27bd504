/*
 * Holds direct references to the eight required child views of the activity_test_enum_template
 * layout, so callers read fields instead of searching the view tree. Both inflate overloads lead
 * into bind. bind looks up each child by ID in a fixed order, then either builds the binding
 * around the root ConstraintLayout or throws a NullPointerException naming the first ID it could
 * not find. All fields are final and set once by the constructor.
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

public final class ActivityTestEnumTemplateBinding implements ViewBinding {
  @NonNull
  public final EditText enumCategoryValueEt;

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

  @NonNull
  public final LinearLayout templateLl;

  /**
   * The layout's root view, returned by getRoot; bind stores the same view it searched, cast to
   * ConstraintLayout.
   */
  public final ConstraintLayout rootLayout;

  public ActivityTestEnumTemplateBinding(ConstraintLayout rootLayout,
      @NonNull EditText enumCategoryValueEt, @NonNull EditText linkParamsEt,
      @NonNull EditText placeHoldersEt, @NonNull EditText placeHoldersParamsEt,
      @NonNull Button searchAndShowTemplateStringBtn, @NonNull EditText stringTemplateKeyEt,
      @NonNull TextView stringTv, @NonNull LinearLayout templateLl) {
    this.rootLayout = rootLayout;
    this.enumCategoryValueEt = enumCategoryValueEt;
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
    return rootLayout;
  }

  @NonNull
  public static ActivityTestEnumTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root stays detached until the caller adds
    // it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestEnumTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and the addView below does the attaching; attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_enum_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestEnumTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw below. Because id is
    // reassigned before every lookup, it holds the ID of the first missing view. Example: if
    // enumCategoryValueEt is found but linkParamsEt is not, id equals R.id.linkParamsEt at the
    // break.
    missingId: {
      id = R.id.enumCategoryValueEt;
      EditText enumCategoryValueEt = ViewBindings.findChildViewById(rootView, id);
      if (enumCategoryValueEt == null) {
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

      // Reached only when all eight lookups returned a view; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityTestEnumTemplateBinding((ConstraintLayout) rootView, enumCategoryValueEt,
          linkParamsEt, placeHoldersEt, placeHoldersParamsEt, searchAndShowTemplateStringBtn,
          stringTemplateKeyEt, stringTv, templateLl);
    }
    // Converts the numeric ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
