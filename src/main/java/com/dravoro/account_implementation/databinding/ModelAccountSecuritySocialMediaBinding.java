/*
 * Provides typed references to the eleven child views of the social-media layout, including a
 * constraint Barrier and a CircularImage. Either inflate overload produces the tree and hands it
 * to bind. bind checks the children one at a time and throws with the resource name of the first
 * missing one; otherwise it casts the root and calls the private constructor. The resulting object
 * only holds final references into that tree.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.widget.circle_image.CircularImage;

public final class ModelAccountSecuritySocialMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper rather than a visible widget, but bind still requires it to be
   * present like any other child.
   */
  @NonNull
  public final Barrier barrier1;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View bottomLineView;

  @NonNull
  public final TextView doLinkTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final FrameLayout linkFl;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final TextView thirdChannelAccountTv;

  /**
   * The assignment in bind checks this type, so the view under this id must be a CircularImage or
   * a subclass.
   */
  @NonNull
  public final CircularImage thirdChannelIconIv;

  @NonNull
  public final TextView thirdChannelNameTv;

  @NonNull
  public final TextView thirdChannelNickNameTv;

  @NonNull
  public final TextView unlinkTv;

  /**
   * Private; bind is its only caller and passes only non-null views.
   */
  private ModelAccountSecuritySocialMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull View bottomLineView, @NonNull TextView doLinkTv,
      @NonNull ImageView iconIv, @NonNull FrameLayout linkFl, @NonNull LinearLayout llCenter,
      @NonNull TextView thirdChannelAccountTv, @NonNull CircularImage thirdChannelIconIv,
      @NonNull TextView thirdChannelNameTv, @NonNull TextView thirdChannelNickNameTv,
      @NonNull TextView unlinkTv) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.bottomLineView = bottomLineView;
    this.doLinkTv = doLinkTv;
    this.iconIv = iconIv;
    this.linkFl = linkFl;
    this.llCenter = llCenter;
    this.thirdChannelAccountTv = thirdChannelAccountTv;
    this.thirdChannelIconIv = thirdChannelIconIv;
    this.thirdChannelNameTv = thirdChannelNameTv;
    this.thirdChannelNickNameTv = thirdChannelNickNameTv;
    this.unlinkTv = unlinkTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAccountSecuritySocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAccountSecuritySocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own root. Attaching, if
    // requested, is done with addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.model_account_security_social_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAccountSecuritySocialMediaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in "id" for the error below.
    int id;
    missingId: {
      // Eleven lookups follow in a fixed order. For example, if barrier1 through linkFl exist but
      // llCenter does not, the block exits with id equal to R.id.llCenter, and the five views
      // after it are never searched.
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.bottomLineView;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.doLinkTv;
      TextView doLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (doLinkTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.linkFl;
      FrameLayout linkFl = ViewBindings.findChildViewById(rootView, id);
      if (linkFl == null) {
        break missingId;
      }

      id = R.id.llCenter;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.thirdChannelAccountTv;
      TextView thirdChannelAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdChannelAccountTv == null) {
        break missingId;
      }

      id = R.id.thirdChannelIconIv;
      CircularImage thirdChannelIconIv = ViewBindings.findChildViewById(rootView, id);
      if (thirdChannelIconIv == null) {
        break missingId;
      }

      id = R.id.thirdChannelNameTv;
      TextView thirdChannelNameTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdChannelNameTv == null) {
        break missingId;
      }

      id = R.id.thirdChannelNickNameTv;
      TextView thirdChannelNickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdChannelNickNameTv == null) {
        break missingId;
      }

      id = R.id.unlinkTv;
      TextView unlinkTv = ViewBindings.findChildViewById(rootView, id);
      if (unlinkTv == null) {
        break missingId;
      }

      // Runs only after all eleven children were found. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ModelAccountSecuritySocialMediaBinding((ConstraintLayout) rootView, barrier1,
          bottomLineView, doLinkTv, iconIv, linkFl, llCenter, thirdChannelAccountTv,
          thirdChannelIconIv, thirdChannelNameTv, thirdChannelNickNameTv, unlinkTv);
    }
    // id is whatever the failed lookup assigned, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
