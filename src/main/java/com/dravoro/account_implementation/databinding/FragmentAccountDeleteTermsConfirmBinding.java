/*
 * Binds the terms step of account deletion: a ConstraintLayout holding a CheckBox, a load
 * indicator, a terms content container, and a next-step text inside a RelativeLayout. Both inflate
 * methods pass the inflated root to bind. bind looks up five ids in a fixed order and either
 * returns an instance with every field set or throws, naming the first id that is missing.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.LoadIndicatorView;

public final class FragmentAccountDeleteTermsConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id confirm must be a CheckBox in this layout; otherwise the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox confirm;

  /**
   * The layout must declare this id as a LoadIndicatorView or a subclass for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final LoadIndicatorView loadingIndicator;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final RelativeLayout nextStepContainer;

  @NonNull
  public final LinearLayout termsContent;

  private FragmentAccountDeleteTermsConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox confirm, @NonNull LoadIndicatorView loadingIndicator,
      @NonNull TextView nextStep, @NonNull RelativeLayout nextStepContainer,
      @NonNull LinearLayout termsContent) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.loadingIndicator = loadingIndicator;
    this.nextStep = nextStep;
    this.nextStepContainer = nextStepContainer;
    this.termsContent = termsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDeleteTermsConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDeleteTermsConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's ConstraintLayout root, which is what
    // bind expects to receive.
    View root = inflater.inflate(R.layout.fragment_account_delete_terms_confirm, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDeleteTermsConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Example: with confirm and loading_indicator found but next_step missing, the block breaks on
    // the third lookup, and the message names next_step rather than the later ids.
    missingId: {
      id = R.id.confirm;
      CheckBox confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      LoadIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.next_step_container;
      RelativeLayout nextStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextStepContainer == null) {
        break missingId;
      }

      id = R.id.terms_content;
      LinearLayout termsContent = ViewBindings.findChildViewById(rootView, id);
      if (termsContent == null) {
        break missingId;
      }

      // Runs only after all five lookups succeeded. The cast requires rootView to be a
      // ConstraintLayout.
      return new FragmentAccountDeleteTermsConfirmBinding((ConstraintLayout) rootView, confirm,
          loadingIndicator, nextStep, nextStepContainer, termsContent);
    }
    // getResourceName runs only on the failure path and converts the stored id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
