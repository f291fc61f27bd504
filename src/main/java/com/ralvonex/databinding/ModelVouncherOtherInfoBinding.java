/*
 * Binds the model_vouncher_other_info layout: a LinearLayout root with seven required children of
 * mixed view types. A binding is always created through bind, whether from inflate or directly on
 * an existing view. Bind looks the children up in declaration order and stops at the first missing
 * id. That id is resolved to its resource name and thrown inside a NullPointerException, so a
 * binding either has all seven fields set or is not created. The fields are final, so a binding
 * cannot be pointed at another tree; a new view needs a new bind.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.MaxHeightView;
import com.ralvonex.R;
import com.yydcdut.rxmarkdown.RxMDTextView;

public final class ModelVouncherOtherInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, unlike the other children, so a view of any class with this id passes the
   * lookup.
   */
  @NonNull
  public final View vouncherOtherInfoDivider;

  @NonNull
  public final RxMDTextView vouncherOtherInfoMarkdown;

  @NonNull
  public final MaxHeightView vouncherOtherInfoMaxMarkdown;

  @NonNull
  public final SwitchCompat vouncherOtherInfoSwitch;

  @NonNull
  public final KTextView vouncherOtherInfoTvContent;

  @NonNull
  public final KTextView vouncherOtherInfoTvTitle;

  @NonNull
  public final KTextView vouncherOtherInfoTvTravelerIndex;

  /**
   * Parameters follow bind's lookup order; the three KTextView arguments share a type, so passing
   * them in a different order would still compile but would mislabel the fields.
   */
  public ModelVouncherOtherInfoBinding(@NonNull LinearLayout rootView,
      @NonNull View vouncherOtherInfoDivider,
      @NonNull RxMDTextView vouncherOtherInfoMarkdown,
      @NonNull MaxHeightView vouncherOtherInfoMaxMarkdown,
      @NonNull SwitchCompat vouncherOtherInfoSwitch,
      @NonNull KTextView vouncherOtherInfoTvContent, @NonNull KTextView vouncherOtherInfoTvTitle,
      @NonNull KTextView vouncherOtherInfoTvTravelerIndex) {
    this.rootView = rootView;
    this.vouncherOtherInfoDivider = vouncherOtherInfoDivider;
    this.vouncherOtherInfoMarkdown = vouncherOtherInfoMarkdown;
    this.vouncherOtherInfoMaxMarkdown = vouncherOtherInfoMaxMarkdown;
    this.vouncherOtherInfoSwitch = vouncherOtherInfoSwitch;
    this.vouncherOtherInfoTvContent = vouncherOtherInfoTvContent;
    this.vouncherOtherInfoTvTitle = vouncherOtherInfoTvTitle;
    this.vouncherOtherInfoTvTravelerIndex = vouncherOtherInfoTvTravelerIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVouncherOtherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVouncherOtherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to create layout params for the root; the add is done
    // separately and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.model_vouncher_other_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVouncherOtherInfoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // If vouncher_other_info_markdown were missing, the break happens at the second check with id
    // set to it; the lookups after it never run, so only the first absent view is named even if
    // later ones are also missing.
    missingId: {
      id = R.id.vouncher_other_info_divider;
      View vouncherOtherInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (vouncherOtherInfoDivider == null) {
        break missingId;
      }

      id = R.id.vouncher_other_info_markdown;
      // The assignment fixes the expected class; a view with this id of another class throws
      // ClassCastException rather than breaking out to the error report.
      RxMDTextView vouncherOtherInfoMarkdown = ViewBindings.findChildViewById(rootView, id);
      if (vouncherOtherInfoMarkdown == null) {
        break missingId;
      }

      id = R.id.vouncher_other_info_max_markdown;
      MaxHeightView vouncherOtherInfoMaxMarkdown = ViewBindings.findChildViewById(rootView, id);
      if (vouncherOtherInfoMaxMarkdown == null) {
        break missingId;
      }

      id = R.id.vouncher_other_info_switch;
      // The SwitchCompat type is checked the same way, so a plain switch widget under this id
      // would fail the assignment.
      SwitchCompat vouncherOtherInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vouncherOtherInfoSwitch == null) {
        break missingId;
      }

      id = R.id.vouncher_other_info_tv_content;
      KTextView vouncherOtherInfoTvContent = ViewBindings.findChildViewById(rootView, id);
      if (vouncherOtherInfoTvContent == null) {
        break missingId;
      }

      id = R.id.vouncher_other_info_tv_title;
      KTextView vouncherOtherInfoTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (vouncherOtherInfoTvTitle == null) {
        break missingId;
      }

      id = R.id.vouncher_other_info_tv_traveler_index;
      KTextView vouncherOtherInfoTvTravelerIndex = ViewBindings.findChildViewById(rootView, id);
      if (vouncherOtherInfoTvTravelerIndex == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here after
      // all seven lookups have succeeded.
      return new ModelVouncherOtherInfoBinding((LinearLayout) rootView, vouncherOtherInfoDivider,
          vouncherOtherInfoMarkdown, vouncherOtherInfoMaxMarkdown, vouncherOtherInfoSwitch,
          vouncherOtherInfoTvContent, vouncherOtherInfoTvTitle, vouncherOtherInfoTvTravelerIndex);
    }
    // Runs only after a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
