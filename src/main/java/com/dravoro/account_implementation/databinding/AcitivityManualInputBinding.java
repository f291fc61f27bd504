/*
 * Binds the views of the acitivity_manual_input layout into one holder. Callers then reach the
 * ICCID and PUK entry fields, their titles, the header image, the title bar and the binding click
 * text and container as fields instead of repeated ID lookups. A caller uses an inflate overload,
 * which inflates the layout and hands its root to bind. bind looks up each required child ID in a
 * fixed order and either builds the holder or throws. The ConstraintLayout root is kept privately
 * and exposed through getRoot.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.widget.SplitEditText;

/**
 * Instances come only from bind, through the private constructor, so every public field holds a
 * view that was found under the root, and none is reassigned after construction.
 */
public final class AcitivityManualInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindingClickTv;

  @NonNull
  public final FrameLayout bindingLayout;

  @NonNull
  public final TextView forgetPukClick;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final SplitEditText iccidEditText;

  @NonNull
  public final TextView iccidTitleTv;

  @NonNull
  public final DravoroTitleView dravoroTitleView;

  @NonNull
  public final SplitEditText pukEditText;

  @NonNull
  public final TextView pukTitleTv;

  @NonNull
  public final TextView titleTv;

  private AcitivityManualInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindingClickTv, @NonNull FrameLayout bindingLayout,
      @NonNull TextView forgetPukClick, @NonNull ImageView headerImage,
      @NonNull SplitEditText iccidEditText, @NonNull TextView iccidTitleTv,
      @NonNull DravoroTitleView dravoroTitleView, @NonNull SplitEditText pukEditText,
      @NonNull TextView pukTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bindingClickTv = bindingClickTv;
    this.bindingLayout = bindingLayout;
    this.forgetPukClick = forgetPukClick;
    this.headerImage = headerImage;
    this.iccidEditText = iccidEditText;
    this.iccidTitleTv = iccidTitleTv;
    this.dravoroTitleView = dravoroTitleView;
    this.pukEditText = pukEditText;
    this.pukTitleTv = pukTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from a container; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with false lets it build layout params from the parent
    // without attaching. Attaching is then done by hand, so bind always receives the layout's own
    // root rather than the parent. When attachToParent is true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.acitivity_manual_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityManualInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below while id still
    // holds the ID that failed. The local String missingId after the block does not clash with the
    // label, because Java keeps labels and variables in separate namespaces.
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view. For example, if
      // binding_click_tv, binding_layout and forget_puk_click are found but header_image is not,
      // the six later IDs are never searched and header_image is reported.
      id = R.id.binding_click_tv;
      TextView bindingClickTv = ViewBindings.findChildViewById(rootView, id);
      if (bindingClickTv == null) {
        break missingId;
      }

      id = R.id.binding_layout;
      FrameLayout bindingLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindingLayout == null) {
        break missingId;
      }

      id = R.id.forget_puk_click;
      TextView forgetPukClick = ViewBindings.findChildViewById(rootView, id);
      if (forgetPukClick == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.iccid_edit_text;
      SplitEditText iccidEditText = ViewBindings.findChildViewById(rootView, id);
      if (iccidEditText == null) {
        break missingId;
      }

      id = R.id.iccid_title_tv;
      TextView iccidTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (iccidTitleTv == null) {
        break missingId;
      }

      id = R.id.dravoroTitleView;
      DravoroTitleView dravoroTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dravoroTitleView == null) {
        break missingId;
      }

      id = R.id.puk_edit_text;
      SplitEditText pukEditText = ViewBindings.findChildViewById(rootView, id);
      if (pukEditText == null) {
        break missingId;
      }

      id = R.id.puk_title_tv;
      TextView pukTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pukTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view error.
      return new AcitivityManualInputBinding((ConstraintLayout) rootView, bindingClickTv,
          bindingLayout, forgetPukClick, headerImage, iccidEditText, iccidTitleTv, dravoroTitleView,
          pukEditText, pukTitleTv, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so in the example
    // above the message ends in id/header_image. If id is not a known resource, this call itself
    // throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
