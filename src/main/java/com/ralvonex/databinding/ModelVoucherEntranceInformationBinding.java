/*
 * Binds a LinearLayout root plus one child LinearLayout found by ID, and exposes the root twice,
 * as root and as llContent. Both inflate overloads end in bind, whose single ID lookup decides
 * between returning a binding and throwing an exception that names ll_info_content.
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

import com.ralvonex.R;

public final class ModelVoucherEntranceInformationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Same object as root, taken from the cast root view and not by ID.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llInfoContent;

  public ModelVoucherEntranceInformationBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llInfoContent) {
    this.root = root;
    this.llContent = llContent;
    this.llInfoContent = llInfoContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelVoucherEntranceInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVoucherEntranceInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only lends layout params; attachToParent true requires a
    // non-null parent for addView below.
    View root = inflater.inflate(R.layout.model_voucher_entrance_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVoucherEntranceInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException and not the missing-ID exception; no break comes before id is assigned
      // below, so the message always has an ID.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.ll_info_content;
      LinearLayout llInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (llInfoContent == null) {
        break missingId;
      }

      return new ModelVoucherEntranceInformationBinding((LinearLayout) rootView, llContent,
          llInfoContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
