/*
 * Binds the activity_addon layout, whose root is a FrameLayout, to three typed children: a
 * RecyclerView, a DravoroTitleView and a TextView. inflate builds the tree unattached and hands it
 * to bind, which looks each child up by id and throws, naming the first id it cannot find. The
 * root must really be a FrameLayout, since bind casts it.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;

public final class ActivityAddonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView addonRecyclerview;

  @NonNull
  public final DravoroTitleView addonTitle;

  @NonNull
  public final TextView addonTvSave;

  public ActivityAddonBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView addonRecyclerview, @NonNull DravoroTitleView addonTitle,
      @NonNull TextView addonTvSave) {
    this.rootView = rootView;
    this.addonRecyclerview = addonRecyclerview;
    this.addonTitle = addonTitle;
    this.addonTvSave = addonTvSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent adds the view through parent.addView after inflation, so it needs a
   * non-null parent; with false, the parent only supplies layout params.
   */
  @NonNull
  public static ActivityAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_addon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addon_recyclerview;
      RecyclerView addonRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (addonRecyclerview == null) {
        break missingId;
      }

      id = R.id.addon_title;
      DravoroTitleView addonTitle = ViewBindings.findChildViewById(rootView, id);
      if (addonTitle == null) {
        break missingId;
      }

      id = R.id.addon_tv_save;
      TextView addonTvSave = ViewBindings.findChildViewById(rootView, id);
      if (addonTvSave == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view.
      return new ActivityAddonBinding((FrameLayout) rootView, addonRecyclerview, addonTitle,
          addonTvSave);
    }
    // id still holds the id that failed, which here is one of addon_recyclerview, addon_title or
    // addon_tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
