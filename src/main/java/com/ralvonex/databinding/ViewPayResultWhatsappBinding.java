/*
 * Holds direct references to the root LinearLayout and nineteen required child views:
 * ConstraintLayout widgets such as a Barrier, a Group and a Placeholder, an external edit text, a
 * progress bar, an image, and several text and plain views. Callers reach it through either
 * inflate overload or through bind. Inflation only builds the view tree; bind is where each child
 * is resolved and checked. The constructor takes views that have already been found and checks
 * nothing itself. When built by bind, every field points into the same tree that getRoot returns,
 * and the fields never change afterwards.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ViewPayResultWhatsappBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final TextView clearIconClick;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintlayoutRoot;

  @NonNull
  public final TextView countryCodeTv;

  @NonNull
  public final TextView expandClickTv;

  @NonNull
  public final TextView firstSubmitTitleTv;

  @NonNull
  public final View focusLine;

  @NonNull
  public final Group group;

  @NonNull
  public final MaterialEditText phoneEditText;

  @NonNull
  public final Placeholder placeHolder;

  @NonNull
  public final View placeView;

  @NonNull
  public final TextView sendUpdateTv;

  @NonNull
  public final ConstraintLayout submitClickLayout;

  @NonNull
  public final View submitClickView;

  @NonNull
  public final TextView submitDescTv;

  @NonNull
  public final ProgressBar submitProgress;

  @NonNull
  public final ImageView whatsappImage;

  /**
   * Stores each argument as-is in the matching field. Argument order follows field order, so
   * adding a view means updating the field list, this signature and the constructor call at the
   * end of bind together.
   */
  public ViewPayResultWhatsappBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
      @NonNull View bottomLineView, @NonNull TextView clearIconClick,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintlayoutRoot,
      @NonNull TextView countryCodeTv, @NonNull TextView expandClickTv,
      @NonNull TextView firstSubmitTitleTv, @NonNull View focusLine, @NonNull Group group,
      @NonNull MaterialEditText phoneEditText, @NonNull Placeholder placeHolder,
      @NonNull View placeView, @NonNull TextView sendUpdateTv,
      @NonNull ConstraintLayout submitClickLayout, @NonNull View submitClickView,
      @NonNull TextView submitDescTv, @NonNull ProgressBar submitProgress,
      @NonNull ImageView whatsappImage) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomLineView = bottomLineView;
    this.clearIconClick = clearIconClick;
    this.constraintLayout = constraintLayout;
    this.constraintlayoutRoot = constraintlayoutRoot;
    this.countryCodeTv = countryCodeTv;
    this.expandClickTv = expandClickTv;
    this.firstSubmitTitleTv = firstSubmitTitleTv;
    this.focusLine = focusLine;
    this.group = group;
    this.phoneEditText = phoneEditText;
    this.placeHolder = placeHolder;
    this.placeView = placeView;
    this.sendUpdateTv = sendUpdateTv;
    this.submitClickLayout = submitClickLayout;
    this.submitClickView = submitClickView;
    this.submitDescTv = submitDescTv;
    this.submitProgress = submitProgress;
    this.whatsappImage = whatsappImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout params
   * until a caller adds it to a container.
   */
  @NonNull
  public static ViewPayResultWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attachToRoot stays false and the view
   * is added by hand. This requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ViewPayResultWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pay_result_whatsapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayResultWhatsappBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the first lookup that failed.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if both place_holder
      // and whatsapp_image are absent, the break happens at place_holder and only that name is
      // reported.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_line_view;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.clear_icon_click;
      TextView clearIconClick = ViewBindings.findChildViewById(rootView, id);
      if (clearIconClick == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintlayout_root;
      ConstraintLayout constraintlayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutRoot == null) {
        break missingId;
      }

      id = R.id.country_code_tv;
      TextView countryCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTv == null) {
        break missingId;
      }

      id = R.id.expand_click_tv;
      TextView expandClickTv = ViewBindings.findChildViewById(rootView, id);
      if (expandClickTv == null) {
        break missingId;
      }

      id = R.id.first_submit_title_tv;
      TextView firstSubmitTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (firstSubmitTitleTv == null) {
        break missingId;
      }

      id = R.id.focus_line;
      View focusLine = ViewBindings.findChildViewById(rootView, id);
      if (focusLine == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // findChildViewById returns a generic type that is resolved by inference. A view of a
      // different class under this ID therefore fails with ClassCastException at this assignment,
      // not with the missing-view exception.
      id = R.id.phone_edit_text;
      MaterialEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.place_holder;
      Placeholder placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.place_view;
      View placeView = ViewBindings.findChildViewById(rootView, id);
      if (placeView == null) {
        break missingId;
      }

      id = R.id.send_update_tv;
      TextView sendUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (sendUpdateTv == null) {
        break missingId;
      }

      id = R.id.submit_click_layout;
      ConstraintLayout submitClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitClickLayout == null) {
        break missingId;
      }

      id = R.id.submit_click_view;
      View submitClickView = ViewBindings.findChildViewById(rootView, id);
      if (submitClickView == null) {
        break missingId;
      }

      id = R.id.submit_desc_tv;
      TextView submitDescTv = ViewBindings.findChildViewById(rootView, id);
      if (submitDescTv == null) {
        break missingId;
      }

      id = R.id.submit_progress;
      ProgressBar submitProgress = ViewBindings.findChildViewById(rootView, id);
      if (submitProgress == null) {
        break missingId;
      }

      id = R.id.whatsapp_image;
      ImageView whatsappImage = ViewBindings.findChildViewById(rootView, id);
      if (whatsappImage == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ViewPayResultWhatsappBinding((LinearLayout) rootView, barrier, bottomLineView,
          clearIconClick, constraintLayout, constraintlayoutRoot, countryCodeTv, expandClickTv,
          firstSubmitTitleTv, focusLine, group, phoneEditText, placeHolder, placeView, sendUpdateTv,
          submitClickLayout, submitClickView, submitDescTv, submitProgress, whatsappImage);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message names the view that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
