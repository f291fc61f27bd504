/*
 * Binds the view_feature_introduce_fourth layout: a ConstraintLayout root with a Lottie animation
 * view, a com.dravoro.ui TextView and a com.dravoro.ui Button. It has the same structure as the
 * first introduction page's binding but inflates its own layout resource. bind finds each child by
 * id in order and throws with the name of the first one missing.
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

public final class ViewFeatureIntroduceFourthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animview;

  @NonNull
  public final TextView featureTvJump;

  @NonNull
  public final Button nextButton;

  /**
   * Assigns the references as given. bind is the path that checks they exist.
   */
  public ViewFeatureIntroduceFourthBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewFeatureIntroduceFourthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches by hand, so a null parent is allowed only with
   * attachToParent false.
   */
  @NonNull
  public static ViewFeatureIntroduceFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_feature_introduce_fourth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeatureIntroduceFourthBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, skipping the constructor, and id keeps the id that
    // failed.
    missingId: {
      id = R.id.animview;
      LottieAnimationView animview = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animview == null) {
        break missingId;
      }

      id = R.id.feature_tv_jump;
      TextView featureTvJump = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (featureTvJump == null) {
        break missingId;
      }

      id = R.id.nextButton;
      // Cast to the com.dravoro.ui Button imported above. A view of another class under this id
      // throws ClassCastException.
      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens here, after all three lookups.
      return new ViewFeatureIntroduceFourthBinding((ConstraintLayout) rootView, animview,
          featureTvJump, nextButton);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
