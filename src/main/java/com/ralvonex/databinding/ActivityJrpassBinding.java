/*
 * Binds the activity_jrpass layout, whose root is a FrameLayout, to typed fields for its map card,
 * back and more buttons, load indicator, title texts, hover and nested-scrolling layouts, recycler
 * view and other text views. Inflate builds the layout and passes the root to bind. Bind looks up
 * sixteen children by id in field order and hands them, with the root, to the constructor. The
 * first id that cannot be found stops the lookups and is reported in an exception, so no partly
 * filled binding is returned. Unlike the issue feedback bindings, no field aliases the root and no
 * nested binding is built.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.view.HoverNestedScrollingFrameLayout;

public final class ActivityJrpassBinding implements ViewBinding {
  /**
   * The only field not found by lookup: bind casts the root view itself into it, and getRoot
   * returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cvMapCard;

  @NonNull
  public final FrameLayout fragmentRootLayout;

  @NonNull
  public final ImageButton ibJrpassBack;

  @NonNull
  public final ImageButton ibtnMore;

  @NonNull
  public final LoadIndicatorView jrpassLoadindicator;

  @NonNull
  public final TextView ktvJrpassBigTitle;

  @NonNull
  public final KTextView ktvJrpassMap;

  @NonNull
  public final KTextView ktvJrpassSearch;

  @NonNull
  public final RelativeLayout llHoverLayout;

  @NonNull
  public final LinearLayout llTitleLayout;

  @NonNull
  public final HoverNestedScrollingFrameLayout nestedScrollingLayout;

  @NonNull
  public final RecyclerView rvJrpassRecyclerView;

  @NonNull
  public final KTextView tvBookingDay;

  @NonNull
  public final KTextView tvPickUpOptions;

  @NonNull
  public final KTextView tvReset;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Stores the seventeen references unchecked; bind is the path that makes sure none of them is
   * null.
   */
  public ActivityJrpassBinding(@NonNull FrameLayout rootView, @NonNull CardView cvMapCard,
      @NonNull FrameLayout fragmentRootLayout, @NonNull ImageButton ibJrpassBack,
      @NonNull ImageButton ibtnMore, @NonNull LoadIndicatorView jrpassLoadindicator,
      @NonNull TextView ktvJrpassBigTitle, @NonNull KTextView ktvJrpassMap,
      @NonNull KTextView ktvJrpassSearch, @NonNull RelativeLayout llHoverLayout,
      @NonNull LinearLayout llTitleLayout,
      @NonNull HoverNestedScrollingFrameLayout nestedScrollingLayout,
      @NonNull RecyclerView rvJrpassRecyclerView, @NonNull KTextView tvBookingDay,
      @NonNull KTextView tvPickUpOptions, @NonNull KTextView tvReset, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.cvMapCard = cvMapCard;
    this.fragmentRootLayout = fragmentRootLayout;
    this.ibJrpassBack = ibJrpassBack;
    this.ibtnMore = ibtnMore;
    this.jrpassLoadindicator = jrpassLoadindicator;
    this.ktvJrpassBigTitle = ktvJrpassBigTitle;
    this.ktvJrpassMap = ktvJrpassMap;
    this.ktvJrpassSearch = ktvJrpassSearch;
    this.llHoverLayout = llHoverLayout;
    this.llTitleLayout = llTitleLayout;
    this.nestedScrollingLayout = nestedScrollingLayout;
    this.rvJrpassRecyclerView = rvJrpassRecyclerView;
    this.tvBookingDay = tvBookingDay;
    this.tvPickUpOptions = tvPickUpOptions;
    this.tvReset = tvReset;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJrpassBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no parent layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJrpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the FrameLayout root that bind expects
    // rather than the parent; a given parent only shapes layout parameters.
    View root = inflater.inflate(R.layout.activity_jrpass, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJrpassBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported after the block.
    int id;
    missingId: {
      // Searches rootView's descendants; the sequence below follows field order, so the first
      // missing id in that order is the one reported.
      id = R.id.cv_map_card;
      CardView cvMapCard = ViewBindings.findChildViewById(rootView, id);
      if (cvMapCard == null) {
        break missingId;
      }

      id = R.id.fragment_root_layout;
      FrameLayout fragmentRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRootLayout == null) {
        break missingId;
      }

      id = R.id.ib_jrpass_back;
      ImageButton ibJrpassBack = ViewBindings.findChildViewById(rootView, id);
      if (ibJrpassBack == null) {
        break missingId;
      }

      id = R.id.ibtn_more;
      ImageButton ibtnMore = ViewBindings.findChildViewById(rootView, id);
      if (ibtnMore == null) {
        break missingId;
      }

      id = R.id.jrpass_loadindicator;
      LoadIndicatorView jrpassLoadindicator = ViewBindings.findChildViewById(rootView, id);
      if (jrpassLoadindicator == null) {
        break missingId;
      }

      id = R.id.ktv_jrpass_big_title;
      TextView ktvJrpassBigTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvJrpassBigTitle == null) {
        break missingId;
      }

      id = R.id.ktv_jrpass_map;
      KTextView ktvJrpassMap = ViewBindings.findChildViewById(rootView, id);
      if (ktvJrpassMap == null) {
        break missingId;
      }

      id = R.id.ktv_jrpass_search;
      KTextView ktvJrpassSearch = ViewBindings.findChildViewById(rootView, id);
      if (ktvJrpassSearch == null) {
        break missingId;
      }

      id = R.id.ll_hover_layout;
      RelativeLayout llHoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHoverLayout == null) {
        break missingId;
      }

      id = R.id.ll_title_layout;
      LinearLayout llTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTitleLayout == null) {
        break missingId;
      }

      id = R.id.nested_scrolling_layout;
      // The result is taken as the project's HoverNestedScrollingFrameLayout type, so a view under
      // nested_scrolling_layout of another class fails with a ClassCastException rather than the
      // missing-view error.
      HoverNestedScrollingFrameLayout nestedScrollingLayout = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollingLayout == null) {
        break missingId;
      }

      id = R.id.rv_jrpass_recycler_view;
      RecyclerView rvJrpassRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rvJrpassRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_booking_day;
      KTextView tvBookingDay = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingDay == null) {
        break missingId;
      }

      id = R.id.tv_pick_up_options;
      KTextView tvPickUpOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpOptions == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      KTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups, so a root that is not a FrameLayout
      // fails with ClassCastException only once every child has been found.
      return new ActivityJrpassBinding((FrameLayout) rootView, cvMapCard, fragmentRootLayout,
          ibJrpassBack, ibtnMore, jrpassLoadindicator, ktvJrpassBigTitle, ktvJrpassMap,
          ktvJrpassSearch, llHoverLayout, llTitleLayout, nestedScrollingLayout, rvJrpassRecyclerView,
          tvBookingDay, tvPickUpOptions, tvReset, tvTopTitle);
    }
    // Reached only by a break, with id holding the last assigned id. For example, it holds
    // tv_reset's id when every earlier lookup passed but tv_reset was absent, and getResourceName
    // expands it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception instead of null keeps the @NonNull result of bind and of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
