/*
 * Binds the view_pay_result_srv_recommend layout, a ConstraintLayout root with one required
 * rounded image. With a single child, bind needs no labeled block: it looks up imgUrlRoundedIv and
 * throws at once, naming that ID, if it is absent. Otherwise it builds the binding around the cast
 * root.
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

import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewPayResultSrvRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imgUrlRoundedIv;

  public ViewPayResultSrvRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgUrlRoundedIv) {
    this.rootView = rootView;
    this.imgUrlRoundedIv = imgUrlRoundedIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayResultSrvRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayResultSrvRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pay_result_srv_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayResultSrvRecommendBinding bind(@NonNull View rootView) {
    // This ID is camel case, unlike the snake case IDs in the other layouts, so the field carries
    // exactly the same name as the ID.
    int id = R.id.imgUrlRoundedIv;
    RoundedImageView imgUrlRoundedIv = ViewBindings.findChildViewById(rootView, id);
    if (imgUrlRoundedIv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ViewPayResultSrvRecommendBinding((ConstraintLayout) rootView, imgUrlRoundedIv);
  }
}
