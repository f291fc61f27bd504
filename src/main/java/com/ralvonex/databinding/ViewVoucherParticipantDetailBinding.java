/*
 * Binds a participant detail row layout with a title text, a content text and a bottom line view.
 * inflate adds the layout's views straight into the given parent and binds that parent, so the
 * parent becomes the root. bind finds the three children by id in the order bottom line, content,
 * title. It builds the binding only if all three exist, and otherwise throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewVoucherParticipantDetailBinding implements ViewBinding {
  /**
   * The parent passed to inflate or the view passed to bind, kept as a plain View because it does
   * not come from the layout.
   */
  public final View rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  public final View bottomLine;

  public final TextView contentTextTv;

  public final TextView titleTextTv;

  public ViewVoucherParticipantDetailBinding(View rootView, View bottomLine, TextView contentTextTv,
      TextView titleTextTv) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.contentTextTv = contentTextTv;
    this.titleTextTv = titleTextTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoucherParticipantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout's children are attached to parent and then looked up
    // from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the new views to parent, which is why bind is then run on parent.
    inflater.inflate(R.layout.view_voucher_participant_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVoucherParticipantDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // Each step sets id first, so a break leaves id on the missing view. For example, a layout
    // without content_text_tv fails with that id, and title_text_tv is never looked up.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.content_text_tv;
      TextView contentTextTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTextTv == null) {
        break missingId;
      }

      id = R.id.title_text_tv;
      TextView titleTextTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTextTv == null) {
        break missingId;
      }

      return new ViewVoucherParticipantDetailBinding(rootView, bottomLine, contentTextTv,
          titleTextTv);
    }
    // getResourceName turns the id into package:id/entry form so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
