/*
 * Binds the activity_fnb_select_package_layout layout, whose root is a LinearLayout, to an
 * EpoxyRecyclerView, an FnbLoadIndicatorView and a plain View. Callers get a binding from inflate,
 * or from bind for a root they already hold. bind looks up the three ids in order and throws a
 * NullPointerException naming the first one that is missing.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralvonex.R;
import com.ralvonex.modules.fnb_module.widget.FnbLoadIndicatorView;

public final class ActivityFnbSelectPackageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final FnbLoadIndicatorView indicatorView;

  /**
   * Held only as a View, so the top_line id may sit on a view of any class; note that the layout
   * id is top_line while the field is topLine.
   */
  @NonNull
  public final View topLine;

  public ActivityFnbSelectPackageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull FnbLoadIndicatorView indicatorView,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.indicatorView = indicatorView;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFnbSelectPackageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the layout's root element are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFnbSelectPackageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fnb_select_package_layout, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFnbSelectPackageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Falling out of this block by break means one of epoxyRecyclerView, indicatorView or top_line
    // was not found, checked in that order.
    missingId: {
      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      FnbLoadIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all three lookups
      // have succeeded.
      return new ActivityFnbSelectPackageLayoutBinding((LinearLayout) rootView, epoxyRecyclerView,
          indicatorView, topLine);
    }
    // id holds the id whose lookup returned null, turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
