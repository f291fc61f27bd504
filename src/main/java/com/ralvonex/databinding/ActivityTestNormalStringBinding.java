/*
 * Binds the root ConstraintLayout of activity_test_normal_string and its children to final fields,
 * giving callers direct access to the buttons, inputs, text views, layouts and title view. inflate
 * builds the view tree and hands it to bind. bind searches for each child by ID in declaration
 * order and stops at the first one that is absent, throwing a NullPointerException that names it.
 * As a result, bind returns a binding only when every child was found.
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

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;

/**
 * Binding for R.layout.activity_test_normal_string, which has twelve required children, including
 * a nested ConstraintLayout topCl and a DravoroTitleView.
 */
public final class ActivityTestNormalStringBinding implements ViewBinding {
  @NonNull
  public final Button changeLanguageBtn;

  @NonNull
  public final Button goTestTemplateStringBtn;

  @NonNull
  public final LinearLayout normalLl;

  @NonNull
  public final EditText placeHoldersEt;

  @NonNull
  public final EditText placeHoldersParamsEt;

  @NonNull
  public final Button searchAndShowStringBtn;

  @NonNull
  public final EditText stringKeyEt;

  @NonNull
  public final TextView stringTv;

  @NonNull
  public final TextView stringVersionTv;

  @NonNull
  public final DravoroTitleView titleView;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final Button triggerUpdateBtn;

  /**
   * Root view returned by getRoot; bind stores the same view it searched, cast to
   * ConstraintLayout.
   */
  public final ConstraintLayout rootLayout;

  public ActivityTestNormalStringBinding(ConstraintLayout rootLayout,
      @NonNull Button changeLanguageBtn, @NonNull Button goTestTemplateStringBtn,
      @NonNull LinearLayout normalLl, @NonNull EditText placeHoldersEt,
      @NonNull EditText placeHoldersParamsEt, @NonNull Button searchAndShowStringBtn,
      @NonNull EditText stringKeyEt, @NonNull TextView stringTv, @NonNull TextView stringVersionTv,
      @NonNull DravoroTitleView titleView, @NonNull ConstraintLayout topCl,
      @NonNull Button triggerUpdateBtn) {
    this.rootLayout = rootLayout;
    this.changeLanguageBtn = changeLanguageBtn;
    this.goTestTemplateStringBtn = goTestTemplateStringBtn;
    this.normalLl = normalLl;
    this.placeHoldersEt = placeHoldersEt;
    this.placeHoldersParamsEt = placeHoldersParamsEt;
    this.searchAndShowStringBtn = searchAndShowStringBtn;
    this.stringKeyEt = stringKeyEt;
    this.stringTv = stringTv;
    this.stringVersionTv = stringVersionTv;
    this.titleView = titleView;
    this.topCl = topCl;
    this.triggerUpdateBtn = triggerUpdateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTestNormalStringBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back unattached and without layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestNormalStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only shapes the root's layout
    // params. Attaching is left to the addView call, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_normal_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestNormalStringBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw after this block, with id still set to the ID just
    // tried. Example: if the first seven children are found but stringTv is missing, the break
    // happens with id equal to R.id.stringTv, and the message names that resource.
    missingId: {
      id = R.id.changeLanguageBtn;
      Button changeLanguageBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageBtn == null) {
        break missingId;
      }

      id = R.id.goTestTemplateStringBtn;
      Button goTestTemplateStringBtn = ViewBindings.findChildViewById(rootView, id);
      if (goTestTemplateStringBtn == null) {
        break missingId;
      }

      id = R.id.normalLl;
      LinearLayout normalLl = ViewBindings.findChildViewById(rootView, id);
      if (normalLl == null) {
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

      id = R.id.searchAndShowStringBtn;
      Button searchAndShowStringBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchAndShowStringBtn == null) {
        break missingId;
      }

      id = R.id.stringKeyEt;
      EditText stringKeyEt = ViewBindings.findChildViewById(rootView, id);
      if (stringKeyEt == null) {
        break missingId;
      }

      id = R.id.stringTv;
      TextView stringTv = ViewBindings.findChildViewById(rootView, id);
      if (stringTv == null) {
        break missingId;
      }

      id = R.id.stringVersionTv;
      TextView stringVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (stringVersionTv == null) {
        break missingId;
      }

      id = R.id.titleView;
      DravoroTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // topCl is a nested ConstraintLayout found like any other child; it is separate from the
      // root, whose cast happens only when the binding is built.
      id = R.id.topCl;
      ConstraintLayout topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.triggerUpdateBtn;
      Button triggerUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (triggerUpdateBtn == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; casting rootView throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ActivityTestNormalStringBinding((ConstraintLayout) rootView, changeLanguageBtn,
          goTestTemplateStringBtn, normalLl, placeHoldersEt, placeHoldersParamsEt,
          searchAndShowStringBtn, stringKeyEt, stringTv, stringVersionTv, titleView, topCl,
          triggerUpdateBtn);
    }
    // getResourceName gives the package-qualified name of the missing ID rather than its raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
