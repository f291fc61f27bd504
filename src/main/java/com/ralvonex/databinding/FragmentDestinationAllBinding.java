/*
 * Binds the fragment_destination_all layout to eleven typed fields: the root `LinearLayout` and
 * ten child views. `inflate` creates the view tree from the layout resource and always finishes by
 * calling `bind` on the new root. `bind` resolves the ten children by id in a fixed order and
 * throws on the first id it cannot find, so a binding object exists only when every child was
 * found. The constructor then stores the views as final fields that never change afterwards.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.ContainsEmojiEditText;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public final class FragmentDestinationAllBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView allDestinationCardviewSearch;

  @NonNull
  public final CardView allDestinationCvSearchResult;

  @NonNull
  public final ContainsEmojiEditText allDestinationEtvSearchInput;

  @NonNull
  public final FrameLayout allDestinationFlAll;

  @NonNull
  public final ImageView allDestinationImvSearchClear;

  @NonNull
  public final LoadIndicatorView allDestinationLoadindicatorview;

  @NonNull
  public final ProgressBar allDestinationPbSearch;

  @NonNull
  public final RecyclerView allDestinationRevycleview;

  @NonNull
  public final RecyclerView allDestinationRvSearchResult;

  @NonNull
  public final KTextView allDestinationTvSearchEmpty;

  public FragmentDestinationAllBinding(@NonNull LinearLayout rootView,
      @NonNull CardView allDestinationCardviewSearch,
      @NonNull CardView allDestinationCvSearchResult,
      @NonNull ContainsEmojiEditText allDestinationEtvSearchInput,
      @NonNull FrameLayout allDestinationFlAll, @NonNull ImageView allDestinationImvSearchClear,
      @NonNull LoadIndicatorView allDestinationLoadindicatorview,
      @NonNull ProgressBar allDestinationPbSearch,
      @NonNull RecyclerView allDestinationRevycleview,
      @NonNull RecyclerView allDestinationRvSearchResult,
      @NonNull KTextView allDestinationTvSearchEmpty) {
    this.rootView = rootView;
    this.allDestinationCardviewSearch = allDestinationCardviewSearch;
    this.allDestinationCvSearchResult = allDestinationCvSearchResult;
    this.allDestinationEtvSearchInput = allDestinationEtvSearchInput;
    this.allDestinationFlAll = allDestinationFlAll;
    this.allDestinationImvSearchClear = allDestinationImvSearchClear;
    this.allDestinationLoadindicatorview = allDestinationLoadindicatorview;
    this.allDestinationPbSearch = allDestinationPbSearch;
    this.allDestinationRevycleview = allDestinationRevycleview;
    this.allDestinationRvSearchResult = allDestinationRvSearchResult;
    this.allDestinationTvSearchEmpty = allDestinationTvSearchEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This overrides `ViewBinding.getRoot` with the narrower `LinearLayout` return type, so
    // callers get the root without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentDestinationAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached. Any layout params written on the root
    // element then have no parent to be generated from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDestinationAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time, so the inflater returns the layout's own root and
    // not `parent`. That root is what `bind` has to search.
    View root = inflater.inflate(R.layout.fragment_destination_all, parent, false);
    // `parent` must not be null when `attachToParent` is true, because `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDestinationAllBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in order inside this labeled block, and the first null result breaks out
    // with `id` still set. For example, if all_destination_fl_all is absent, the fourth check
    // exits, the six later lookups are skipped, and the message names that id.
    missingId: {
      id = R.id.all_destination_cardview_search;
      // `findChildViewById` is generic. A view that has this id but belongs to another class
      // throws `ClassCastException` at this assignment instead of yielding null.
      CardView allDestinationCardviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (allDestinationCardviewSearch == null) {
        break missingId;
      }

      id = R.id.all_destination_cv_search_result;
      CardView allDestinationCvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (allDestinationCvSearchResult == null) {
        break missingId;
      }

      id = R.id.all_destination_etv_search_input;
      ContainsEmojiEditText allDestinationEtvSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (allDestinationEtvSearchInput == null) {
        break missingId;
      }

      id = R.id.all_destination_fl_all;
      FrameLayout allDestinationFlAll = ViewBindings.findChildViewById(rootView, id);
      if (allDestinationFlAll == null) {
        break missingId;
      }

      id = R.id.all_destination_imv_search_clear;
      ImageView allDestinationImvSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (allDestinationImvSearchClear == null) {
        break missingId;
      }

      id = R.id.all_destination_loadindicatorview;
      LoadIndicatorView allDestinationLoadindicatorview = ViewBindings.findChildViewById(rootView, id);
      if (allDestinationLoadindicatorview == null) {
        break missingId;
      }

      id = R.id.all_destination_pb_search;
      ProgressBar allDestinationPbSearch = ViewBindings.findChildViewById(rootView, id);
      if (allDestinationPbSearch == null) {
        break missingId;
      }

      id = R.id.all_destination_revycleview;
      // Two `RecyclerView` fields are filled from different ids, so each keeps its own view even
      // though they share a type.
      RecyclerView allDestinationRevycleview = ViewBindings.findChildViewById(rootView, id);
      if (allDestinationRevycleview == null) {
        break missingId;
      }

      id = R.id.all_destination_rv_search_result;
      RecyclerView allDestinationRvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (allDestinationRvSearchResult == null) {
        break missingId;
      }

      id = R.id.all_destination_tv_search_empty;
      KTextView allDestinationTvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (allDestinationTvSearchEmpty == null) {
        break missingId;
      }

      // The cast fails with `ClassCastException` if the root of the inflated layout is not a
      // `LinearLayout`.
      return new FragmentDestinationAllBinding((LinearLayout) rootView,
          allDestinationCardviewSearch, allDestinationCvSearchResult, allDestinationEtvSearchInput,
          allDestinationFlAll, allDestinationImvSearchClear, allDestinationLoadindicatorview,
          allDestinationPbSearch, allDestinationRevycleview, allDestinationRvSearchResult,
          allDestinationTvSearchEmpty);
    }
    // The message gives the full resource name of the first missing id, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
