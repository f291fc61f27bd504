/*
 * Binds the offline header layout: a LinearLayout root that holds an AutofitTextView action, an
 * image and a description text. inflate builds model_activity_offline_header and passes the root
 * to bind. bind looks up the three children in order (find_things_click, no_recommend_image,
 * offline_desc_tv) and throws, naming the first one that is absent. Otherwise it returns a binding
 * that holds all four views.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

import me.grantland.widget.AutofitTextView;

public final class ModelActivityOfflineHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutofitTextView findThingsClick;

  @NonNull
  public final ImageView noRecommendImage;

  @NonNull
  public final TextView offlineDescTv;

  public ModelActivityOfflineHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AutofitTextView findThingsClick, @NonNull ImageView noRecommendImage,
      @NonNull TextView offlineDescTv) {
    this.rootView = rootView;
    this.findThingsClick = findThingsClick;
    this.noRecommendImage = noRecommendImage;
    this.offlineDescTv = offlineDescTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelActivityOfflineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelActivityOfflineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated root itself is returned, and parent only lends layout
    // params. The root is attached below only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.model_activity_offline_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelActivityOfflineHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.find_things_click;
      // The assignment casts the result to AutofitTextView, so a view with this id of another
      // class throws ClassCastException instead of breaking out.
      AutofitTextView findThingsClick = ViewBindings.findChildViewById(rootView, id);
      if (findThingsClick == null) {
        break missingId;
      }

      id = R.id.no_recommend_image;
      ImageView noRecommendImage = ViewBindings.findChildViewById(rootView, id);
      if (noRecommendImage == null) {
        break missingId;
      }

      id = R.id.offline_desc_tv;
      TextView offlineDescTv = ViewBindings.findChildViewById(rootView, id);
      if (offlineDescTv == null) {
        break missingId;
      }

      return new ModelActivityOfflineHeaderBinding((LinearLayout) rootView, findThingsClick,
          noRecommendImage, offlineDescTv);
    }
    // id holds whichever lookup failed; a missing offline_desc_tv gives a message ending in
    // id/offline_desc_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
