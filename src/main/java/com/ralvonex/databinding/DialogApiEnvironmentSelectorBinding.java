/*
 * Binds dialog_api_environment_selector, a LinearLayout with a title TextView and a RecyclerView
 * of endpoints. inflate creates the views, and bind resolves dialogTitle and then
 * recyclerEndpoints using camel-case resource IDs. bind throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class DialogApiEnvironmentSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RecyclerView recyclerEndpoints;

  public DialogApiEnvironmentSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitle, @NonNull RecyclerView recyclerEndpoints) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.recyclerEndpoints = recyclerEndpoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApiEnvironmentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApiEnvironmentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false keeps the returned root as the dialog's
    // LinearLayout. When the flag is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.dialog_api_environment_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApiEnvironmentSelectorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // For example, if the title exists but the recycler does not, id is R.id.recyclerEndpoints
      // at the break and the message ends in id/recyclerEndpoints.
      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.recyclerEndpoints;
      RecyclerView recyclerEndpoints = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEndpoints == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogApiEnvironmentSelectorBinding((LinearLayout) rootView, dialogTitle,
          recyclerEndpoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
