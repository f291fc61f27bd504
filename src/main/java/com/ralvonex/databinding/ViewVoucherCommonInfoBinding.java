/*
 * Binds the common voucher info layout's five views to typed fields. inflate puts the layout's
 * views directly into the given parent and then calls bind on it, so the parent serves as the
 * root. bind finds each child by id in a fixed order and builds the binding only when all of them
 * are present. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.ClipableTextView;
import com.ralvonex.R;

public final class ViewVoucherCommonInfoBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate or the view given to bind, typed as a plain View because it
   * is not created from the layout.
   */
  public final View rootView;

  public final ClipableTextView contentTv;

  public final LinearLayout customLinkLayout;

  public final ClipableTextView emailTv;

  public final ClipableTextView phoneTv;

  public final TextView titleTv;

  public ViewVoucherCommonInfoBinding(View rootView, ClipableTextView contentTv,
      LinearLayout customLinkLayout, ClipableTextView emailTv, ClipableTextView phoneTv,
      TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.customLinkLayout = customLinkLayout;
    this.emailTv = emailTv;
    this.phoneTv = phoneTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoucherCommonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required because the layout's views are attached to it and then looked up from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the new children to it, so bind(parent)
    // can find them there.
    inflater.inflate(R.layout.view_voucher_common_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVoucherCommonInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // id is set before each search, so breaking out leaves it on the failed id. For example, if
    // content_tv and custom_link_layout are found but email_tv is not, the message names email_tv,
    // and phone_tv and title_tv are never searched.
    missingId: {
      id = R.id.content_tv;
      ClipableTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.custom_link_layout;
      LinearLayout customLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLinkLayout == null) {
        break missingId;
      }

      id = R.id.email_tv;
      ClipableTextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      ClipableTextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ViewVoucherCommonInfoBinding(rootView, contentTv, customLinkLayout, emailTv, phoneTv,
          titleTv);
    }
    // Turns the numeric id into its package:id/entry name so the exception message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
