/*
 * Holds typed references to the children of the model_vouncher_order_confirm layout under a
 * LinearLayout root. Both inflate overloads end in bind. Bind resolves each child by id, one after
 * another, keeping the current id so that a failed lookup can be reported. If every lookup
 * succeeds, it passes the views and the cast root to the constructor. A missing child yields a
 * NullPointerException whose message carries the id's resource name, and no partial binding is
 * returned.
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

public final class ModelVouncherOrderConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View vouncherOrderConfirmDivider;

  @NonNull
  public final KTextView vouncherOrderConfirmTvTitleNoteTitle;

  @NonNull
  public final KTextView vouncherOrderConfirmTvTitlePicktimeContent;

  @NonNull
  public final KTextView vouncherOrderConfirmTvTitlePicktimeTitle;

  /**
   * The argument order must match bind's final call; the three KTextView parameters share a type,
   * so swapping them would still compile but would wire the wrong views to the fields.
   */
  public ModelVouncherOrderConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull View vouncherOrderConfirmDivider,
      @NonNull KTextView vouncherOrderConfirmTvTitleNoteTitle,
      @NonNull KTextView vouncherOrderConfirmTvTitlePicktimeContent,
      @NonNull KTextView vouncherOrderConfirmTvTitlePicktimeTitle) {
    this.rootView = rootView;
    this.vouncherOrderConfirmDivider = vouncherOrderConfirmDivider;
    this.vouncherOrderConfirmTvTitleNoteTitle = vouncherOrderConfirmTvTitleNoteTitle;
    this.vouncherOrderConfirmTvTitlePicktimeContent = vouncherOrderConfirmTvTitlePicktimeContent;
    this.vouncherOrderConfirmTvTitlePicktimeTitle = vouncherOrderConfirmTvTitlePicktimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVouncherOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent; the result's root is detached, and the caller must add it to a
    // view tree for it to show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVouncherOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; when attachToParent is true, parent
    // must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.model_vouncher_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVouncherOrderConfirmBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the reporting code, so reaching the return means
    // all four children were found.
    missingId: {
      id = R.id.vouncher_order_confirm_divider;
      View vouncherOrderConfirmDivider = ViewBindings.findChildViewById(rootView, id);
      if (vouncherOrderConfirmDivider == null) {
        break missingId;
      }

      id = R.id.vouncher_order_confirm_tv_title_note_title;
      // A view with this id that is not a KTextView fails with ClassCastException at this
      // assignment instead of reaching the missing-view report.
      KTextView vouncherOrderConfirmTvTitleNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (vouncherOrderConfirmTvTitleNoteTitle == null) {
        break missingId;
      }

      id = R.id.vouncher_order_confirm_tv_title_picktime_content;
      KTextView vouncherOrderConfirmTvTitlePicktimeContent =
          ViewBindings.findChildViewById(rootView, id);
      if (vouncherOrderConfirmTvTitlePicktimeContent == null) {
        break missingId;
      }

      id = R.id.vouncher_order_confirm_tv_title_picktime_title;
      KTextView vouncherOrderConfirmTvTitlePicktimeTitle =
          ViewBindings.findChildViewById(rootView, id);
      if (vouncherOrderConfirmTvTitlePicktimeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any binding
      // exists.
      return new ModelVouncherOrderConfirmBinding((LinearLayout) rootView,
          vouncherOrderConfirmDivider, vouncherOrderConfirmTvTitleNoteTitle,
          vouncherOrderConfirmTvTitlePicktimeContent, vouncherOrderConfirmTvTitlePicktimeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
