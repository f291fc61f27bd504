/*
 * Wraps the model_ticket_activity_name layout: a LinearLayout root with two TextViews, one for the
 * activity title and one for the package title. Both inflate overloads end in bind, which resolves
 * the two children in order and throws a NullPointerException with the resource name of the first
 * missing one.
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

public final class ModelTicketActivityNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView activityTitleTv;

  @NonNull
  public final TextView packageTitleTv;

  public ModelTicketActivityNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityTitleTv, @NonNull TextView packageTitleTv) {
    this.rootView = rootView;
    this.activityTitleTv = activityTitleTv;
    this.packageTitleTv = packageTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelTicketActivityNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no parent-derived layout params and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelTicketActivityNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_ticket_activity_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelTicketActivityNameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so at a break id holds the view that came back
    // null.
    missingId: {
      id = R.id.activity_title_tv;
      TextView activityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleTv == null) {
        break missingId;
      }

      id = R.id.package_title_tv;
      TextView packageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (packageTitleTv == null) {
        break missingId;
      }

      return new ModelTicketActivityNameBinding((LinearLayout) rootView, activityTitleTv,
          packageTitleTv);
    }
    // getResourceName maps the int id back to its declared name, making the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
