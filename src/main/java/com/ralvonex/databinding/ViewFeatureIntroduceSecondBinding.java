/*
 * Binds a standalone layout whose root must be a ConstraintLayout holding three required children:
 * an animation view, a jump text view and a next button. Both inflate overloads finish in bind,
 * which checks each child in turn and throws a NullPointerException naming the first missing ID.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dravoro.ui.button.Button;
import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ViewFeatureIntroduceSecondBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animview;

  @NonNull
  public final TextView featureTvJump;

  @NonNull
  public final Button nextButton;

  public ViewFeatureIntroduceSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animview, @NonNull TextView featureTvJump,
      @NonNull Button nextButton) {
    this.rootView = rootView;
    this.animview = animview;
    this.featureTvJump = featureTvJump;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeatureIntroduceSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without layout parameters from any container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeatureIntroduceSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout parameters that suit it, and attaching is left
    // to the next step. Calling with attachToParent true and a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_feature_introduce_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeatureIntroduceSecondBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If feature_tv_jump is missing,
    // animview has already been found, id still holds R.id.feature_tv_jump, and that name is
    // reported.
    missingId: {
      id = R.id.animview;
      LottieAnimationView animview = ViewBindings.findChildViewById(rootView, id);
      if (animview == null) {
        break missingId;
      }

      id = R.id.feature_tv_jump;
      TextView featureTvJump = ViewBindings.findChildViewById(rootView, id);
      if (featureTvJump == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is the ConstraintLayout root. Any other root type
      // throws a ClassCastException here, even after all three lookups succeed.
      return new ViewFeatureIntroduceSecondBinding((ConstraintLayout) rootView, animview,
          featureTvJump, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
