/*
 * Gives typed access to the views of the model_vouncher_item_title layout, whose root is a
 * RelativeLayout. Inflate reads the layout and optionally adds it to a parent. Bind then resolves
 * four required children by id in order and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ModelVouncherItemTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearlayout;

  /**
   * Typed only as View, so this child may be any view class.
   */
  @NonNull
  public final View view;

  @NonNull
  public final KTextView vouncherTvTitle;

  @NonNull
  public final KTextView vouncherTvTitleEn;

  public ModelVouncherItemTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearlayout, @NonNull View view, @NonNull KTextView vouncherTvTitle,
      @NonNull KTextView vouncherTvTitleEn) {
    this.rootView = rootView;
    this.linearlayout = linearlayout;
    this.view = view;
    this.vouncherTvTitle = vouncherTvTitle;
    this.vouncherTvTitleEn = vouncherTvTitleEn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVouncherItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVouncherItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can derive layout params for the root; attaching
    // happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.model_vouncher_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVouncherItemTitleBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null; when all four are present, control
    // reaches the return and the code after the block never runs.
    missingId: {
      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_title;
      // The lookup's return type is inferred from this variable, so a view with this id that is of
      // another class fails with ClassCastException at this assignment instead of breaking out.
      KTextView vouncherTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvTitle == null) {
        break missingId;
      }

      id = R.id.vouncher_tv_title_en;
      KTextView vouncherTvTitleEn = ViewBindings.findChildViewById(rootView, id);
      if (vouncherTvTitleEn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ModelVouncherItemTitleBinding((RelativeLayout) rootView, linearlayout, view,
          vouncherTvTitle, vouncherTvTitleEn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
