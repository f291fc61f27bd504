/*
 * Wraps the model_sub_unit_count_hint layout: a LinearLayout root, a limit-count TextView and an
 * inner LinearLayout. inflate creates the view tree and passes the root to bind. bind finds both
 * children by id and throws a NullPointerException naming the first one absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelSubUnitCountHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView limitCountTv;

  /**
   * This is a separate view from rootView: bind finds it by its own id under the root instead of
   * reusing the root.
   */
  @NonNull
  public final LinearLayout packageLimitBgLayout;

  public ModelSubUnitCountHintBinding(@NonNull LinearLayout rootView, @NonNull TextView limitCountTv,
      @NonNull LinearLayout packageLimitBgLayout) {
    this.rootView = rootView;
    this.limitCountTv = limitCountTv;
    this.packageLimitBgLayout = packageLimitBgLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSubUnitCountHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSubUnitCountHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attachment happens through addView below, so the
    // result is still the layout root.
    View root = inflater.inflate(R.layout.model_sub_unit_count_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSubUnitCountHintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break always leaves id naming the view that came
    // back null.
    missingId: {
      id = R.id.limit_count_tv;
      TextView limitCountTv = ViewBindings.findChildViewById(rootView, id);
      if (limitCountTv == null) {
        break missingId;
      }

      id = R.id.package_limit_bg_layout;
      LinearLayout packageLimitBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageLimitBgLayout == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's outermost element is a LinearLayout.
      return new ModelSubUnitCountHintBinding((LinearLayout) rootView, limitCountTv,
          packageLimitBgLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
