/*
 * Holds direct references to the root and the eighteen child views of the fragment_search layout,
 * so callers can use them without repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up each child by ID, stops at the first one that is
 * absent, and otherwise passes every view to the constructor. All fields are final and set once,
 * so a binding stays tied to the tree it was built from, and getRoot returns the outer
 * LinearLayout.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.base_library.views.ContainsEmojiEditText;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;
import com.ralvonex.view.SmallLoadIndicatorView;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The root of the inflated layout. It is the view that bind received, cast to LinearLayout, and
   * it is what getRoot hands back.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allCategoryClick;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final ContainsEmojiEditText searchEtvSearch;

  @NonNull
  public final FlowLayout searchHistoryFlowLayout;

  @NonNull
  public final ImageButton searchIbtnClose;

  @NonNull
  public final LinearLayout searchLlHistory;

  @NonNull
  public final LinearLayout searchLlHotActivity;

  @NonNull
  public final LinearLayout searchLlHotWord;

  @NonNull
  public final SmallLoadIndicatorView searchLlLoad;

  @NonNull
  public final LinearLayout searchLlRecomment;

  @NonNull
  public final LinearLayout searchLlSuggestion;

  @NonNull
  public final NestedScrollView searchPagerScrollView;

  @NonNull
  public final RecyclerView searchRvSuggestion;

  @NonNull
  public final KTextView searchTvClearHistory;

  @NonNull
  public final KTextView searchTvSuggestion;

  @NonNull
  public final KImageView searchfImvClear;

  @NonNull
  public final EpoxyRecyclerView verticalPageRecyclerView;

  @NonNull
  public final LinearLayout verticalPageTitleLayout;

  /**
   * Stores the given views as they are, with no checks of its own; only construction through bind
   * ensures that each one was found in the tree.
   */
  public FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView allCategoryClick,
      @NonNull RelativeLayout searchBar, @NonNull ContainsEmojiEditText searchEtvSearch,
      @NonNull FlowLayout searchHistoryFlowLayout, @NonNull ImageButton searchIbtnClose,
      @NonNull LinearLayout searchLlHistory, @NonNull LinearLayout searchLlHotActivity,
      @NonNull LinearLayout searchLlHotWord, @NonNull SmallLoadIndicatorView searchLlLoad,
      @NonNull LinearLayout searchLlRecomment, @NonNull LinearLayout searchLlSuggestion,
      @NonNull NestedScrollView searchPagerScrollView, @NonNull RecyclerView searchRvSuggestion,
      @NonNull KTextView searchTvClearHistory, @NonNull KTextView searchTvSuggestion,
      @NonNull KImageView searchfImvClear, @NonNull EpoxyRecyclerView verticalPageRecyclerView,
      @NonNull LinearLayout verticalPageTitleLayout) {
    this.rootView = rootView;
    this.allCategoryClick = allCategoryClick;
    this.searchBar = searchBar;
    this.searchEtvSearch = searchEtvSearch;
    this.searchHistoryFlowLayout = searchHistoryFlowLayout;
    this.searchIbtnClose = searchIbtnClose;
    this.searchLlHistory = searchLlHistory;
    this.searchLlHotActivity = searchLlHotActivity;
    this.searchLlHotWord = searchLlHotWord;
    this.searchLlLoad = searchLlLoad;
    this.searchLlRecomment = searchLlRecomment;
    this.searchLlSuggestion = searchLlSuggestion;
    this.searchPagerScrollView = searchPagerScrollView;
    this.searchRvSuggestion = searchRvSuggestion;
    this.searchTvClearHistory = searchTvClearHistory;
    this.searchTvSuggestion = searchTvSuggestion;
    this.searchfImvClear = searchfImvClear;
    this.verticalPageRecyclerView = verticalPageRecyclerView;
    this.verticalPageTitleLayout = verticalPageTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add it to one.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater even when not attaching, so the root receives layout
   * params generated by that parent. parent must be non-null when attachToParent is true, because
   * addView is then called on it.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself rather than the parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child with ViewBindings.findChildViewById, which searches below rootView but not
   * rootView itself. The lookups run in a fixed order, and the code breaks out of the labeled
   * block at the first null.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the ID that was not
    // found. For example, if search_bar is absent, id is R.id.search_bar and only
    // all_category_click has been checked before it.
    int id;
    missingId: {
      id = R.id.all_category_click;
      TextView allCategoryClick = ViewBindings.findChildViewById(rootView, id);
      if (allCategoryClick == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_etv_search;
      ContainsEmojiEditText searchEtvSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchEtvSearch == null) {
        break missingId;
      }

      id = R.id.search_history_flow_layout;
      FlowLayout searchHistoryFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryFlowLayout == null) {
        break missingId;
      }

      id = R.id.search_ibtn_close;
      ImageButton searchIbtnClose = ViewBindings.findChildViewById(rootView, id);
      if (searchIbtnClose == null) {
        break missingId;
      }

      id = R.id.search_ll_history;
      LinearLayout searchLlHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchLlHistory == null) {
        break missingId;
      }

      id = R.id.search_ll_hot_activity;
      LinearLayout searchLlHotActivity = ViewBindings.findChildViewById(rootView, id);
      if (searchLlHotActivity == null) {
        break missingId;
      }

      id = R.id.search_ll_hot_word;
      LinearLayout searchLlHotWord = ViewBindings.findChildViewById(rootView, id);
      if (searchLlHotWord == null) {
        break missingId;
      }

      id = R.id.search_ll_load;
      SmallLoadIndicatorView searchLlLoad = ViewBindings.findChildViewById(rootView, id);
      if (searchLlLoad == null) {
        break missingId;
      }

      id = R.id.search_ll_recomment;
      LinearLayout searchLlRecomment = ViewBindings.findChildViewById(rootView, id);
      if (searchLlRecomment == null) {
        break missingId;
      }

      id = R.id.search_ll_suggestion;
      LinearLayout searchLlSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (searchLlSuggestion == null) {
        break missingId;
      }

      id = R.id.search_pager_scrollView;
      NestedScrollView searchPagerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (searchPagerScrollView == null) {
        break missingId;
      }

      id = R.id.search_rv_suggestion;
      RecyclerView searchRvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (searchRvSuggestion == null) {
        break missingId;
      }

      id = R.id.search_tv_clear_history;
      KTextView searchTvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchTvClearHistory == null) {
        break missingId;
      }

      id = R.id.search_tv_suggestion;
      KTextView searchTvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (searchTvSuggestion == null) {
        break missingId;
      }

      id = R.id.searchf_imv_clear;
      KImageView searchfImvClear = ViewBindings.findChildViewById(rootView, id);
      if (searchfImvClear == null) {
        break missingId;
      }

      id = R.id.vertical_page_recycler_view;
      EpoxyRecyclerView verticalPageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (verticalPageRecyclerView == null) {
        break missingId;
      }

      id = R.id.vertical_page_title_layout;
      LinearLayout verticalPageTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (verticalPageTitleLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentSearchBinding((LinearLayout) rootView, allCategoryClick, searchBar,
          searchEtvSearch, searchHistoryFlowLayout, searchIbtnClose, searchLlHistory,
          searchLlHotActivity, searchLlHotWord, searchLlLoad, searchLlRecomment, searchLlSuggestion,
          searchPagerScrollView, searchRvSuggestion, searchTvClearHistory, searchTvSuggestion,
          searchfImvClear, verticalPageRecyclerView, verticalPageTitleLayout);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the error
    // names the view in the layout rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookups after the failing one never run, so only the first absent view is reported even
    // when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
