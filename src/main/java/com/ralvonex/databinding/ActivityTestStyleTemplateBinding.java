/*
 * Binds the seven required child views of activity_test_style_template to final fields, with the
 * root held as a ConstraintLayout. inflate creates the view tree and passes it to bind, which
 * looks up each child by ID in declaration order. The first lookup that returns null stops the
 * search and leads to a NullPointerException naming that ID, so bind returns a binding only when
 * all seven were found.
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

public final class ActivityTestStyleTemplateBinding implements ViewBinding {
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
   * Returned by getRoot; holds the exact view bind searched.
   */
  public final ConstraintLayout rootLayout;

  public ActivityTestStyleTemplateBinding(ConstraintLayout rootLayout,
      @NonNull EditText linkParamsEt, @NonNull EditText placeHoldersEt,
      @NonNull EditText placeHoldersParamsEt, @NonNull Button searchAndShowTemplateStringBtn,
      @NonNull EditText stringTemplateKeyEt, @NonNull TextView stringTv,
      @NonNull LinearLayout templateLl) {
    this.rootLayout = rootLayout;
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
  public static ActivityTestStyleTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestStyleTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent, if given, still provides
    // layout params. The explicit addView attaches instead, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_style_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestStyleTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Every missing child breaks straight to the throw after this block, and id is updated before
    // each lookup, so it holds the failing ID. Example: if only templateLl is absent, all six
    // earlier lookups pass and the break leaves id equal to R.id.templateLl.
    missingId: {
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

      // All seven children exist at this point; the cast still throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityTestStyleTemplateBinding((ConstraintLayout) rootView, linkParamsEt,
          placeHoldersEt, placeHoldersParamsEt, searchAndShowTemplateStringBtn, stringTemplateKeyEt,
          stringTv, templateLl);
    }
    // Looks up the readable resource name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
