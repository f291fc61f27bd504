/*
 * Wraps the inflated item_voucher_detail_package_details_markdown layout so callers reach its
 * markdown view as a typed field. Both inflate methods end in bind. bind either returns a binding
 * holding the LinearLayout root and that view, or throws a NullPointerException naming the id it
 * could not find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;
import com.ralvonex.R;

/**
 * Binds item_voucher_detail_package_details_markdown; the LinearLayout root must hold a
 * DravoroMarkdownView with id markdownView.
 */
public final class ItemVoucherDetailPackageDetailsMarkdownBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final DravoroMarkdownView markdownView;

  public ItemVoucherDetailPackageDetailsMarkdownBinding(@NonNull LinearLayout rootView,
      @NonNull DravoroMarkdownView markdownView) {
    this.rootView = rootView;
    this.markdownView = markdownView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherDetailPackageDetailsMarkdownBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherDetailPackageDetailsMarkdownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from that
    // parent. attachToParent then adds the root explicitly, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.item_voucher_detail_package_details_markdown, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherDetailPackageDetailsMarkdownBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the error path with id still set to the
    // missing view's id.
    missingId: {
      id = R.id.markdownView;
      DravoroMarkdownView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ItemVoucherDetailPackageDetailsMarkdownBinding((LinearLayout) rootView,
          markdownView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
