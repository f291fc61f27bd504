/*
 * Binds the view_feature_introduce layout by inflating its contents straight into a
 * caller-supplied parent and treating that parent as the root. Unlike the other bindings, it has a
 * single inflate method that requires a parent, and rootView is a plain View. bind then finds the
 * six children under that root in a fixed order and throws with the name of the first id it cannot
 * find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewFeatureIntroduceBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever parent or view is handed to bind. No cast is
   * applied to it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Button featureBtnEnter;

  @NonNull
  public final ImageView featureImv;

  @NonNull
  public final TextView featureTvJump;

  @NonNull
  public final TextView featureTvSubTitle;

  @NonNull
  public final TextView featureTvTitle;

  @NonNull
  public final LinearLayout startBtnLayout;

  public ViewFeatureIntroduceBinding(@NonNull View rootView, @NonNull Button featureBtnEnter,
      @NonNull ImageView featureImv, @NonNull TextView featureTvJump,
      @NonNull TextView featureTvSubTitle, @NonNull TextView featureTvTitle,
      @NonNull LinearLayout startBtnLayout) {
    this.rootView = rootView;
    this.featureBtnEnter = featureBtnEnter;
    this.featureImv = featureImv;
    this.featureTvJump = featureTvJump;
    this.featureTvSubTitle = featureTvSubTitle;
    this.featureTvTitle = featureTvTitle;
    this.startBtnLayout = startBtnLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout is inflated into the parent rather
   * than returned as its own root.
   */
  @NonNull
  public static ViewFeatureIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly even though the parameter is @NonNull, so a null from a caller fails
    // here, with the message parent, before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and bind then runs on parent
    // rather than on the value inflate returns.
    inflater.inflate(R.layout.view_feature_introduce, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFeatureIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order. The first null breaks out with id naming that view, so later views are
    // not searched.
    missingId: {
      id = R.id.feature_btn_enter;
      Button featureBtnEnter = (Button) ViewBindings.findChildViewById(rootView, id);
      if (featureBtnEnter == null) {
        break missingId;
      }

      id = R.id.feature_imv;
      ImageView featureImv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (featureImv == null) {
        break missingId;
      }

      id = R.id.feature_tv_jump;
      TextView featureTvJump = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (featureTvJump == null) {
        break missingId;
      }

      id = R.id.feature_tv_sub_title;
      TextView featureTvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (featureTvSubTitle == null) {
        break missingId;
      }

      id = R.id.feature_tv_title;
      TextView featureTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (featureTvTitle == null) {
        break missingId;
      }

      id = R.id.start_btn_layout;
      LinearLayout startBtnLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (startBtnLayout == null) {
        break missingId;
      }

      // rootView is passed without a cast. When bind was reached through inflate, this is the
      // parent.
      return new ViewFeatureIntroduceBinding(rootView, featureBtnEnter, featureImv, featureTvJump,
          featureTvSubTitle, featureTvTitle, startBtnLayout);
    }
    // Builds the error text from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
