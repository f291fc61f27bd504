/*
 * Holds typed references to the views of the fragment_search_filter layout, so callers can reach
 * them without repeated id lookups. Both inflate overloads build the view tree and hand its root
 * to bind. bind finds each required child by id, stops at the first one that is absent, and
 * otherwise passes all of them with the root to the constructor. The instance keeps no other
 * state. Each field points at a view inside the tree that getRoot returns.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.view.LoadResultStatusView;
import com.ralvonex.view.RangeSeekBar;
import com.ralvonex.view.viewpage.KCalendar;

/**
 * Implements ViewBinding so code that works with any binding can fetch the root through getRoot.
 * All twenty-two fields are final and are set once in the constructor.
 */
public final class FragmentSearchFilterBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to RelativeLayout, so a layout
   * whose root has another type fails there with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Every field from here down is a descendant found by id in bind. None of them can be null after
   * bind, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final CardView flBottom;

  @NonNull
  public final KCalendar kcCalendar;

  @NonNull
  public final DravoroTitleView ktvTitle;

  @NonNull
  public final LinearLayout llSwitchYearMonth;

  @NonNull
  public final LoadResultStatusView loadResultView;

  @NonNull
  public final Switch nswSwitch;

  @NonNull
  public final ImageButton orderIbtnNextmonth;

  @NonNull
  public final ImageButton orderIbtnPremonth;

  @NonNull
  public final KTextView orderTvYearMonth;

  @NonNull
  public final RadioButton rbAllDate;

  @NonNull
  public final RadioButton rbToday;

  @NonNull
  public final RadioButton rbTomorrow;

  @NonNull
  public final RadioGroup rgDate;

  @NonNull
  public final RangeSeekBar rsbPrice;

  @NonNull
  public final Switch srvSwitch;

  @NonNull
  public final Switch swInstant;

  @NonNull
  public final KTextView tvCalendar;

  @NonNull
  public final KTextView tvDate;

  @NonNull
  public final KTextView tvPrice;

  @NonNull
  public final KTextView tvPriceMax;

  @NonNull
  public final KTextView tvPriceMin;

  /**
   * Stores the given views as they are, without checking them. The non-null guarantee comes only
   * from bind, so a direct caller must supply real views from one tree.
   */
  public FragmentSearchFilterBinding(@NonNull RelativeLayout rootView, @NonNull CardView flBottom,
      @NonNull KCalendar kcCalendar, @NonNull DravoroTitleView ktvTitle,
      @NonNull LinearLayout llSwitchYearMonth, @NonNull LoadResultStatusView loadResultView,
      @NonNull Switch nswSwitch, @NonNull ImageButton orderIbtnNextmonth,
      @NonNull ImageButton orderIbtnPremonth, @NonNull KTextView orderTvYearMonth,
      @NonNull RadioButton rbAllDate, @NonNull RadioButton rbToday, @NonNull RadioButton rbTomorrow,
      @NonNull RadioGroup rgDate, @NonNull RangeSeekBar rsbPrice, @NonNull Switch srvSwitch,
      @NonNull Switch swInstant, @NonNull KTextView tvCalendar, @NonNull KTextView tvDate,
      @NonNull KTextView tvPrice, @NonNull KTextView tvPriceMax, @NonNull KTextView tvPriceMin) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.kcCalendar = kcCalendar;
    this.ktvTitle = ktvTitle;
    this.llSwitchYearMonth = llSwitchYearMonth;
    this.loadResultView = loadResultView;
    this.nswSwitch = nswSwitch;
    this.orderIbtnNextmonth = orderIbtnNextmonth;
    this.orderIbtnPremonth = orderIbtnPremonth;
    this.orderTvYearMonth = orderTvYearMonth;
    this.rbAllDate = rbAllDate;
    this.rbToday = rbToday;
    this.rbTomorrow = rbTomorrow;
    this.rgDate = rgDate;
    this.rsbPrice = rsbPrice;
    this.srvSwitch = srvSwitch;
    this.swInstant = swInstant;
    this.tvCalendar = tvCalendar;
    this.tvDate = tvDate;
    this.tvPrice = tvPrice;
    this.tvPriceMax = tvPriceMax;
    this.tvPriceMin = tvPriceMin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root on every call; no view is created or looked up here.
    return rootView;
  }

  @NonNull
  public static FragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the tree is inflated detached, and
    // LayoutInflater then ignores the layout_ attributes of the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. With true, LayoutInflater would return the parent instead
    // of the layout root, and bind would then search and cast the wrong view. The parent is still
    // passed so that the root gets matching layout params.
    View root = inflater.inflate(R.layout.fragment_search_filter, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFilterBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup so that, when the labeled block is left early, it holds the
    // id of the view that was not found.
    int id;
    // A break skips the constructor call and falls through to the exception below. Lookups run in
    // field order and stop at the first missing view, so only one id is ever reported even if
    // several are missing.
    missingId: {
      id = R.id.fl_bottom;
      // Searches the descendants of rootView for the id. The result type comes from the variable,
      // so a view of another class under this id fails with a ClassCastException, not a null.
      CardView flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.kc_calendar;
      KCalendar kcCalendar = ViewBindings.findChildViewById(rootView, id);
      if (kcCalendar == null) {
        break missingId;
      }

      id = R.id.ktv_title;
      DravoroTitleView ktvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvTitle == null) {
        break missingId;
      }

      id = R.id.ll_switch_year_month;
      LinearLayout llSwitchYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchYearMonth == null) {
        break missingId;
      }

      id = R.id.load_result_view;
      LoadResultStatusView loadResultView = ViewBindings.findChildViewById(rootView, id);
      if (loadResultView == null) {
        break missingId;
      }

      id = R.id.nswSwitch;
      Switch nswSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nswSwitch == null) {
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

      id = R.id.order_tv_year_month;
      KTextView orderTvYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (orderTvYearMonth == null) {
        break missingId;
      }

      // The three date buttons are checked before their RadioGroup. This order only decides which
      // id is reported when more than one is missing.
      id = R.id.rb_all_date;
      RadioButton rbAllDate = ViewBindings.findChildViewById(rootView, id);
      if (rbAllDate == null) {
        break missingId;
      }

      id = R.id.rb_today;
      RadioButton rbToday = ViewBindings.findChildViewById(rootView, id);
      if (rbToday == null) {
        break missingId;
      }

      id = R.id.rb_tomorrow;
      RadioButton rbTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (rbTomorrow == null) {
        break missingId;
      }

      id = R.id.rg_date;
      RadioGroup rgDate = ViewBindings.findChildViewById(rootView, id);
      if (rgDate == null) {
        break missingId;
      }

      id = R.id.rsb_price;
      RangeSeekBar rsbPrice = ViewBindings.findChildViewById(rootView, id);
      if (rsbPrice == null) {
        break missingId;
      }

      id = R.id.srvSwitch;
      Switch srvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (srvSwitch == null) {
        break missingId;
      }

      id = R.id.sw_instant;
      Switch swInstant = ViewBindings.findChildViewById(rootView, id);
      if (swInstant == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      KTextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      KTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_price;
      KTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_max;
      KTextView tvPriceMax = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMax == null) {
        break missingId;
      }

      id = R.id.tv_price_min;
      KTextView tvPriceMin = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMin == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view.
      return new FragmentSearchFilterBinding((RelativeLayout) rootView, flBottom, kcCalendar,
          ktvTitle, llSwitchYearMonth, loadResultView, nswSwitch, orderIbtnNextmonth,
          orderIbtnPremonth, orderTvYearMonth, rbAllDate, rbToday, rbTomorrow, rgDate, rsbPrice,
          srvSwitch, swInstant, tvCalendar, tvDate, tvPrice, tvPriceMax, tvPriceMin);
    }
    // getResourceName gives the full package:type/entry form. For example, if kc_calendar were
    // absent, id still holds R.id.kc_calendar here, and the message ends with that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, surfaces a layout that lacks a required view before any field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
