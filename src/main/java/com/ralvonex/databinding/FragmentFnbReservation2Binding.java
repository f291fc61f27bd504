/*
 * Holds direct references to the views of the fragment_fnb_reservation2 layout, so callers read
 * fields instead of looking views up by ID. Both inflate overloads load that layout and pass its
 * root to bind. bind finds each of the 25 required child views and builds the object only when
 * every one is present; callers that already hold an inflated view can call bind directly. After
 * construction nothing changes: every field is final and set once, and getRoot returns the
 * ConstraintLayout that bind received.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.base.business.widget.account_info_view.AccountInfosView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;
import com.ralvonex.view.KCountChooserView;
import com.ralvonex.view.KHorizontalDateChooserView;
import com.ralvonex.view.KScheduledTimeChooserView;
import com.ralvonex.view.PayRootScrollView;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Implementing ViewBinding lets code that works with any binding reach this layout's root through
 * getRoot.
 */
public final class FragmentFnbReservation2Binding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout, and the same object getRoot returns, so the
   * layout's root element must be a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AccountInfosView accountInfosView;

  @NonNull
  public final TextView dateSelectTip;

  @NonNull
  public final EditText etBottom;

  @NonNull
  public final EditText etDatesFocus;

  @NonNull
  public final EditText etInfoFocus;

  @NonNull
  public final EditText etTimesFocus;

  /**
   * Declared as the platform TextView, unlike dateSelectTip and the other fields typed with the
   * imported com.dravoro.ui.textview.TextView; the platform class is written out in full because
   * both classes share the simple name.
   */
  @NonNull
  public final android.widget.TextView fnbReservationTopHighLightTv;

  @NonNull
  public final FrameLayout fragmentFnbReservationFl;

  @NonNull
  public final TextView groupSizeTitle;

  /**
   * Typed as plain View, so the lookup accepts any widget with this ID, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View iVbg;

  @NonNull
  public final KCountChooserView kCountChooserView;

  @NonNull
  public final KHorizontalDateChooserView kHorizontalDateChooserView;

  @NonNull
  public final KScheduledTimeChooserView kScheduledTimeChooserView;

  @NonNull
  public final DravoroTitleView dravoroTitleView2;

  @NonNull
  public final LoadIndicatorView loadingIndicator;

  @NonNull
  public final MaterialEditText otherDescEt;

  @NonNull
  public final ProgressBar pbReserve;

  @NonNull
  public final PayRootScrollView prsv;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeSelectTip;

  @NonNull
  public final EpoxyRecyclerView tncRv;

  @NonNull
  public final android.widget.TextView tncTitle;

  @NonNull
  public final TextView tncViewMore;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final android.widget.TextView tvReserve;

  /**
   * Stores the given references without checking them. bind calls this only after every lookup has
   * returned non-null, so code that constructs an instance directly must meet the non-null
   * contract itself.
   */
  public FragmentFnbReservation2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AccountInfosView accountInfosView, @NonNull TextView dateSelectTip,
      @NonNull EditText etBottom, @NonNull EditText etDatesFocus, @NonNull EditText etInfoFocus,
      @NonNull EditText etTimesFocus, @NonNull android.widget.TextView fnbReservationTopHighLightTv,
      @NonNull FrameLayout fragmentFnbReservationFl, @NonNull TextView groupSizeTitle,
      @NonNull View iVbg, @NonNull KCountChooserView kCountChooserView,
      @NonNull KHorizontalDateChooserView kHorizontalDateChooserView,
      @NonNull KScheduledTimeChooserView kScheduledTimeChooserView,
      @NonNull DravoroTitleView dravoroTitleView2, @NonNull LoadIndicatorView loadingIndicator,
      @NonNull MaterialEditText otherDescEt, @NonNull ProgressBar pbReserve,
      @NonNull PayRootScrollView prsv, @NonNull LinearLayout timeLayout,
      @NonNull TextView timeSelectTip, @NonNull EpoxyRecyclerView tncRv,
      @NonNull android.widget.TextView tncTitle, @NonNull TextView tncViewMore,
      @NonNull TextView tvCalendar, @NonNull android.widget.TextView tvReserve) {
    this.rootView = rootView;
    this.accountInfosView = accountInfosView;
    this.dateSelectTip = dateSelectTip;
    this.etBottom = etBottom;
    this.etDatesFocus = etDatesFocus;
    this.etInfoFocus = etInfoFocus;
    this.etTimesFocus = etTimesFocus;
    this.fnbReservationTopHighLightTv = fnbReservationTopHighLightTv;
    this.fragmentFnbReservationFl = fragmentFnbReservationFl;
    this.groupSizeTitle = groupSizeTitle;
    this.iVbg = iVbg;
    this.kCountChooserView = kCountChooserView;
    this.kHorizontalDateChooserView = kHorizontalDateChooserView;
    this.kScheduledTimeChooserView = kScheduledTimeChooserView;
    this.dravoroTitleView2 = dravoroTitleView2;
    this.loadingIndicator = loadingIndicator;
    this.otherDescEt = otherDescEt;
    this.pbReserve = pbReserve;
    this.prsv = prsv;
    this.timeLayout = timeLayout;
    this.timeSelectTip = timeSelectTip;
    this.tncRv = tncRv;
    this.tncTitle = tncTitle;
    this.tncViewMore = tncViewMore;
    this.tvCalendar = tvCalendar;
    this.tvReserve = tvReserve;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout by returning the object held in
   * rootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attachment; without a parent,
   * LayoutInflater does not turn the root element's layout_ attributes into layout params.
   */
  @NonNull
  public static FragmentFnbReservation2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFnbReservation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false because LayoutInflater.inflate returns the parent, not the inflated
    // view, when it attaches. Passing parent still lets the root's layout params be built for that
    // parent's type, and the view is added by hand below so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_fnb_reservation2, parent, false);
    // With attachToParent true, parent must not be null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches below rootView, and casts the
   * result to the declared local type. A view of an incompatible class under a listed ID therefore
   * fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public static FragmentFnbReservation2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with id still
    // holding the ID that failed. id is reassigned before every lookup, so the error below always
    // names the view that was actually tried.
    missingId: {
      id = R.id.accountInfosView;
      AccountInfosView accountInfosView = ViewBindings.findChildViewById(rootView, id);
      if (accountInfosView == null) {
        break missingId;
      }

      id = R.id.dateSelectTip;
      TextView dateSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectTip == null) {
        break missingId;
      }

      id = R.id.etBottom;
      EditText etBottom = ViewBindings.findChildViewById(rootView, id);
      if (etBottom == null) {
        break missingId;
      }

      id = R.id.etDatesFocus;
      EditText etDatesFocus = ViewBindings.findChildViewById(rootView, id);
      if (etDatesFocus == null) {
        break missingId;
      }

      id = R.id.etInfoFocus;
      EditText etInfoFocus = ViewBindings.findChildViewById(rootView, id);
      if (etInfoFocus == null) {
        break missingId;
      }

      id = R.id.etTimesFocus;
      EditText etTimesFocus = ViewBindings.findChildViewById(rootView, id);
      if (etTimesFocus == null) {
        break missingId;
      }

      id = R.id.fnb_reservation_top_high_light_tv;
      // Uses the platform TextView here, not the imported com.dravoro.ui.textview.TextView. The
      // lookup result is cast to the declared type, so the view type in the XML must be compatible
      // with it.
      android.widget.TextView fnbReservationTopHighLightTv = ViewBindings.findChildViewById(rootView, id);
      if (fnbReservationTopHighLightTv == null) {
        break missingId;
      }

      id = R.id.fragment_fnb_reservation_fl;
      FrameLayout fragmentFnbReservationFl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFnbReservationFl == null) {
        break missingId;
      }

      id = R.id.groupSizeTitle;
      TextView groupSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupSizeTitle == null) {
        break missingId;
      }

      id = R.id.iVbg;
      View iVbg = ViewBindings.findChildViewById(rootView, id);
      if (iVbg == null) {
        break missingId;
      }

      id = R.id.kCountChooserView;
      KCountChooserView kCountChooserView = ViewBindings.findChildViewById(rootView, id);
      if (kCountChooserView == null) {
        break missingId;
      }

      id = R.id.kHorizontalDateChooserView;
      KHorizontalDateChooserView kHorizontalDateChooserView = ViewBindings.findChildViewById(rootView, id);
      if (kHorizontalDateChooserView == null) {
        break missingId;
      }

      id = R.id.kScheduledTimeChooserView;
      KScheduledTimeChooserView kScheduledTimeChooserView = ViewBindings.findChildViewById(rootView, id);
      if (kScheduledTimeChooserView == null) {
        break missingId;
      }

      // Looked up after the three chooser views, matching its place in the constructor. When
      // several views are missing, the one reported follows this sequence rather than alphabetical
      // order.
      id = R.id.dravoroTitleView2;
      DravoroTitleView dravoroTitleView2 = ViewBindings.findChildViewById(rootView, id);
      if (dravoroTitleView2 == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LoadIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.otherDescEt;
      MaterialEditText otherDescEt = ViewBindings.findChildViewById(rootView, id);
      if (otherDescEt == null) {
        break missingId;
      }

      id = R.id.pbReserve;
      ProgressBar pbReserve = ViewBindings.findChildViewById(rootView, id);
      if (pbReserve == null) {
        break missingId;
      }

      id = R.id.prsv;
      PayRootScrollView prsv = ViewBindings.findChildViewById(rootView, id);
      if (prsv == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.timeSelectTip;
      TextView timeSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectTip == null) {
        break missingId;
      }

      id = R.id.tncRv;
      EpoxyRecyclerView tncRv = ViewBindings.findChildViewById(rootView, id);
      if (tncRv == null) {
        break missingId;
      }

      id = R.id.tncTitle;
      android.widget.TextView tncTitle = ViewBindings.findChildViewById(rootView, id);
      if (tncTitle == null) {
        break missingId;
      }

      id = R.id.tncViewMore;
      TextView tncViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tncViewMore == null) {
        break missingId;
      }

      id = R.id.tvCalendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tvReserve;
      android.widget.TextView tvReserve = ViewBindings.findChildViewById(rootView, id);
      if (tvReserve == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null; the cast to ConstraintLayout is the
      // only check made on the root itself.
      return new FragmentFnbReservation2Binding((ConstraintLayout) rootView, accountInfosView,
          dateSelectTip, etBottom, etDatesFocus, etInfoFocus, etTimesFocus,
          fnbReservationTopHighLightTv, fragmentFnbReservationFl, groupSizeTitle, iVbg,
          kCountChooserView, kHorizontalDateChooserView, kScheduledTimeChooserView, dravoroTitleView2,
          loadingIndicator, otherDescEt, pbReserve, prsv, timeLayout, timeSelectTip, tncRv,
          tncTitle, tncViewMore, tvCalendar, tvReserve);
    }
    // Converts the numeric ID into its package:type/name form for the message; for example, a
    // missing accountInfosView yields a name ending in id/accountInfosView.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding exists at this point, because the constructor is never called on the
    // failure path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
