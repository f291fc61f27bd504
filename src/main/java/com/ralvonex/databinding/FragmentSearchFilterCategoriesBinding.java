/*
 * Holds typed references to the views of the fragment_search_filter_categories layout: a root
 * RelativeLayout and eight required descendants. The inflate overloads build the tree and pass its
 * root to bind. bind looks each view up by id in field order. It then either constructs the
 * binding or throws an exception naming the first id it could not find.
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

public final class FragmentSearchFilterCategoriesBinding implements ViewBinding {
  @NonNull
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

  /**
   * Assigns the views without checks; bind is what ensures that none is null and that all come
   * from one tree.
   */
  public FragmentSearchFilterCategoriesBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static FragmentSearchFilterCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFilterCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root rather than the parent.
    // Attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_search_filter_categories, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFilterCategoriesBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after an early break it names the missing
    // view.
    int id;
    // Leaving this block by break skips construction and reaches the exception. The checks run in
    // field order, so, for example, if both inputLl and recycler_view were absent, only inputLl
    // would be reported.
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
      // Declared as plain View, so any view class under this id is accepted; only its absence
      // fails.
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

      // The cast assumes the layout root is a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentSearchFilterCategoriesBinding((RelativeLayout) rootView, flBottom,
          inputClearIv, inputLl, ktvTitle, lineView, loadResultView, recyclerView, searchInputEt);
    }
    // Resolves the stored id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
