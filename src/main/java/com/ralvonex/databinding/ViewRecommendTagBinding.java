/*
 * Holds typed references to the views of the recommend-tag layout, a LinearLayout root with one
 * label inside. inflate creates the layout, optionally attaches it, and passes the root to bind,
 * which looks up the label and throws naming its id if it is absent.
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

public final class ViewRecommendTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout subLevelSelectLlContent;

  @NonNull
  public final TextView subLevelSelectTvLable;

  public ViewRecommendTagBinding(@NonNull LinearLayout rootView,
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
  public static ViewRecommendTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so a null parent is allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.view_recommend_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before the label lookup, so a root of another type fails with a
      // ClassCastException before any missing-id check.
      LinearLayout subLevelSelectLlContent = (LinearLayout) rootView;

      id = R.id.sub_level_select_tv_lable;
      TextView subLevelSelectTvLable = ViewBindings.findChildViewById(rootView, id);
      if (subLevelSelectTvLable == null) {
        break missingId;
      }

      return new ViewRecommendTagBinding((LinearLayout) rootView, subLevelSelectLlContent,
          subLevelSelectTvLable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
