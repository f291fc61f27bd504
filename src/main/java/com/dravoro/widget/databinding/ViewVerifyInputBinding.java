/*
 * Holds typed references to the seven children of view_verify_input: two LinearLayouts, three
 * TextViews, a MaterialEditText and a VerifyCodeView. bind looks up each one by id below a root
 * view and throws a NullPointerException naming the first id that is not found. inflate attaches
 * the layout to a parent and runs bind on that parent. Because the constructor is private, an
 * instance exists only when all seven views were found.
 */
package com.dravoro.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.VerifyCodeView;
import com.dravoro.widget.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ViewVerifyInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Container views are bound as fields just like the text and input views, so callers can act on
   * a whole row through one reference.
   */
  @NonNull
  public final LinearLayout etInputLl;

  @NonNull
  public final TextView etVerifyPromptTv;

  @NonNull
  public final MaterialEditText materialEditText;

  @NonNull
  public final VerifyCodeView verifyCodeView;

  @NonNull
  public final TextView verifyCodeViewPromptTv;

  @NonNull
  public final LinearLayout verifyInputLl;

  @NonNull
  public final TextView verifyPromptMoreTv;

  private ViewVerifyInputBinding(@NonNull View rootView, @NonNull LinearLayout etInputLl,
      @NonNull TextView etVerifyPromptTv, @NonNull MaterialEditText materialEditText,
      @NonNull VerifyCodeView verifyCodeView, @NonNull TextView verifyCodeViewPromptTv,
      @NonNull LinearLayout verifyInputLl, @NonNull TextView verifyPromptMoreTv) {
    this.rootView = rootView;
    this.etInputLl = etInputLl;
    this.etVerifyPromptTv = etVerifyPromptTv;
    this.materialEditText = materialEditText;
    this.verifyCodeView = verifyCodeView;
    this.verifyCodeViewPromptTv = verifyCodeViewPromptTv;
    this.verifyInputLl = verifyInputLl;
    this.verifyPromptMoreTv = verifyPromptMoreTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups search the views below rootView, so children nested inside etInputLl or verifyInputLl
   * are found just as direct children are.
   */
  @NonNull
  public static ViewVerifyInputBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; its id is reported in the exception.
    int id;
    // Order matters only for the error: the first absent id in this sequence is the one reported.
    // If etInputLl, etVerifyPromptTv and materialEditText are found but verifyCodeView is not, the
    // block exits with id set to R.id.verifyCodeView, and verifyCodeViewPromptTv, verifyInputLl
    // and verifyPromptMoreTv are never searched.
    missingId: {
      id = R.id.etInputLl;
      LinearLayout etInputLl = ViewBindings.findChildViewById(rootView, id);
      if (etInputLl == null) {
        break missingId;
      }

      id = R.id.etVerifyPromptTv;
      TextView etVerifyPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyPromptTv == null) {
        break missingId;
      }

      id = R.id.materialEditText;
      MaterialEditText materialEditText = ViewBindings.findChildViewById(rootView, id);
      if (materialEditText == null) {
        break missingId;
      }

      id = R.id.verifyCodeView;
      VerifyCodeView verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      id = R.id.verifyCodeViewPromptTv;
      TextView verifyCodeViewPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeViewPromptTv == null) {
        break missingId;
      }

      id = R.id.verifyInputLl;
      LinearLayout verifyInputLl = ViewBindings.findChildViewById(rootView, id);
      if (verifyInputLl == null) {
        break missingId;
      }

      id = R.id.verifyPromptMoreTv;
      TextView verifyPromptMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyPromptMoreTv == null) {
        break missingId;
      }

      return new ViewVerifyInputBinding(rootView, etInputLl, etVerifyPromptTv, materialEditText,
          verifyCodeView, verifyCodeViewPromptTv, verifyInputLl, verifyPromptMoreTv);
    }
    // Turns the int id left by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewVerifyInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", because the @NonNull annotation
    // alone does not stop it at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the new views are attached to it, so the following bind searches
    // parent and the binding's root is parent.
    inflater.inflate(R.layout.view_verify_input, parent);
    return ViewVerifyInputBinding.bind(parent);
  }
}
