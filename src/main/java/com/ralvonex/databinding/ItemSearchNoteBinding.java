/*
 * Binds the item_search_note layout, a LinearLayout root holding two groups of container, icon and
 * text views, to seven typed fields. inflate builds the view tree and passes its root to bind.
 * bind looks up each child id in a fixed order and constructs the binding only once all seven are
 * present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;

public final class ItemSearchNoteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KImageView ivNoteActivityIcon;

  @NonNull
  public final KImageView ivNoteCityIcon;

  @NonNull
  public final LinearLayout noteLlActivity;

  @NonNull
  public final LinearLayout noteLlCity;

  @NonNull
  public final KTextView noteTvActivityCity;

  @NonNull
  public final KTextView noteTvActivityName;

  @NonNull
  public final KTextView noteTvCityName;

  /**
   * Does no checking of its own. It is bind that guarantees each argument is the view found under
   * the matching id.
   */
  public ItemSearchNoteBinding(@NonNull LinearLayout rootView,
      @NonNull KImageView ivNoteActivityIcon, @NonNull KImageView ivNoteCityIcon,
      @NonNull LinearLayout noteLlActivity, @NonNull LinearLayout noteLlCity,
      @NonNull KTextView noteTvActivityCity, @NonNull KTextView noteTvActivityName,
      @NonNull KTextView noteTvCityName) {
    this.rootView = rootView;
    this.ivNoteActivityIcon = ivNoteActivityIcon;
    this.ivNoteCityIcon = ivNoteCityIcon;
    this.noteLlActivity = noteLlActivity;
    this.noteLlCity = noteLlCity;
    this.noteTvActivityCity = noteTvActivityCity;
    this.noteTvActivityName = noteTvActivityName;
    this.noteTvCityName = noteTvCityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes from the XML are not turned into layout
    // params; whoever adds the root later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. Attaching is done separately so that the
    // returned view is the new root, not the parent.
    View root = inflater.inflate(R.layout.item_search_note, parent, false);
    // Needs a non-null parent when true, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchNoteBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookup order matters only for the error: if both icons are missing, the message names
      // iv_note_activity_icon because it is checked first.
      id = R.id.iv_note_activity_icon;
      // findChildViewById is generic, so a view found under this id that is not a KImageView
      // throws ClassCastException at this assignment rather than reaching the null check.
      KImageView ivNoteActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteActivityIcon == null) {
        break missingId;
      }

      id = R.id.iv_note_city_icon;
      KImageView ivNoteCityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteCityIcon == null) {
        break missingId;
      }

      id = R.id.note_ll_activity;
      LinearLayout noteLlActivity = ViewBindings.findChildViewById(rootView, id);
      if (noteLlActivity == null) {
        break missingId;
      }

      id = R.id.note_ll_city;
      LinearLayout noteLlCity = ViewBindings.findChildViewById(rootView, id);
      if (noteLlCity == null) {
        break missingId;
      }

      id = R.id.note_tv_activity_city;
      KTextView noteTvActivityCity = ViewBindings.findChildViewById(rootView, id);
      if (noteTvActivityCity == null) {
        break missingId;
      }

      id = R.id.note_tv_activity_name;
      KTextView noteTvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (noteTvActivityName == null) {
        break missingId;
      }

      id = R.id.note_tv_city_name;
      KTextView noteTvCityName = ViewBindings.findChildViewById(rootView, id);
      if (noteTvCityName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even though all seven children were
      // found.
      return new ItemSearchNoteBinding((LinearLayout) rootView, ivNoteActivityIcon, ivNoteCityIcon,
          noteLlActivity, noteLlCity, noteTvActivityCity, noteTvActivityName, noteTvCityName);
    }
    // id still holds the id of the lookup that broke out, so the message names exactly one view,
    // the earliest missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
