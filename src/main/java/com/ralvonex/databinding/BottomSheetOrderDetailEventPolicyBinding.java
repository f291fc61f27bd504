/*
 * Binds the order-detail event policy bottom sheet. `inflate` builds
 * `R.layout.bottom_sheet_order_detail_event_policy`, and `bind` finds a close `ImageView` and a
 * `WebView` under the `LinearLayout` root. Lookups stop at the first missing view, and `bind`
 * throws with that view's resource name instead of returning a partial binding.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class BottomSheetOrderDetailEventPolicyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final WebView webView;

  /**
   * Keeps the references exactly as passed; nothing here checks them, so the guarantee of non-null
   * children comes from `bind`.
   */
  public BottomSheetOrderDetailEventPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull WebView webView) {
    this.rootView = rootView;
    this.close = close;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOrderDetailEventPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOrderDetailEventPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root is what gets bound. When `attachToParent` is set,
    // the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_order_detail_event_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOrderDetailEventPolicyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The close button is checked before the web view, so if both are absent only `close` is
      // named in the exception.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; throws `ClassCastException` if the sheet's root is
      // not a `LinearLayout`.
      return new BottomSheetOrderDetailEventPolicyBinding((LinearLayout) rootView, close, webView);
    }
    // `id` still holds the failed lookup's id here, and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
