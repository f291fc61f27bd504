/*
 * Binds the R.layout.modal_review_rules resource, whose root is a LinearLayout, to its single
 * child rulesTv. Each inflate overload passes the inflated tree to bind. bind creates the instance
 * only if the rules_tv child exists, and otherwise throws a NullPointerException naming that id.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.ui.textview.TextView;

public final class ModalReviewRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rulesTv;

  /**
   * rulesTv uses the TextView class imported from com.dravoro.ui.textview, not
   * android.widget.TextView.
   */
  private ModalReviewRulesBinding(@NonNull LinearLayout rootView, @NonNull TextView rulesTv) {
    this.rootView = rootView;
    this.rulesTv = rulesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalReviewRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes become layout params only once it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalReviewRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView is called on parent, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.modal_review_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalReviewRulesBinding bind(@NonNull View rootView) {
    // A missing child view leaves this block with its id for the error message.
    int id;
    // With only one lookup, the exception message can only ever name rules_tv.
    missingId: {
      id = R.id.rules_tv;
      TextView rulesTv = ViewBindings.findChildViewById(rootView, id);
      if (rulesTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after rulesTv has been found.
      return new ModalReviewRulesBinding((LinearLayout) rootView, rulesTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
