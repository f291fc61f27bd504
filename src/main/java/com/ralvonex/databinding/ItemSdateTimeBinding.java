/*
 * Holds direct references to the date/time option row, whose RelativeLayout root contains a
 * divider View, a radio button and two KTextViews. itemSdateRlRoot and rootView refer to the same
 * object, because the layout's root carries the id item_sdate_rl_root. bind therefore searches
 * only for the other four ids. Both inflate overloads end in bind, which throws on the first
 * missing child.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ItemSdateTimeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View itemSdateLine;

  @NonNull
  public final AppCompatRadioButton itemSdateRbtn;

  @NonNull
  public final RelativeLayout itemSdateRlRoot;

  @NonNull
  public final KTextView itemSdateTvSoldout;

  @NonNull
  public final KTextView itemSdateTvTime;

  public ItemSdateTimeBinding(@NonNull RelativeLayout rootView, @NonNull View itemSdateLine,
      @NonNull AppCompatRadioButton itemSdateRbtn, @NonNull RelativeLayout itemSdateRlRoot,
      @NonNull KTextView itemSdateTvSoldout, @NonNull KTextView itemSdateTvTime) {
    this.rootView = rootView;
    this.itemSdateLine = itemSdateLine;
    this.itemSdateRbtn = itemSdateRbtn;
    this.itemSdateRlRoot = itemSdateRlRoot;
    this.itemSdateTvSoldout = itemSdateTvSoldout;
    this.itemSdateTvTime = itemSdateTvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSdateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSdateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this row's root rather than parent, and a non-null parent still
    // provides the layout params. Attaching, when requested, is done by addView below.
    View root = inflater.inflate(R.layout.item_sdate_time, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSdateTimeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each child lookup so that the error path can name the failing view.
    // For example, if item_sdate_rbtn is missing, the exception names item_sdate_rbtn and the text
    // views are never searched.
    missingId: {
      id = R.id.item_sdate_line;
      View itemSdateLine = ViewBindings.findChildViewById(rootView, id);
      if (itemSdateLine == null) {
        break missingId;
      }

      id = R.id.item_sdate_rbtn;
      AppCompatRadioButton itemSdateRbtn = ViewBindings.findChildViewById(rootView, id);
      if (itemSdateRbtn == null) {
        break missingId;
      }

      // The root layout itself carries the item_sdate_rl_root id
      RelativeLayout itemSdateRlRoot = (RelativeLayout) rootView;

      // By this point the root has already been cast to RelativeLayout for itemSdateRlRoot. So a
      // root of another type throws ClassCastException here, before any missing-view error for the
      // text views can arise.
      id = R.id.item_sdate_tv_soldout;
      KTextView itemSdateTvSoldout = ViewBindings.findChildViewById(rootView, id);
      if (itemSdateTvSoldout == null) {
        break missingId;
      }

      id = R.id.item_sdate_tv_time;
      KTextView itemSdateTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemSdateTvTime == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as itemSdateRlRoot.
      return new ItemSdateTimeBinding((RelativeLayout) rootView, itemSdateLine, itemSdateRbtn,
          itemSdateRlRoot, itemSdateTvSoldout, itemSdateTvTime);
    }
    // Only reached through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
