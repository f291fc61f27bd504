/*
 * Binds the model_fnb_event_details_back_menu layout, whose LinearLayout root also serves as the
 * menu container field, plus one required TextView child. Callers either inflate through the
 * overloads, which finish in bind, or bind a root they already hold.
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

public final class ModelFnbEventDetailsBackMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This refers to the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout modelFnbEventDetailsBackMenuLl;

  @NonNull
  public final TextView modelFnbEventDetailsBackMenuTv;

  public ModelFnbEventDetailsBackMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout modelFnbEventDetailsBackMenuLl,
      @NonNull TextView modelFnbEventDetailsBackMenuTv) {
    this.rootView = rootView;
    this.modelFnbEventDetailsBackMenuLl = modelFnbEventDetailsBackMenuLl;
    this.modelFnbEventDetailsBackMenuTv = modelFnbEventDetailsBackMenuTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFnbEventDetailsBackMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFnbEventDetailsBackMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so attachToParent true with a null parent makes the addView
    // below throw a NullPointerException.
    View root = inflater.inflate(R.layout.model_fnb_event_details_back_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFnbEventDetailsBackMenuBinding bind(@NonNull View rootView) {
    // The root doubles as the menu layout; the text child is required and reported by its resource name if missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of reporting a missing view.
      LinearLayout modelFnbEventDetailsBackMenuLl = (LinearLayout) rootView;

      id = R.id.model_fnb_event_details_back_menu_tv;
      TextView modelFnbEventDetailsBackMenuTv = ViewBindings.findChildViewById(rootView, id);
      if (modelFnbEventDetailsBackMenuTv == null) {
        break missingId;
      }

      return new ModelFnbEventDetailsBackMenuBinding((LinearLayout) rootView,
          modelFnbEventDetailsBackMenuLl, modelFnbEventDetailsBackMenuTv);
    }
    // Only the text view can be missing, so id here always equals
    // R.id.model_fnb_event_details_back_menu_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
