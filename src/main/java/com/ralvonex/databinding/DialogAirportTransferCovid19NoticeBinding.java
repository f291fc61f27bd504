/*
 * Binds dialog_airport_transfer_covid_19_notice: a ConstraintLayout with a title TextView, a
 * content TextView and an included header line. bind finds notice_content, notice_title and
 * top_line in that order and stops at the first missing one. It wraps top_line in its own
 * DialogHeaderLineViewBinding, so callers reach the header's children through topLine. Both
 * inflate paths end in bind, so these checks run however the binding is created.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.databinding.DialogHeaderLineViewBinding;
import com.ralvonex.R;

public final class DialogAirportTransferCovid19NoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final TextView noticeTitle;

  /**
   * This is a nested binding rather than a view: reach the header's views through its fields and
   * its root through getRoot.
   */
  @NonNull
  public final DialogHeaderLineViewBinding topLine;

  public DialogAirportTransferCovid19NoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noticeContent, @NonNull TextView noticeTitle,
      @NonNull DialogHeaderLineViewBinding topLine) {
    this.rootView = rootView;
    this.noticeContent = noticeContent;
    this.noticeTitle = noticeTitle;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAirportTransferCovid19NoticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAirportTransferCovid19NoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_airport_transfer_covid_19_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAirportTransferCovid19NoticeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.notice_content;
      TextView noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.top_line;
      // Looked up as a plain View so the nested binding below can resolve the included layout's
      // own children.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the header layout, and anything it throws
      // propagates out of this bind unchanged.
      DialogHeaderLineViewBinding binding_topLine = DialogHeaderLineViewBinding.bind(topLine);

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DialogAirportTransferCovid19NoticeBinding((ConstraintLayout) rootView,
          noticeContent, noticeTitle, binding_topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
