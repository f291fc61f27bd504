/*
 * Holds typed references to the two KTextView children, contentKtv and titleNameKtv, of the
 * item_voucher_wifi_addon_package layout, whose root is a LinearLayout. Both inflate methods end
 * in bind. bind looks the children up in that order and returns the binding only when both are
 * found.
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

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ItemVoucherWifiAddonPackageBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final KTextView contentKtv;

  @NonNull
  public final KTextView titleNameKtv;

  public ItemVoucherWifiAddonPackageBinding(@NonNull LinearLayout rootView,
      @NonNull KTextView contentKtv, @NonNull KTextView titleNameKtv) {
    this.rootView = rootView;
    this.contentKtv = contentKtv;
    this.titleNameKtv = titleNameKtv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherWifiAddonPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherWifiAddonPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching. The explicit addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_voucher_wifi_addon_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherWifiAddonPackageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the first missing view. If
    // contentKtv exists but titleNameKtv does not, the exception names titleNameKtv.
    missingId: {
      id = R.id.contentKtv;
      KTextView contentKtv = ViewBindings.findChildViewById(rootView, id);
      if (contentKtv == null) {
        break missingId;
      }

      id = R.id.titleNameKtv;
      KTextView titleNameKtv = ViewBindings.findChildViewById(rootView, id);
      if (titleNameKtv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemVoucherWifiAddonPackageBinding((LinearLayout) rootView, contentKtv,
          titleNameKtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
