/*
 * Holds typed references to the views of the activity_string_db_test layout: a ConstraintLayout
 * root, three EditText inputs, a TextView and a Button. An instance comes from inflate, which
 * inflates the layout and passes the new root to bind, or from bind on a root that is already
 * inflated. bind looks each child up by id and either builds the object or throws, so a returned
 * instance never holds a null view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class ActivityStringDbTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText categoryEt;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final EditText keyEt;

  @NonNull
  public final EditText localeEt;

  @NonNull
  public final Button searchBtn;

  /**
   * Stores the views exactly as given and checks nothing, so only instances built through bind are
   * known to hold views that exist.
   */
  public ActivityStringDbTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText categoryEt, @NonNull TextView contentTv, @NonNull EditText keyEt,
      @NonNull EditText localeEt, @NonNull Button searchBtn) {
    this.rootView = rootView;
    this.categoryEt = categoryEt;
    this.contentTv = contentTv;
    this.keyEt = keyEt;
    this.localeEt = localeEt;
    this.searchBtn = searchBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStringDbTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStringDbTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, because the parent still
    // supplies layout params and inflating with true would return the parent instead of the new
    // root that bind needs. Attaching is done by hand below, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_string_db_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStringDbTestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.categoryEt;
      // ViewBindings.findChildViewById searches below rootView for the id and returns null when
      // nothing matches.
      EditText categoryEt = ViewBindings.findChildViewById(rootView, id);
      if (categoryEt == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.keyEt;
      EditText keyEt = ViewBindings.findChildViewById(rootView, id);
      if (keyEt == null) {
        break missingId;
      }

      id = R.id.localeEt;
      EditText localeEt = ViewBindings.findChildViewById(rootView, id);
      if (localeEt == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityStringDbTestBinding((ConstraintLayout) rootView, categoryEt, contentTv,
          keyEt, localeEt, searchBtn);
    }
    // Reached only through a break, so id holds the lookup that failed; if keyEt is absent,
    // categoryEt and contentTv are found first and the message names the keyEt resource, ending in
    // id/keyEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
