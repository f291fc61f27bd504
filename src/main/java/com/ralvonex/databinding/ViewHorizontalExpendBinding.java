/*
 * Binds the horizontal expend layout, a LinearLayout root with three text views and one image
 * view. The one-argument inflate delegates to the three-argument form with no parent; that form
 * inflates detached, adds the root to the parent if requested, and binds it. bind resolves the
 * four children by id in declaration order and throws a NullPointerException naming the first id
 * that has no view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ViewHorizontalExpendBinding implements ViewBinding {
  /**
   * The LinearLayout root; bind casts the given view to this type.
   */
  public final LinearLayout rootView;

  @NonNull
  public final TextView copyCodeTv;

  @NonNull
  public final TextView rebateCode;

  @NonNull
  public final TextView rebateCodeDes;

  @NonNull
  public final ImageView showButtonIv;

  public ViewHorizontalExpendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView copyCodeTv, @NonNull TextView rebateCode, @NonNull TextView rebateCodeDes,
      @NonNull ImageView showButtonIv) {
    this.rootView = rootView;
    this.copyCodeTv = copyCodeTv;
    this.rebateCode = rebateCode;
    this.rebateCodeDes = rebateCodeDes;
    this.showButtonIv = showButtonIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalExpendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the result to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalExpendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards gives the root parent-based layout params
    // while leaving attachment to the flag; a null parent with the flag set fails at addView.
    View root = inflater.inflate(R.layout.view_horizontal_expend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalExpendBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run copy_code_tv, rebate_code, rebate_code_des, show_button_iv; id always holds the
    // id just tried, so the error reports the first absent one even if later ones are absent too.
    missingId: {
      id = R.id.copy_code_tv;
      TextView copyCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyCodeTv == null) {
        break missingId;
      }

      id = R.id.rebate_code;
      TextView rebateCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rebateCode == null) {
        break missingId;
      }

      id = R.id.rebate_code_des;
      TextView rebateCodeDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rebateCodeDes == null) {
        break missingId;
      }

      id = R.id.show_button_iv;
      ImageView showButtonIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (showButtonIv == null) {
        break missingId;
      }

      return new ViewHorizontalExpendBinding((LinearLayout) rootView, copyCodeTv, rebateCode,
          rebateCodeDes, showButtonIv);
    }
    // Runs only after a break, converting the recorded id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
