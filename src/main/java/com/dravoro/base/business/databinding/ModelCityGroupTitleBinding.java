/*
 * Binds a group title row made of a LinearLayout root with left and right TextViews of the
 * project's own TextView type. bind exposes the root a second time as groupTitleLlRoot and then
 * looks up the two labels by id. A missing label ends in a NullPointerException naming its id.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;
import com.dravoro.ui.textview.TextView;

public final class ModelCityGroupTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupTitleLlRoot;

  @NonNull
  public final TextView groupTitleTvLeft;

  @NonNull
  public final TextView groupTitleTvRight;

  private ModelCityGroupTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupTitleLlRoot, @NonNull TextView groupTitleTvLeft,
      @NonNull TextView groupTitleTvRight) {
    this.rootView = rootView;
    this.groupTitleLlRoot = groupTitleLlRoot;
    this.groupTitleTvLeft = groupTitleTvLeft;
    this.groupTitleTvRight = groupTitleTvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCityGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCityGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so inflate returns the row's LinearLayout rather than
    // the parent.
    View root = inflater.inflate(R.layout.model_city_group_title, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCityGroupTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before any id is checked; groupTitleLlRoot is the root itself, not a separate child.
      LinearLayout groupTitleLlRoot = (LinearLayout) rootView;

      // The left label is tried first, so a row missing both labels reports group_title_tv_left.
      id = R.id.group_title_tv_left;
      TextView groupTitleTvLeft = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleTvLeft == null) {
        break missingId;
      }

      id = R.id.group_title_tv_right;
      TextView groupTitleTvRight = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleTvRight == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as groupTitleLlRoot, so both fields
      // hold the same LinearLayout.
      return new ModelCityGroupTitleBinding((LinearLayout) rootView, groupTitleLlRoot,
          groupTitleTvLeft, groupTitleTvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
