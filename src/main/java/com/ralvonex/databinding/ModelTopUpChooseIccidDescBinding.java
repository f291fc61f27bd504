/*
 * Binds the model_top_up_choose_iccid_desc layout, a LinearLayout whose single required child is a
 * text view. The binding is reached either by inflating the layout or by binding an existing root.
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

public final class ModelTopUpChooseIccidDescBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bookYsimClickTv;

  public ModelTopUpChooseIccidDescBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookYsimClickTv) {
    this.rootView = rootView;
    this.bookYsimClickTv = bookYsimClickTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelTopUpChooseIccidDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attaching, so the returned
    // binding's root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelTopUpChooseIccidDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_top_up_choose_iccid_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelTopUpChooseIccidDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With just one required view, the block either returns a binding or breaks with id still
      // set to book_ysim_click_tv, which the exception then names.
      id = R.id.book_ysim_click_tv;
      TextView bookYsimClickTv = ViewBindings.findChildViewById(rootView, id);
      if (bookYsimClickTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ModelTopUpChooseIccidDescBinding((LinearLayout) rootView, bookYsimClickTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
