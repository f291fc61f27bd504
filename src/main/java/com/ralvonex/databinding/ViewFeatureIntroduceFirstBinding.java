/*
 * Binds the view_feature_introduce_first layout: a ConstraintLayout root with a Lottie animation
 * view, a text view and a button. Both inflate overloads end in bind, which resolves the three
 * children in order. It builds the binding only if all three are present, and otherwise throws
 * with the name of the first missing id.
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

/**
 * Binds the first feature introduction page; Button and TextView here are the com.dravoro.ui types,
 * not the android.widget ones.
 */
public final class ViewFeatureIntroduceFirstBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animview;

  @NonNull
  public final TextView featureTvJump;

  @NonNull
  public final Button nextButton;

  /**
   * Stores the root and the three children as given. It performs no lookup, so bind is what
   * guarantees they exist.
   */
  public ViewFeatureIntroduceFirstBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewFeatureIntroduceFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent only when attachToParent is true. parent may
   * be null only when attachToParent is false.
   */
  @NonNull
  public static ViewFeatureIntroduceFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_feature_introduce_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeatureIntroduceFirstBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the exception can report it. For
    // example, a missing nextButton leaves id as R.id.nextButton.
    int id;
    missingId: {
      id = R.id.animview;
      LottieAnimationView animview = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animview == null) {
        break missingId;
      }

      id = R.id.feature_tv_jump;
      // A view with this id of any other class fails this cast with ClassCastException.
      TextView featureTvJump = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (featureTvJump == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all three children are found.
      return new ViewFeatureIntroduceFirstBinding((ConstraintLayout) rootView, animview, featureTvJump,
          nextButton);
    }
    // Resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
