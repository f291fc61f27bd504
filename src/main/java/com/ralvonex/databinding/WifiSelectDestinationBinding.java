/*
 * Binds the views of the wifi_select_destination layout, whose root must be a RelativeLayout, to
 * typed final fields. Both inflate overloads create the layout and pass its root to bind. bind
 * looks up eight child views by ID in order and throws on the first one that is absent, before it
 * builds the binding.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.ContainsEmojiEditText;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.view.LoadResultStatusView;

public final class WifiSelectDestinationBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root it receives to that class.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final CardView flBottom;

  @NonNull
  public final ImageView inputClearIv;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final DravoroTitleView ktvTitle;

  @NonNull
  public final View lineView;

  @NonNull
  public final LoadResultStatusView loadResultView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ContainsEmojiEditText searchInputEt;

  public WifiSelectDestinationBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView flBottom, @NonNull ImageView inputClearIv, @NonNull LinearLayout inputLl,
      @NonNull DravoroTitleView ktvTitle, @NonNull View lineView,
      @NonNull LoadResultStatusView loadResultView, @NonNull RecyclerView recyclerView,
      @NonNull ContainsEmojiEditText searchInputEt) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.inputClearIv = inputClearIv;
    this.inputLl = inputLl;
    this.ktvTitle = ktvTitle;
    this.lineView = lineView;
    this.loadResultView = loadResultView;
    this.recyclerView = recyclerView;
    this.searchInputEt = searchInputEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a root that is not attached to any parent; the caller must add getRoot to a view
   * hierarchy itself.
   */
  @NonNull
  public static WifiSelectDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiSelectDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply the root's layout params
    // without attaching it, so the inflater returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.wifi_select_destination, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiSelectDestinationBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the failing lookup's ID, which the message below uses.
    missingId: {
      id = R.id.fl_bottom;
      CardView flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.inputClearIv;
      ImageView inputClearIv = ViewBindings.findChildViewById(rootView, id);
      if (inputClearIv == null) {
        break missingId;
      }

      id = R.id.inputLl;
      LinearLayout inputLl = ViewBindings.findChildViewById(rootView, id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.ktv_title;
      DravoroTitleView ktvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvTitle == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.load_result_view;
      LoadResultStatusView loadResultView = ViewBindings.findChildViewById(rootView, id);
      if (loadResultView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchInputEt;
      ContainsEmojiEditText searchInputEt = ViewBindings.findChildViewById(rootView, id);
      if (searchInputEt == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root of another class passes the
      // lookups and then fails with ClassCastException instead of the missing-view exception.
      return new WifiSelectDestinationBinding((RelativeLayout) rootView, flBottom, inputClearIv,
          inputLl, ktvTitle, lineView, loadResultView, recyclerView, searchInputEt);
    }
    // Example: if fl_bottom is absent, the first lookup breaks with id equal to R.id.fl_bottom and
    // the message names that resource; no later IDs are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
