/*
 * Gives typed, final references to the children of the model_vouncher_update layout, whose root is
 * a LinearLayout. Both inflate overloads hand the root to bind. Bind resolves five children by id,
 * one per step, and either constructs the binding or throws a NullPointerException that names the
 * first id not found. The root cast and each typed lookup also require the layout's view classes
 * to match the field types.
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

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ModelVouncherUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as plain View, so this child's widget class is not constrained.
   */
  @NonNull
  public final View vouncherUpdateBottomspace;

  @NonNull
  public final KTextView vouncherUpdateTvNoteTitle;

  @NonNull
  public final KTextView vouncherUpdateTvPickUpTime;

  @NonNull
  public final KTextView vouncherUpdateTvTitle;

  @NonNull
  public final KTextView vouncherUpdateTvVounchernumber;

  /**
   * Bind passes the views in this order; four parameters share the KTextView type, so a reordered
   * call would compile but would put views in the wrong fields.
   */
  public ModelVouncherUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull View vouncherUpdateBottomspace, @NonNull KTextView vouncherUpdateTvNoteTitle,
      @NonNull KTextView vouncherUpdateTvPickUpTime, @NonNull KTextView vouncherUpdateTvTitle,
      @NonNull KTextView vouncherUpdateTvVounchernumber) {
    this.rootView = rootView;
    this.vouncherUpdateBottomspace = vouncherUpdateBottomspace;
    this.vouncherUpdateTvNoteTitle = vouncherUpdateTvNoteTitle;
    this.vouncherUpdateTvPickUpTime = vouncherUpdateTvPickUpTime;
    this.vouncherUpdateTvTitle = vouncherUpdateTvTitle;
    this.vouncherUpdateTvVounchernumber = vouncherUpdateTvVounchernumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVouncherUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach; the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVouncherUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a true attachToParent adds the root in the next step and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.model_vouncher_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVouncherUpdateBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // With five lookups, a missing fourth view means three lookups succeeded, id equals
    // R.id.vouncher_update_tv_title at the break, and the fifth lookup is never made.
    missingId: {
      id = R.id.vouncher_update_bottomspace;
      View vouncherUpdateBottomspace = ViewBindings.findChildViewById(rootView, id);
      if (vouncherUpdateBottomspace == null) {
        break missingId;
      }

      id = R.id.vouncher_update_tv_note_title;
      KTextView vouncherUpdateTvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (vouncherUpdateTvNoteTitle == null) {
        break missingId;
      }

      id = R.id.vouncher_update_tv_pick_up_time;
      // Each typed assignment also checks class: a view with this id that is not a KTextView
      // throws ClassCastException here rather than being reported as missing.
      KTextView vouncherUpdateTvPickUpTime = ViewBindings.findChildViewById(rootView, id);
      if (vouncherUpdateTvPickUpTime == null) {
        break missingId;
      }

      id = R.id.vouncher_update_tv_title;
      KTextView vouncherUpdateTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (vouncherUpdateTvTitle == null) {
        break missingId;
      }

      id = R.id.vouncher_update_tv_vounchernumber;
      KTextView vouncherUpdateTvVounchernumber = ViewBindings.findChildViewById(rootView, id);
      if (vouncherUpdateTvVounchernumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new ModelVouncherUpdateBinding((LinearLayout) rootView, vouncherUpdateBottomspace,
          vouncherUpdateTvNoteTitle, vouncherUpdateTvPickUpTime, vouncherUpdateTvTitle,
          vouncherUpdateTvVounchernumber);
    }
    // Runs only after a break; getResourceName maps the id to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
