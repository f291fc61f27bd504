/*
 * Wraps the footer layout, a FrameLayout root holding one AutofitTextView, and exposes both as
 * final fields. Both inflate overloads inflate without attaching, add the root to the parent only
 * when asked, and then pass it to bind. bind looks up the button by id and throws at once if it is
 * absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

import me.grantland.widget.AutofitTextView;

public final class ModelOfflineRecommendFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AutofitTextView btnFindTtd;

  public ModelOfflineRecommendFooterBinding(@NonNull FrameLayout rootView,
      @NonNull AutofitTextView btnFindTtd) {
    this.rootView = rootView;
    this.btnFindTtd = btnFindTtd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelOfflineRecommendFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelOfflineRecommendFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the root; attaching is done
    // explicitly below instead.
    View root = inflater.inflate(R.layout.model_offline_recommend_footer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelOfflineRecommendFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_find_ttd;
      AutofitTextView btnFindTtd = ViewBindings.findChildViewById(rootView, id);
      if (btnFindTtd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a FrameLayout.
      return new ModelOfflineRecommendFooterBinding((FrameLayout) rootView, btnFindTtd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
