/*
 * Binds a standalone layout with a ConstraintLayout root and three required children (an animation
 * view, a jump text view and a next button), built the same way as
 * ViewFeatureIntroduceSecondBinding but from its own layout resource. Inflation always passes
 * through bind, which fails with a NullPointerException naming the first child ID it cannot find.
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

public final class ViewFeatureIntroduceThirdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animview;

  @NonNull
  public final TextView featureTvJump;

  @NonNull
  public final Button nextButton;

  public ViewFeatureIntroduceThirdBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewFeatureIntroduceThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeatureIntroduceThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the root view is what comes back. attachToParent then
    // decides whether it is added by hand, which requires a non-null parent, or else addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_feature_introduce_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeatureIntroduceThirdBinding bind(@NonNull View rootView) {
    int id;
    // The search order sets which missing view is named. For example, with both feature_tv_jump
    // and nextButton absent, the break happens at feature_tv_jump, and only that ID reaches the
    // message.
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

      // Casting here means a non-ConstraintLayout view passed to bind fails with a
      // ClassCastException rather than a missing-view error.
      return new ViewFeatureIntroduceThirdBinding((ConstraintLayout) rootView, animview,
          featureTvJump, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
