/*
 * Binds model_participant, a LinearLayout root with content_layout and participant_sort_tv below
 * it. bind looks up those two children and fills the linearLayout field with the root itself
 * rather than a looked-up child. As a result, rootView and linearLayout always refer to the same
 * object. inflate feeds its newly created tree into bind.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ModelParticipantBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView participantSortTv;

  public ModelParticipantBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout linearLayout,
      @NonNull TextView participantSortTv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.linearLayout = linearLayout;
    this.participantSortTv = participantSortTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so it is bound whether or not it is then added to
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.model_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelParticipantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content_layout is resolved first; if it is missing, participant_sort_tv is never looked
      // up.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // No lookup and no id update happen here, so a later failure still reports
      // participant_sort_tv. This cast throws ClassCastException if rootView is not a
      // LinearLayout.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.participant_sort_tv;
      TextView participantSortTv = ViewBindings.findChildViewById(rootView, id);
      if (participantSortTv == null) {
        break missingId;
      }

      return new ModelParticipantBinding((LinearLayout) rootView, contentLayout, linearLayout,
          participantSortTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
