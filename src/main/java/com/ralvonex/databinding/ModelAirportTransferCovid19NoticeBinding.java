/*
 * Binds the model_airport_transfer_covid_19_notice layout, a ConstraintLayout root holding an
 * image, a LinearLayout and two text views, to typed fields. The inflate overloads inflate the
 * layout, optionally attach it and pass the root to bind. bind resolves each child by id in a
 * fixed order and throws on the first one missing, so every field of a constructed binding is set.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelAirportTransferCovid19NoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imSafe;

  @NonNull
  public final LinearLayout lnNotice;

  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final TextView noticeTitle;

  public ModelAirportTransferCovid19NoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imSafe, @NonNull LinearLayout lnNotice,
      @NonNull TextView noticeContent, @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.imSafe = imSafe;
    this.lnNotice = lnNotice;
    this.noticeContent = noticeContent;
    this.noticeTitle = noticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAirportTransferCovid19NoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAirportTransferCovid19NoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is the explicit addView below, so the
    // view is never added twice.
    View root = inflater.inflate(R.layout.model_airport_transfer_covid_19_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAirportTransferCovid19NoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run im_safe, ln_notice, notice_content, notice_title. A break exits at the first
    // null, so later views are never checked and only that first id is reported.
    missingId: {
      id = R.id.im_safe;
      ImageView imSafe = ViewBindings.findChildViewById(rootView, id);
      if (imSafe == null) {
        break missingId;
      }

      id = R.id.ln_notice;
      LinearLayout lnNotice = ViewBindings.findChildViewById(rootView, id);
      if (lnNotice == null) {
        break missingId;
      }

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

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all four children were found.
      return new ModelAirportTransferCovid19NoticeBinding((ConstraintLayout) rootView, imSafe,
          lnNotice, noticeContent, noticeTitle);
    }
    // Example: if ln_notice is missing, id is R.id.ln_notice and getResourceName yields a name of
    // the form package:id/ln_notice for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
