/*
 * Binds a layout made of one TextView that is its own root; bind casts the root once and stores it
 * in both fields, so rootView and tvTitleInformation are the same object.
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

public final class ModelBookTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvTitleInformation;

  public ModelBookTitleBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitleInformation) {
    this.rootView = rootView;
    this.tvTitleInformation = tvTitleInformation;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBookTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBookTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the TextView itself, which bind requires;
    // attaching is done by addView only when asked.
    View root = inflater.inflate(R.layout.model_book_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBookTitleBinding bind(@NonNull View rootView) {
    // Guards the only input, since the casts below would let null through into both @NonNull
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvTitleInformation = (TextView) rootView;

    return new ModelBookTitleBinding((TextView) rootView, tvTitleInformation);
  }
}
