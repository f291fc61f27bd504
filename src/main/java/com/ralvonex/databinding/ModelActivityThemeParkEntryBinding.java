/*
 * Binds the theme park entry section: a LinearLayout root with a content container, a title text,
 * an EpoxyRecyclerView for the parks and a guide text. inflate builds
 * model_activity_theme_park_entry and passes the root to bind, which looks up contentLl,
 * reviewsTitleKtv, rv_theme_park and tv_guide in that order. The first id it does not find ends
 * binding with a NullPointerException that names it; otherwise every field is set.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralvonex.R;

public final class ModelActivityThemeParkEntryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * Typed as the platform TextView, so the view with id reviewsTitleKtv only needs to be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView reviewsTitleKtv;

  @NonNull
  public final EpoxyRecyclerView rvThemePark;

  @NonNull
  public final TextView tvGuide;

  public ModelActivityThemeParkEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull TextView reviewsTitleKtv,
      @NonNull EpoxyRecyclerView rvThemePark, @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.reviewsTitleKtv = reviewsTitleKtv;
    this.rvThemePark = rvThemePark;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelActivityThemeParkEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelActivityThemeParkEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. Attaching is a
    // separate step, and asking for it with a null parent throws at addView.
    View root = inflater.inflate(R.layout.model_activity_theme_park_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelActivityThemeParkEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.contentLl;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.reviewsTitleKtv;
      TextView reviewsTitleKtv = ViewBindings.findChildViewById(rootView, id);
      if (reviewsTitleKtv == null) {
        break missingId;
      }

      id = R.id.rv_theme_park;
      EpoxyRecyclerView rvThemePark = ViewBindings.findChildViewById(rootView, id);
      if (rvThemePark == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      return new ModelActivityThemeParkEntryBinding((LinearLayout) rootView, contentLl,
          reviewsTitleKtv, rvThemePark, tvGuide);
    }
    // Reached only through a break, with id holding the failed lookup; a missing tv_guide gives a
    // message ending in id/tv_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
