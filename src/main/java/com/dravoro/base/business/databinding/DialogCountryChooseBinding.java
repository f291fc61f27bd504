/*
 * Holds typed references to the three views of the dialog_country_choose layout: a filter field, a
 * list and an empty-state text. inflate builds the view tree, optionally adds it to a parent and
 * passes its root to bind. bind resolves each view by id and throws on the first one that is
 * absent, so a binding is never created with a missing view.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;

public final class DialogCountryChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogEtvCountryFilter;

  @NonNull
  public final ListView dialogLvCountry;

  @NonNull
  public final TextView dialogTvCountryEmpty;

  private DialogCountryChooseBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogEtvCountryFilter, @NonNull ListView dialogLvCountry,
      @NonNull TextView dialogTvCountryEmpty) {
    this.rootView = rootView;
    this.dialogEtvCountryFilter = dialogEtvCountryFilter;
    this.dialogLvCountry = dialogLvCountry;
    this.dialogTvCountryEmpty = dialogTvCountryEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_country_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryChooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookup order (filter, then list, then empty text) decides which id the exception names
    // when several views are missing.
    missingId: {
      id = R.id.dialog_etv_country_filter;
      EditText dialogEtvCountryFilter = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtvCountryFilter == null) {
        break missingId;
      }

      id = R.id.dialog_lv_country;
      ListView dialogLvCountry = ViewBindings.findChildViewById(rootView, id);
      if (dialogLvCountry == null) {
        break missingId;
      }

      id = R.id.dialog_tv_country_empty;
      TextView dialogTvCountryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvCountryEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogCountryChooseBinding((LinearLayout) rootView, dialogEtvCountryFilter,
          dialogLvCountry, dialogTvCountryEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
