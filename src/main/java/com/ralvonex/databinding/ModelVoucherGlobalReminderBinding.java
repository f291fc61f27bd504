/*
 * Binds the model_voucher_global_reminder layout, a LinearLayout root holding an icon and a
 * SimpleMarkdownView message, to typed fields. inflate builds the tree and passes its root to
 * bind. bind checks the two children in order and either returns a complete binding or throws.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.SimpleMarkdownView;

public final class ModelVoucherGlobalReminderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final SimpleMarkdownView messageView;

  public ModelVoucherGlobalReminderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftImageView, @NonNull SimpleMarkdownView messageView) {
    this.rootView = rootView;
    this.leftImageView = leftImageView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVoucherGlobalReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVoucherGlobalReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the inflater returns this layout's root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.model_voucher_global_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVoucherGlobalReminderBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, control breaks out of this block with id still set to the id that was
    // searched for.
    missingId: {
      id = R.id.left_imageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.message_view;
      SimpleMarkdownView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ModelVoucherGlobalReminderBinding((LinearLayout) rootView, leftImageView,
          messageView);
    }
    // Reports the first missing child by its resource name, for example package:id/message_view
    // when the message view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
