/*
 * Binds the nine named views of the item_select_booking_ticket layout under a LinearLayout root:
 * plain TextViews, KTextViews, a RoundedImageView and two nested LinearLayouts. Either inflate
 * overload builds the tree and hands its root to bind. bind looks up each child by id in a fixed
 * order and builds a binding only when all nine are found. Every field is final and set once in
 * the constructor, so a binding keeps pointing at the tree it was created from.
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

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds direct references into one inflated item; callers read the public fields rather than
 * searching the tree again.
 */
public final class ItemSelectBookingTicketBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemSelectBookingAmend;

  @NonNull
  public final TextView itemSelectBookingAskklook;

  @NonNull
  public final RoundedImageView itemSelectBookingImvIcon;

  @NonNull
  public final LinearLayout itemSelectBookingLlContent;

  @NonNull
  public final TextView itemSelectBookingTips;

  @NonNull
  public final KTextView itemSelectBookingTvCount;

  @NonNull
  public final KTextView itemSelectBookingTvName;

  @NonNull
  public final KTextView itemSelectBookingTvTime;

  @NonNull
  public final LinearLayout llBookingTips;

  /**
   * Stores the views exactly as given, with no null checks of its own, so a direct caller must
   * pass views taken from the same tree as rootView.
   */
  public ItemSelectBookingTicketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSelectBookingAmend, @NonNull TextView itemSelectBookingAskklook,
      @NonNull RoundedImageView itemSelectBookingImvIcon,
      @NonNull LinearLayout itemSelectBookingLlContent, @NonNull TextView itemSelectBookingTips,
      @NonNull KTextView itemSelectBookingTvCount, @NonNull KTextView itemSelectBookingTvName,
      @NonNull KTextView itemSelectBookingTvTime, @NonNull LinearLayout llBookingTips) {
    this.rootView = rootView;
    this.itemSelectBookingAmend = itemSelectBookingAmend;
    this.itemSelectBookingAskklook = itemSelectBookingAskklook;
    this.itemSelectBookingImvIcon = itemSelectBookingImvIcon;
    this.itemSelectBookingLlContent = itemSelectBookingLlContent;
    this.itemSelectBookingTips = itemSelectBookingTips;
    this.itemSelectBookingTvCount = itemSelectBookingTvCount;
    this.itemSelectBookingTvName = itemSelectBookingTvName;
    this.itemSelectBookingTvTime = itemSelectBookingTvTime;
    this.llBookingTips = llBookingTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBookingTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false; the root is detached and has
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectBookingTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for parent without adding it; any
    // attaching happens explicitly just below.
    View root = inflater.inflate(R.layout.item_select_booking_ticket, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBookingTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. If, for example, both the amend view and the tips view are
      // absent, the block breaks at the amend id first, and only that id appears in the exception.
      id = R.id.item_select_booking_amend;
      TextView itemSelectBookingAmend = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectBookingAmend == null) {
        break missingId;
      }

      id = R.id.item_select_booking_askklook;
      TextView itemSelectBookingAskklook = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectBookingAskklook == null) {
        break missingId;
      }

      id = R.id.item_select_booking_imv_icon;
      // The RoundedImageView comes from an external library; the layout must declare a compatible
      // class at this id, or the assignment throws ClassCastException.
      RoundedImageView itemSelectBookingImvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectBookingImvIcon == null) {
        break missingId;
      }

      id = R.id.item_select_booking_ll_content;
      LinearLayout itemSelectBookingLlContent = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectBookingLlContent == null) {
        break missingId;
      }

      id = R.id.item_select_booking_tips;
      TextView itemSelectBookingTips = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectBookingTips == null) {
        break missingId;
      }

      id = R.id.item_select_booking_tv_count;
      KTextView itemSelectBookingTvCount = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectBookingTvCount == null) {
        break missingId;
      }

      id = R.id.item_select_booking_tv_name;
      KTextView itemSelectBookingTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectBookingTvName == null) {
        break missingId;
      }

      id = R.id.item_select_booking_tv_time;
      KTextView itemSelectBookingTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectBookingTvTime == null) {
        break missingId;
      }

      id = R.id.ll_booking_tips;
      LinearLayout llBookingTips = ViewBindings.findChildViewById(rootView, id);
      if (llBookingTips == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must itself be a LinearLayout for
      // the cast to pass.
      return new ItemSelectBookingTicketBinding((LinearLayout) rootView, itemSelectBookingAmend,
          itemSelectBookingAskklook, itemSelectBookingImvIcon, itemSelectBookingLlContent,
          itemSelectBookingTips, itemSelectBookingTvCount, itemSelectBookingTvName,
          itemSelectBookingTvTime, llBookingTips);
    }
    // After a break, id still holds the id whose lookup returned null, because each assignment
    // comes right before its own check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
