/*
 * Builds a typed holder for the experience_map_pick_up_card layout, keeping its RelativeLayout
 * root, the llSearch LinearLayout, and three dravoro TextViews: tvDesc, tvSearchHint and tvTitle.
 * The inflate overloads create the tree and send its root to bind. bind can also wrap an existing
 * root. A missing child stops bind with an exception that names the first id not found.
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

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public final class ExperienceMapPickUpCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final TextView tvTitle;

  public ExperienceMapPickUpCardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSearch, @NonNull TextView tvDesc, @NonNull TextView tvSearchHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llSearch = llSearch;
    this.tvDesc = tvDesc;
    this.tvSearchHint = tvSearchHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperienceMapPickUpCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExperienceMapPickUpCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent-derived layout parameters,
    // and the optional addView below then adds it to parent.
    View root = inflater.inflate(R.layout.experience_map_pick_up_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExperienceMapPickUpCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // The four lookups run from llSearch through tvTitle. With tv_desc missing, for instance, id
    // is left as R.id.tv_desc and the lookups for tvSearchHint and tvTitle never run.
    missingId: {
      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The result must be the dravoro TextView type. A view of another class with this id fails
      // the assignment instead of being reported as missing.
      id = R.id.tv_search_hint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this return means all four lookups found a view, so every field of the holder is
      // non-null.
      return new ExperienceMapPickUpCardBinding((RelativeLayout) rootView, llSearch, tvDesc,
          tvSearchHint, tvTitle);
    }
    // The readable resource name comes from the root's resources, so the message shows the entry
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
