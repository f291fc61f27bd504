/*
 * Gives typed access to the views of R.layout.dialog_verify_internal_settings_pwd: an
 * AppCompatButton, an EditText and two KTextViews under a LinearLayout root. inflate builds that
 * tree and hands its root to bind, which looks up four required children by their camel-case ids
 * and passes them to the constructor. The class attaches no listeners and sets no text; it only
 * stores references.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class DialogVerifyInternalSettingsPwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final KTextView noticeKtv;

  /**
   * The EditText bound from R.id.passwordEt. The binding sets no input type or text on it, so
   * whatever the layout declares applies.
   */
  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final KTextView titleKtv;

  public DialogVerifyInternalSettingsPwdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton confirmBtn, @NonNull KTextView noticeKtv,
      @NonNull EditText passwordEt, @NonNull KTextView titleKtv) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.noticeKtv = noticeKtv;
    this.passwordEt = passwordEt;
    this.titleKtv = titleKtv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyInternalSettingsPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root has no layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyInternalSettingsPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_verify_internal_settings_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyInternalSettingsPwdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // These ids are camel case, so the field names equal the id names and failure messages end
      // in id/confirmBtn and the like.
      id = R.id.confirmBtn;
      AppCompatButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.noticeKtv;
      KTextView noticeKtv = ViewBindings.findChildViewById(rootView, id);
      if (noticeKtv == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.titleKtv;
      KTextView titleKtv = ViewBindings.findChildViewById(rootView, id);
      if (titleKtv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found.
      return new DialogVerifyInternalSettingsPwdBinding((LinearLayout) rootView, confirmBtn,
          noticeKtv, passwordEt, titleKtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
