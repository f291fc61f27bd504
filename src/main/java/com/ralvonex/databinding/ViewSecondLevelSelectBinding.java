/*
 * Binds the second-level select layout, whose LinearLayout root also serves as the content
 * container. subLevelSelectLlContent is the root itself, and only the label TextView is found by
 * id. inflate builds the root unattached, optionally adds it to parent, and calls bind.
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

public final class ViewSecondLevelSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it without a lookup.
   */
  @NonNull
  public final LinearLayout subLevelSelectLlContent;

  @NonNull
  public final TextView subLevelSelectTvLable;

  public ViewSecondLevelSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout subLevelSelectLlContent, @NonNull TextView subLevelSelectTvLable) {
    this.rootView = rootView;
    this.subLevelSelectLlContent = subLevelSelectLlContent;
    this.subLevelSelectTvLable = subLevelSelectTvLable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecondLevelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecondLevelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_second_level_select, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecondLevelSelectBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when the label view exists.
    LinearLayout subLevelSelectLlContent = (LinearLayout) rootView;

    int id;
    missingId: {
      // The label is the only required child. If it is absent, id still holds its id for the
      // message below.
      id = R.id.sub_level_select_tv_lable;
      TextView subLevelSelectTvLable = ViewBindings.findChildViewById(rootView, id);
      if (subLevelSelectTvLable == null) {
        break missingId;
      }

      return new ViewSecondLevelSelectBinding((LinearLayout) rootView, subLevelSelectLlContent,
          subLevelSelectTvLable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
