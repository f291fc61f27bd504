/*
 * Binds the eligibility hint layout, rooted in a ConstraintLayout, to five children: a
 * LinearLayout, a nested ConstraintLayout, an ImageView and two text views of different classes.
 * The inflate overloads create the root and call bind, which fetches each child by its camelCase
 * id in order and returns an instance only if all are present.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ViewTtdEligibilityHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentMarkdownLl;

  @NonNull
  public final ConstraintLayout eligibilityBg;

  @NonNull
  public final ImageView eligibilityInfoIv;

  /**
   * This field uses the imported com.dravoro.ui.textview.TextView, not the platform class; the
   * layout must declare a view of that type under this id or the assignment in bind fails.
   */
  @NonNull
  public final TextView eligibilityTitleTv;

  /**
   * Fully qualified because the simple name TextView in this file refers to the imported class.
   */
  @NonNull
  public final android.widget.TextView expandControlTv;

  public ViewTtdEligibilityHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentMarkdownLl, @NonNull ConstraintLayout eligibilityBg,
      @NonNull ImageView eligibilityInfoIv, @NonNull TextView eligibilityTitleTv,
      @NonNull android.widget.TextView expandControlTv) {
    this.rootView = rootView;
    this.contentMarkdownLl = contentMarkdownLl;
    this.eligibilityBg = eligibilityBg;
    this.eligibilityInfoIv = eligibilityInfoIv;
    this.eligibilityTitleTv = eligibilityTitleTv;
    this.expandControlTv = expandControlTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTtdEligibilityHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent for addView; the parent passed to the
   * inflater with attach false only supplies layout parameters.
   */
  @NonNull
  public static ViewTtdEligibilityHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ttd_eligibility_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTtdEligibilityHintBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.contentMarkdownLl;
      LinearLayout contentMarkdownLl = ViewBindings.findChildViewById(rootView, id);
      if (contentMarkdownLl == null) {
        break missingId;
      }

      id = R.id.eligibilityBg;
      ConstraintLayout eligibilityBg = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityBg == null) {
        break missingId;
      }

      id = R.id.eligibilityInfoIv;
      ImageView eligibilityInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityInfoIv == null) {
        break missingId;
      }

      // Because the generic return type follows the local variable, a view here that is not the
      // imported TextView class throws ClassCastException rather than reaching the missing-view
      // error.
      id = R.id.eligibilityTitleTv;
      TextView eligibilityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityTitleTv == null) {
        break missingId;
      }

      id = R.id.expandControlTv;
      android.widget.TextView expandControlTv = ViewBindings.findChildViewById(rootView, id);
      if (expandControlTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, the same class as eligibilityBg but a different
      // view.
      return new ViewTtdEligibilityHintBinding((ConstraintLayout) rootView, contentMarkdownLl,
          eligibilityBg, eligibilityInfoIv, eligibilityTitleTv, expandControlTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
