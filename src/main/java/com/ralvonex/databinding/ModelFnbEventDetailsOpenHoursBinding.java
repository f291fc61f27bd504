/*
 * Binds the open-hours layout to typed fields. inflate builds the tree and calls bind, which takes
 * the root itself as fnbEventDetailsCl and looks up four child views by id. The constructor stores
 * them, and getRoot returns the root. Both rootView and fnbEventDetailsCl therefore point at the
 * same ConstraintLayout, and changes made through either field affect the same view.
 */
package com.ralvonex.databinding;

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

import com.ralvonex.R;

public final class ModelFnbEventDetailsOpenHoursBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout fnbEventDetailsCl;

  /**
   * The id is the snake_case fnb_event_details_open_hours_spec_tv, while the field name is
   * camelCase.
   */
  @NonNull
  public final TextView fnbEventDetailsOpenHoursSpecTv;

  @NonNull
  public final ImageView fnbEventDetailsOpenHoursStatusIcon;

  @NonNull
  public final TextView fnbEventDetailsOpenHoursStatusTv;

  @NonNull
  public final ImageView fnbEventDetailsOpenHoursViewMoreIv;

  public ModelFnbEventDetailsOpenHoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fnbEventDetailsCl,
      @NonNull TextView fnbEventDetailsOpenHoursSpecTv,
      @NonNull ImageView fnbEventDetailsOpenHoursStatusIcon,
      @NonNull TextView fnbEventDetailsOpenHoursStatusTv,
      @NonNull ImageView fnbEventDetailsOpenHoursViewMoreIv) {
    this.rootView = rootView;
    this.fnbEventDetailsCl = fnbEventDetailsCl;
    this.fnbEventDetailsOpenHoursSpecTv = fnbEventDetailsOpenHoursSpecTv;
    this.fnbEventDetailsOpenHoursStatusIcon = fnbEventDetailsOpenHoursStatusIcon;
    this.fnbEventDetailsOpenHoursStatusTv = fnbEventDetailsOpenHoursStatusTv;
    this.fnbEventDetailsOpenHoursViewMoreIv = fnbEventDetailsOpenHoursViewMoreIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsOpenHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsOpenHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root and not parent.
    View root = inflater.inflate(R.layout.model_fnb_event_details_open_hours, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast for fnbEventDetailsCl runs before any lookup. A root that is not a ConstraintLayout
   * therefore fails with ClassCastException even when a child is also missing.
   */
  @NonNull
  public static ModelFnbEventDetailsOpenHoursBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This view is not found by id: it is rootView itself, so no missing-view check is needed
      // for it.
      ConstraintLayout fnbEventDetailsCl = (ConstraintLayout) rootView;

      // The four lookups run in the order spec, status icon, status text, view more, and the first
      // missing one is reported. For example, with both status views absent, the message names
      // fnb_event_details_open_hours_status_icon.
      id = R.id.fnb_event_details_open_hours_spec_tv;
      TextView fnbEventDetailsOpenHoursSpecTv = ViewBindings.findChildViewById(rootView, id);
      if (fnbEventDetailsOpenHoursSpecTv == null) {
        break missingId;
      }

      id = R.id.fnb_event_details_open_hours_status_icon;
      ImageView fnbEventDetailsOpenHoursStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (fnbEventDetailsOpenHoursStatusIcon == null) {
        break missingId;
      }

      id = R.id.fnb_event_details_open_hours_status_tv;
      TextView fnbEventDetailsOpenHoursStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (fnbEventDetailsOpenHoursStatusTv == null) {
        break missingId;
      }

      id = R.id.fnb_event_details_open_hours_view_more_iv;
      ImageView fnbEventDetailsOpenHoursViewMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (fnbEventDetailsOpenHoursViewMoreIv == null) {
        break missingId;
      }

      // rootView is cast a second time here, and it is the same object as fnbEventDetailsCl.
      return new ModelFnbEventDetailsOpenHoursBinding((ConstraintLayout) rootView,
          fnbEventDetailsCl, fnbEventDetailsOpenHoursSpecTv, fnbEventDetailsOpenHoursStatusIcon,
          fnbEventDetailsOpenHoursStatusTv, fnbEventDetailsOpenHoursViewMoreIv);
    }
    // Only reached by a break, with id holding the lookup that returned null; its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
