/*
 * Binds the two KTextView titles of the voucher header title layout. inflate places the layout's
 * views directly into the given parent and then binds that parent, so the parent is the root. bind
 * looks up both titles by id, title first. It builds the binding only when both are found, and
 * otherwise throws a NullPointerException naming the missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewVoucherHeaderTitleBinding implements ViewBinding {
  /**
   * Holds the parent from inflate or the view given to bind, not a view from the layout, so it is
   * a plain View.
   */
  public final View rootView;

  public final KTextView activityTvTitle;

  public final KTextView activityTvTitleEn;

  public ViewVoucherHeaderTitleBinding(View rootView, KTextView activityTvTitle,
      KTextView activityTvTitleEn) {
    this.rootView = rootView;
    this.activityTvTitle = activityTvTitle;
    this.activityTvTitleEn = activityTvTitleEn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoucherHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the inflated children are attached to it and searched from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Children are attached to parent by this overload, and the returned view is not needed.
    inflater.inflate(R.layout.view_voucher_header_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVoucherHeaderTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // id is assigned before each lookup, so after a break it names the view that was not found. If
    // activity_tv_title is missing, activity_tv_title_en is never searched.
    missingId: {
      id = R.id.activity_tv_title;
      KTextView activityTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTvTitle == null) {
        break missingId;
      }

      id = R.id.activity_tv_title_en;
      KTextView activityTvTitleEn = ViewBindings.findChildViewById(rootView, id);
      if (activityTvTitleEn == null) {
        break missingId;
      }

      return new ViewVoucherHeaderTitleBinding(rootView, activityTvTitle, activityTvTitleEn);
    }
    // Converts the failed id into its package:id/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
