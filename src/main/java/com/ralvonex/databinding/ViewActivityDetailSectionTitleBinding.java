/*
 * Binds a section header layout with a ConstraintLayout root holding a KImageView icon and a
 * TextView title. inflate builds R.layout.view_activity_detail_section_title and passes the root
 * to bind. bind finds section_icon and then section_title by ID, then casts the root to
 * ConstraintLayout. A missing ID throws NullPointerException naming it, and a root of another type
 * throws ClassCastException.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ViewActivityDetailSectionTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KImageView sectionIcon;

  @NonNull
  public final TextView sectionTitle;

  public ViewActivityDetailSectionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull KImageView sectionIcon, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionIcon = sectionIcon;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityDetailSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityDetailSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation and is attached afterwards by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_activity_detail_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityDetailSectionTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.section_icon;
      KImageView sectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionIcon == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new ViewActivityDetailSectionTitleBinding((ConstraintLayout) rootView, sectionIcon,
          sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
