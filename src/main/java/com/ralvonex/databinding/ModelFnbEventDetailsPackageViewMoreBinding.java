/*
 * Binds the single viewMoreTv text view of the model_fnb_event_details_package_view_more layout to
 * its ConstraintLayout root. Either inflate overload creates the layout and passes its root to
 * bind. bind needs only one lookup, so it uses a plain check instead of a labeled block.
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

import com.ralvonex.R;

public final class ModelFnbEventDetailsPackageViewMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView viewMoreTv;

  public ModelFnbEventDetailsPackageViewMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView viewMoreTv) {
    this.rootView = rootView;
    this.viewMoreTv = viewMoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsPackageViewMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsPackageViewMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached below rather than by the inflater; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.model_fnb_event_details_package_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbEventDetailsPackageViewMoreBinding bind(@NonNull View rootView) {
    int id = R.id.viewMoreTv;
    TextView viewMoreTv = ViewBindings.findChildViewById(rootView, id);
    // A missing view fails at once, with its resource name in the NullPointerException message.
    if (viewMoreTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a ConstraintLayout.
    return new ModelFnbEventDetailsPackageViewMoreBinding((ConstraintLayout) rootView,
        viewMoreTv);
  }
}
