/*
 * Gives typed access to the close icon and prompt text of the header bind-alert layout. inflate
 * builds the tree and passes it to bind. bind looks up both children, reports the first absent one
 * by resource name, and only otherwise creates the binding through the private constructor, so
 * neither field is ever null.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

public final class ModelAccountSecurityHeaderBindAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView securityPromptTv;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ModelAccountSecurityHeaderBindAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView securityPromptTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.securityPromptTv = securityPromptTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAccountSecurityHeaderBindAlertBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAccountSecurityHeaderBindAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens separately below. An
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.model_account_security_header_bind_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAccountSecurityHeaderBindAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in "id" for the error below.
    int id;
    missingId: {
      // closeIv is checked first, so if both views are absent the error names closeIv.
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.securityPromptTv;
      TextView securityPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (securityPromptTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after both children were found.
      return new ModelAccountSecurityHeaderBindAlertBinding((ConstraintLayout) rootView, closeIv,
          securityPromptTv);
    }
    // Builds the message from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
