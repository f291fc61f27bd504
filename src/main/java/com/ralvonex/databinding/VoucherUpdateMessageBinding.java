/*
 * Binds four child views without creating a root of its own: inflate adds the layout into the
 * caller's container and then binds against that container, so getRoot returns the parent that was
 * passed in. bind finds each view by ID in order and throws a NullPointerException naming the
 * first ID it cannot find.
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

import com.ralvonex.R;

public final class VoucherUpdateMessageBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container was passed to inflate or bind, not a
   * view defined by this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView contentTitleTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout shadowView;

  @NonNull
  public final TextView updateTitle;

  public VoucherUpdateMessageBinding(@NonNull View rootView, @NonNull TextView contentTitleTv,
      @NonNull TextView contentTv, @NonNull LinearLayout shadowView,
      @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.contentTitleTv = contentTitleTv;
    this.contentTv = contentTv;
    this.shadowView = shadowView;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherUpdateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast with the message "parent" before inflating, because this
    // inflate has no detached form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent whenever parent is
    // non-null, so no separate addView is needed.
    inflater.inflate(R.layout.voucher_update_message, parent);
    // bind receives parent rather than the inflated view, so the lookups search the whole
    // container, including any children it already held.
    return bind(parent);
  }

  @NonNull
  public static VoucherUpdateMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_title_tv;
      TextView contentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      LinearLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      return new VoucherUpdateMessageBinding(rootView, contentTitleTv, contentTv, shadowView,
          updateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
