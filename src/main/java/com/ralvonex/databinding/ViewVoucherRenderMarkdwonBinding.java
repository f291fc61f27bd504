/*
 * Binds a layout that holds a DravoroMarkdownView and a LinearLayout named shadow_view. inflate
 * puts the layout's views directly into the given parent and then binds that parent, so the parent
 * becomes the root. bind finds the markdown view first, then the shadow view. It returns a binding
 * only when both are present, and otherwise throws a NullPointerException naming the first missing
 * id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;
import com.ralvonex.R;

public final class ViewVoucherRenderMarkdwonBinding implements ViewBinding {
  /**
   * Holds the parent from inflate or the view from bind, typed as a plain View since it is not
   * created by the layout.
   */
  public final View rootView;

  public final DravoroMarkdownView markdownView;

  public final LinearLayout shadowView;

  public ViewVoucherRenderMarkdwonBinding(View rootView, DravoroMarkdownView markdownView,
      LinearLayout shadowView) {
    this.rootView = rootView;
    this.markdownView = markdownView;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoucherRenderMarkdwonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The inflated views are attached to parent and searched from it, so a null parent is rejected
    // up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so bind(parent) can find them.
    inflater.inflate(R.layout.view_voucher_render_markdwon, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVoucherRenderMarkdwonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // id is set before each search, so after a break it holds the failed id. If markdownView is
    // missing, shadow_view is never searched.
    missingId: {
      id = R.id.markdownView;
      DravoroMarkdownView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      LinearLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      return new ViewVoucherRenderMarkdwonBinding(rootView, markdownView, shadowView);
    }
    // The id becomes a package:id/entry name, so the message reads, for example, Missing required
    // view with ID: followed by a name ending in :id/shadow_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
