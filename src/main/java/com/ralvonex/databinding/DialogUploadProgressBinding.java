/*
 * Gives typed access to the views of R.layout.dialog_upload_progress: a ProgressWheel and two
 * TextViews under a LinearLayout root. The inflate overloads build the tree and pass the root to
 * bind. bind finds the three children by id, in the order the constructor takes them, and returns
 * a binding that holds final references. There is no other state, so a binding is tied to the one
 * tree it was built from.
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
import com.ralvonex.view.ProgressWheel;

public final class DialogUploadProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as ProgressWheel, so the view under dialog_review_progress must be that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final ProgressWheel dialogReviewProgress;

  @NonNull
  public final TextView dialogReviewTvProcessing;

  @NonNull
  public final TextView dialogReviewTvUploading;

  /**
   * Stores the references without checks; building a binding directly skips the lookups that bind
   * performs.
   */
  public DialogUploadProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWheel dialogReviewProgress,
      @NonNull TextView dialogReviewTvProcessing, @NonNull TextView dialogReviewTvUploading) {
    this.rootView = rootView;
    this.dialogReviewProgress = dialogReviewProgress;
    this.dialogReviewTvProcessing = dialogReviewTvProcessing;
    this.dialogReviewTvUploading = dialogReviewTvUploading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upload_progress, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so if it and a text view are both missing, the message names
      // dialog_review_progress.
      id = R.id.dialog_review_progress;
      ProgressWheel dialogReviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogReviewProgress == null) {
        break missingId;
      }

      id = R.id.dialog_review_tv_processing;
      TextView dialogReviewTvProcessing = ViewBindings.findChildViewById(rootView, id);
      if (dialogReviewTvProcessing == null) {
        break missingId;
      }

      id = R.id.dialog_review_tv_uploading;
      TextView dialogReviewTvUploading = ViewBindings.findChildViewById(rootView, id);
      if (dialogReviewTvUploading == null) {
        break missingId;
      }

      return new DialogUploadProgressBinding((LinearLayout) rootView, dialogReviewProgress,
          dialogReviewTvProcessing, dialogReviewTvUploading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
