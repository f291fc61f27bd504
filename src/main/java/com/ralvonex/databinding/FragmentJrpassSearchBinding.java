/*
 * Binds the views of R.layout.fragment_jrpass_search to typed final fields so callers reach them
 * without repeated lookups. Callers either call an inflate overload, which inflates the layout and
 * hands the root to bind, or call bind on a root they already have. bind looks up twenty child
 * views by resource ID in a fixed order, stops at the first one not found and throws with that
 * ID's resource name. Only when every lookup succeeds does it call the constructor, and the
 * resulting object holds nothing but these references, fixed at construction.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.ContainsEmojiEditText;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public final class FragmentJrpassSearchBinding implements ViewBinding {
  /**
   * The layout's outermost view, the same object bind was given; bind casts it to FrameLayout only
   * after all child lookups succeed, so a layout with another root type fails there with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView clearSelectedIv;

  @NonNull
  public final FrameLayout flSearchApplyLayout;

  @NonNull
  public final ImageView ivCloseBack;

  @NonNull
  public final ImageView ivSearchEditClear;

  @NonNull
  public final LoadIndicatorView jrpassLoadingSearch;

  @NonNull
  public final LinearLayout jrpassToDoSearchLly;

  @NonNull
  public final TextView jrpassToDoSearchTv;

  @NonNull
  public final LinearLayout llJrpassHotWord;

  @NonNull
  public final RelativeLayout llSearchSuggestion;

  /**
   * One of two RecyclerViews in this binding; it and searchRvSuggestion share a type and are told
   * apart only by the ID each was found under.
   */
  @NonNull
  public final RecyclerView rcSelectedCity;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  @NonNull
  public final RelativeLayout rlTitleLayout;

  /**
   * Declared with the library edit-text type, so the view carrying search_etv_search must be that
   * class or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ContainsEmojiEditText searchEtvSearch;

  @NonNull
  public final ProgressBar searchPbSuggestion;

  @NonNull
  public final RecyclerView searchRvSuggestion;

  @NonNull
  public final KTextView searchTvSuggestion;

  @NonNull
  public final RelativeLayout selectedRly;

  @NonNull
  public final KTextView tvNoMathched;

  @NonNull
  public final KTextView tvSearchApply;

  @NonNull
  public final TextView tvTitleName;

  public FragmentJrpassSearchBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clearSelectedIv, @NonNull FrameLayout flSearchApplyLayout,
      @NonNull ImageView ivCloseBack, @NonNull ImageView ivSearchEditClear,
      @NonNull LoadIndicatorView jrpassLoadingSearch, @NonNull LinearLayout jrpassToDoSearchLly,
      @NonNull TextView jrpassToDoSearchTv, @NonNull LinearLayout llJrpassHotWord,
      @NonNull RelativeLayout llSearchSuggestion, @NonNull RecyclerView rcSelectedCity,
      @NonNull RelativeLayout rlSearchLayout, @NonNull RelativeLayout rlTitleLayout,
      @NonNull ContainsEmojiEditText searchEtvSearch, @NonNull ProgressBar searchPbSuggestion,
      @NonNull RecyclerView searchRvSuggestion, @NonNull KTextView searchTvSuggestion,
      @NonNull RelativeLayout selectedRly, @NonNull KTextView tvNoMathched,
      @NonNull KTextView tvSearchApply, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.clearSelectedIv = clearSelectedIv;
    this.flSearchApplyLayout = flSearchApplyLayout;
    this.ivCloseBack = ivCloseBack;
    this.ivSearchEditClear = ivSearchEditClear;
    this.jrpassLoadingSearch = jrpassLoadingSearch;
    this.jrpassToDoSearchLly = jrpassToDoSearchLly;
    this.jrpassToDoSearchTv = jrpassToDoSearchTv;
    this.llJrpassHotWord = llJrpassHotWord;
    this.llSearchSuggestion = llSearchSuggestion;
    this.rcSelectedCity = rcSelectedCity;
    this.rlSearchLayout = rlSearchLayout;
    this.rlTitleLayout = rlTitleLayout;
    this.searchEtvSearch = searchEtvSearch;
    this.searchPbSuggestion = searchPbSuggestion;
    this.searchRvSuggestion = searchRvSuggestion;
    this.searchTvSuggestion = searchTvSuggestion;
    this.selectedRly = selectedRly;
    this.tvNoMathched = tvNoMathched;
    this.tvSearchApply = tvSearchApply;
    this.tvTitleName = tvTitleName;
  }

  /**
   * The covariant FrameLayout return type lets callers use FrameLayout methods on the root without
   * a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so LayoutInflater does not turn the root's layout_
   * attributes into LayoutParams, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentJrpassSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false as attachToRoot so that parent, when given, only lets LayoutInflater build
   * LayoutParams of the parent's type for the root; attaching is then done by addView. When
   * attachToParent is true, parent must be non-null because addView is called on it. bind runs
   * after the optional addView, so a missing child throws after the root is already inside parent.
   */
  @NonNull
  public static FragmentJrpassSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_jrpass_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child by ID under rootView and wraps the results; the labelled block lets any
   * failed lookup jump straight to the error path while id still holds the ID that failed.
   */
  @NonNull
  public static FragmentJrpassSearchBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // id is assigned before every break, which satisfies Java's definite-assignment check for its
    // use after the block. The lookups follow field order, so when two children are missing, the
    // one earlier in this list is the one reported.
    missingId: {
      id = R.id.clear_selected_iv;
      // findChildViewById returns its result typed as the receiving variable, so a view of a
      // different class under this ID throws ClassCastException at this assignment instead of
      // yielding null.
      ImageView clearSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (clearSelectedIv == null) {
        break missingId;
      }

      id = R.id.fl_search_apply_layout;
      FrameLayout flSearchApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (flSearchApplyLayout == null) {
        break missingId;
      }

      id = R.id.iv_close_back;
      ImageView ivCloseBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBack == null) {
        break missingId;
      }

      id = R.id.iv_search_edit_clear;
      ImageView ivSearchEditClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchEditClear == null) {
        break missingId;
      }

      id = R.id.jrpass_loading_search;
      LoadIndicatorView jrpassLoadingSearch = ViewBindings.findChildViewById(rootView, id);
      if (jrpassLoadingSearch == null) {
        break missingId;
      }

      id = R.id.jrpass_to_do_search_lly;
      LinearLayout jrpassToDoSearchLly = ViewBindings.findChildViewById(rootView, id);
      if (jrpassToDoSearchLly == null) {
        break missingId;
      }

      id = R.id.jrpass_to_do_search_tv;
      TextView jrpassToDoSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (jrpassToDoSearchTv == null) {
        break missingId;
      }

      id = R.id.ll_jrpass_hot_word;
      LinearLayout llJrpassHotWord = ViewBindings.findChildViewById(rootView, id);
      if (llJrpassHotWord == null) {
        break missingId;
      }

      id = R.id.ll_search_suggestion;
      RelativeLayout llSearchSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (llSearchSuggestion == null) {
        break missingId;
      }

      // Example: if the layout lacks rc_selected_city, the nine lookups before it succeed, this
      // one returns null and breaks out, and the thrown message ends with the full resource name
      // of rc_selected_city.
      id = R.id.rc_selected_city;
      RecyclerView rcSelectedCity = ViewBindings.findChildViewById(rootView, id);
      if (rcSelectedCity == null) {
        break missingId;
      }

      id = R.id.rl_search_layout;
      RelativeLayout rlSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_layout;
      RelativeLayout rlTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleLayout == null) {
        break missingId;
      }

      id = R.id.search_etv_search;
      ContainsEmojiEditText searchEtvSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchEtvSearch == null) {
        break missingId;
      }

      id = R.id.search_pb_suggestion;
      ProgressBar searchPbSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (searchPbSuggestion == null) {
        break missingId;
      }

      id = R.id.search_rv_suggestion;
      RecyclerView searchRvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (searchRvSuggestion == null) {
        break missingId;
      }

      id = R.id.search_tv_suggestion;
      KTextView searchTvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (searchTvSuggestion == null) {
        break missingId;
      }

      id = R.id.selected_rly;
      RelativeLayout selectedRly = ViewBindings.findChildViewById(rootView, id);
      if (selectedRly == null) {
        break missingId;
      }

      id = R.id.tv_no_mathched;
      KTextView tvNoMathched = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMathched == null) {
        break missingId;
      }

      id = R.id.tv_search_apply;
      KTextView tvSearchApply = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchApply == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views.
      return new FragmentJrpassSearchBinding((FrameLayout) rootView, clearSelectedIv,
          flSearchApplyLayout, ivCloseBack, ivSearchEditClear, jrpassLoadingSearch,
          jrpassToDoSearchLly, jrpassToDoSearchTv, llJrpassHotWord, llSearchSuggestion,
          rcSelectedCity, rlSearchLayout, rlTitleLayout, searchEtvSearch, searchPbSuggestion,
          searchRvSuggestion, searchTvSuggestion, selectedRly, tvNoMathched, tvSearchApply,
          tvTitleName);
    }
    // Reached only through a break. getResourceName turns the int ID into a readable name and
    // throws Resources.NotFoundException instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to the caller of bind or inflate, and no binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
