/*
 * Gives typed, final references to the thirteen child views of the fragment_select_package_date
 * layout and to its FrameLayout root, so callers reach each view without their own lookups. Either
 * inflate overload builds the view tree and hands it to bind, which finds each required child by
 * id in a fixed order and then calls the constructor. Binding is all-or-nothing: bind returns a
 * fully populated instance or throws a NullPointerException naming the first id it could not find.
 * Instances keep no state beyond these references, each set once.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.view.viewpage.KCalendar;

public final class FragmentSelectPackageDateBinding implements ViewBinding {
  /**
   * Root of the layout as returned by getRoot; bind casts to FrameLayout only after every child is
   * found, so a root of another type surfaces as a ClassCastException at that point.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final KCalendar orderCalendar;

  @NonNull
  public final View orderDateInfoDivider;

  @NonNull
  public final ImageButton orderIbtnNextmonth;

  @NonNull
  public final ImageButton orderIbtnPremonth;

  @NonNull
  public final LinearLayout orderLlSelectDate;

  @NonNull
  public final LinearLayout orderLlSelectTime;

  @NonNull
  public final LoadIndicatorView orderLoadingviewSelectPackageDate;

  @NonNull
  public final ProgressBar orderProgress;

  @NonNull
  public final RecyclerView orderRvPackages;

  @NonNull
  public final View orderShadowCover;

  @NonNull
  public final KTextView orderTvDateInfo;

  @NonNull
  public final KTextView orderTvSelectTime;

  @NonNull
  public final KTextView orderTvYearMonth;

  public FragmentSelectPackageDateBinding(@NonNull FrameLayout rootView,
      @NonNull KCalendar orderCalendar, @NonNull View orderDateInfoDivider,
      @NonNull ImageButton orderIbtnNextmonth, @NonNull ImageButton orderIbtnPremonth,
      @NonNull LinearLayout orderLlSelectDate, @NonNull LinearLayout orderLlSelectTime,
      @NonNull LoadIndicatorView orderLoadingviewSelectPackageDate,
      @NonNull ProgressBar orderProgress, @NonNull RecyclerView orderRvPackages,
      @NonNull View orderShadowCover, @NonNull KTextView orderTvDateInfo,
      @NonNull KTextView orderTvSelectTime, @NonNull KTextView orderTvYearMonth) {
    this.rootView = rootView;
    this.orderCalendar = orderCalendar;
    this.orderDateInfoDivider = orderDateInfoDivider;
    this.orderIbtnNextmonth = orderIbtnNextmonth;
    this.orderIbtnPremonth = orderIbtnPremonth;
    this.orderLlSelectDate = orderLlSelectDate;
    this.orderLlSelectTime = orderLlSelectTime;
    this.orderLoadingviewSelectPackageDate = orderLoadingviewSelectPackageDate;
    this.orderProgress = orderProgress;
    this.orderRvPackages = orderRvPackages;
    this.orderShadowCover = orderShadowCover;
    this.orderTvDateInfo = orderTvDateInfo;
    this.orderTvSelectTime = orderTvSelectTime;
    this.orderTvYearMonth = orderTvYearMonth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPackageDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPackageDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the new root rather than the
    // parent; the parent, when given, only supplies layout params. Attaching is then done by hand,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_package_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPackageDateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // Each step sets id before its lookup and breaks on null, so the first absent view in this
    // order ends the search; for example, if order_calendar is found but order_date_info_divider
    // is not, id holds the divider's id when the throw below runs.
    missingId: {
      id = R.id.order_calendar;
      KCalendar orderCalendar = ViewBindings.findChildViewById(rootView, id);
      if (orderCalendar == null) {
        break missingId;
      }

      id = R.id.order_date_info_divider;
      View orderDateInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderDateInfoDivider == null) {
        break missingId;
      }

      id = R.id.order_ibtn_nextmonth;
      ImageButton orderIbtnNextmonth = ViewBindings.findChildViewById(rootView, id);
      if (orderIbtnNextmonth == null) {
        break missingId;
      }

      id = R.id.order_ibtn_premonth;
      ImageButton orderIbtnPremonth = ViewBindings.findChildViewById(rootView, id);
      if (orderIbtnPremonth == null) {
        break missingId;
      }

      id = R.id.order_ll_select_date;
      LinearLayout orderLlSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (orderLlSelectDate == null) {
        break missingId;
      }

      id = R.id.order_ll_select_time;
      LinearLayout orderLlSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (orderLlSelectTime == null) {
        break missingId;
      }

      id = R.id.order_loadingview_select_package_date;
      LoadIndicatorView orderLoadingviewSelectPackageDate = ViewBindings.findChildViewById(rootView, id);
      if (orderLoadingviewSelectPackageDate == null) {
        break missingId;
      }

      id = R.id.order_progress;
      ProgressBar orderProgress = ViewBindings.findChildViewById(rootView, id);
      if (orderProgress == null) {
        break missingId;
      }

      id = R.id.order_rv_packages;
      RecyclerView orderRvPackages = ViewBindings.findChildViewById(rootView, id);
      if (orderRvPackages == null) {
        break missingId;
      }

      id = R.id.order_shadow_cover;
      View orderShadowCover = ViewBindings.findChildViewById(rootView, id);
      if (orderShadowCover == null) {
        break missingId;
      }

      id = R.id.order_tv_date_info;
      KTextView orderTvDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderTvDateInfo == null) {
        break missingId;
      }

      id = R.id.order_tv_select_time;
      KTextView orderTvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTvSelectTime == null) {
        break missingId;
      }

      id = R.id.order_tv_year_month;
      KTextView orderTvYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (orderTvYearMonth == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null.
      return new FragmentSelectPackageDateBinding((FrameLayout) rootView, orderCalendar,
          orderDateInfoDivider, orderIbtnNextmonth, orderIbtnPremonth, orderLlSelectDate,
          orderLlSelectTime, orderLoadingviewSelectPackageDate, orderProgress, orderRvPackages,
          orderShadowCover, orderTvDateInfo, orderTvSelectTime, orderTvYearMonth);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // identifies the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
