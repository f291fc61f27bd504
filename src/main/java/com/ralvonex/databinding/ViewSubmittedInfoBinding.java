/*
 * Gives typed access to the root LinearLayout and two TextViews of the view_submitted_info layout.
 * Both inflate overloads build the root and pass it to bind. bind finds each child by id and
 * either returns a complete binding or throws, naming the first child it could not find.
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

public final class ViewSubmittedInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView submittedPhoneTv;

  @NonNull
  public final TextView updatePhoneClick;

  public ViewSubmittedInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView submittedPhoneTv, @NonNull TextView updatePhoneClick) {
    this.rootView = rootView;
    this.submittedPhoneTv = submittedPhoneTv;
    this.updatePhoneClick = updatePhoneClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmittedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubmittedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because the view is attached by the addView
    // below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_submitted_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubmittedInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id holding the first missing view, which
    // the code after the block reports.
    missingId: {
      id = R.id.submitted_phone_tv;
      TextView submittedPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (submittedPhoneTv == null) {
        break missingId;
      }

      id = R.id.update_phone_click;
      TextView updatePhoneClick = ViewBindings.findChildViewById(rootView, id);
      if (updatePhoneClick == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ViewSubmittedInfoBinding((LinearLayout) rootView, submittedPhoneTv,
          updatePhoneClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
