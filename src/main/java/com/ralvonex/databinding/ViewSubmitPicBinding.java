/*
 * Wraps the view_submit_pic layout: a RelativeLayout root holding three ImageViews, a nested
 * RelativeLayout and a TextView, all exposed as final fields. The inflate overloads pass the new
 * view to bind. bind looks up the five children in declaration order and builds the binding only
 * if every one is found; otherwise it throws, naming the first ID that came back null.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewSubmitPicBinding implements ViewBinding {
  public final RelativeLayout root;

  @NonNull
  public final ImageView viewSubmitPicImvAdd;

  @NonNull
  public final ImageView viewSubmitPicImvDel;

  @NonNull
  public final ImageView viewSubmitPicImvPic;

  @NonNull
  public final RelativeLayout viewSubmitPicRlAdd;

  @NonNull
  public final TextView viewSubmitPicTvCount;

  /**
   * Assigns the views without validation; callers who use the constructor directly must supply the
   * non-null views that bind would have checked.
   */
  public ViewSubmitPicBinding(RelativeLayout root, ImageView viewSubmitPicImvAdd,
      ImageView viewSubmitPicImvDel, ImageView viewSubmitPicImvPic,
      RelativeLayout viewSubmitPicRlAdd, TextView viewSubmitPicTvCount) {
    this.root = root;
    this.viewSubmitPicImvAdd = viewSubmitPicImvAdd;
    this.viewSubmitPicImvDel = viewSubmitPicImvDel;
    this.viewSubmitPicImvPic = viewSubmitPicImvPic;
    this.viewSubmitPicRlAdd = viewSubmitPicRlAdd;
    this.viewSubmitPicTvCount = viewSubmitPicTvCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSubmitPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubmitPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater still uses
    // parent for layout params and the view is added only once, by addView below.
    View root = inflater.inflate(R.layout.view_submit_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubmitPicBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out here. Because id is reassigned before every lookup, the
    // exception names the failing view: if view_submit_pic_imv_pic is absent, the first two
    // lookups succeed and the third breaks with id set to that ID.
    missingId: {
      id = R.id.view_submit_pic_imv_add;
      ImageView viewSubmitPicImvAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmitPicImvAdd == null) {
        break missingId;
      }

      id = R.id.view_submit_pic_imv_del;
      ImageView viewSubmitPicImvDel = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmitPicImvDel == null) {
        break missingId;
      }

      id = R.id.view_submit_pic_imv_pic;
      ImageView viewSubmitPicImvPic = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmitPicImvPic == null) {
        break missingId;
      }

      id = R.id.view_submit_pic_rl_add;
      RelativeLayout viewSubmitPicRlAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmitPicRlAdd == null) {
        break missingId;
      }

      id = R.id.view_submit_pic_tv_count;
      TextView viewSubmitPicTvCount = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmitPicTvCount == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the root is cast to
      // RelativeLayout to match the root field.
      return new ViewSubmitPicBinding((RelativeLayout) rootView, viewSubmitPicImvAdd,
          viewSubmitPicImvDel, viewSubmitPicImvPic, viewSubmitPicRlAdd, viewSubmitPicTvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
