/*
 * Wraps a layout made of one TextView. inflate creates it, and bind checks it is non-null and
 * casts it, so the holder refers to that view as both rootView and smallSubtitleTv.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;

public final class ModelHotelEventDetailsSubtitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView smallSubtitleTv;

  public ModelHotelEventDetailsSubtitleBinding(@NonNull TextView rootView,
      @NonNull TextView smallSubtitleTv) {
    this.rootView = rootView;
    this.smallSubtitleTv = smallSubtitleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHotelEventDetailsSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHotelEventDetailsSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params only, since attach is false here. addView attaches the
    // root when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.model_hotel_event_details_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHotelEventDetailsSubtitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView makes this cast throw ClassCastException.
    TextView smallSubtitleTv = (TextView) rootView;

    return new ModelHotelEventDetailsSubtitleBinding((TextView) rootView, smallSubtitleTv);
  }
}
