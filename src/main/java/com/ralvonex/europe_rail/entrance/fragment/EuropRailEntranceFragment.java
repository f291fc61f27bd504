/*
 * Runs the European rail ticket entry screen: it restores the last search from the key-value
 * cache, loads home data from the server, and collects departure and destination stations, dates
 * and times, passenger counts and a pass-holder flag through a list adapter and child activities.
 * Picker activities report back through onActivityResult, which writes the shared fields and
 * pushes the new labels into the adapter. A single click listener routes every input view by its
 * id. The search button posts these fields to get a search id, then opens the one-way or
 * round-trip results screen. loadCachedSearchData must run before requestHomeInfo, because it
 * creates the adapter that the home response is bound to.
 */
package com.ralvonex.europe_rail.entrance.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.activity.ReviewActivity;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean.ResultBean.BuyTypesBean;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean.ResultBean.NewsBean;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean.ResultBean.StationsBean;
import com.ralvonex.biz.FragmentTitleVisibilityBiz;
import com.ralvonex.europe_rail.common.TimeUtils;
import com.ralvonex.europe_rail.entrance.activity.EuropeRailChooseTimeActivity;
import com.ralvonex.europe_rail.entrance.activity.EuropeRailSearchActivity;
import com.ralvonex.europe_rail.entrance.biz.EuropeRailEntranceBiz;
import com.ralvonex.europe_rail.entrance.biz.EuropeSearchBiz.DoublePlaceSearchBean;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.europe_rail.product.one_way.activity.EuropeRailOneWaySolutionsActivity;
import com.ralvonex.europe_rail.product.round_trip.activity.EuropeRailRoundTripDepartSolutionsActivity;
import com.ralvonex.modules.europe_rail.api.IEuropeAPI;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteSearchRequest;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteSearchResponse;
import com.ralvonex.modules.pre_activity.mergerail.MergeRailActivity;
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCartActivity;
import com.ralvonex.europe_rail.entrance.adapter.EuropeRailEntranceAdapter;
import com.ralvonex.europe_rail.entrance.fragment.SelectPassengerDialogFragment;
import com.ralvonex.europe_rail.entrance.model.HeaderSearchModel;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.checklogin.LoginChecker;

import com.dravoro.account_external.service.IAccountService;

import com.ralvonex.data.AccessController;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.base_library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the header search model, the passenger dialog and the adapter callbacks itself, so the
 * adapter and dialog report straight back into this fragment's fields.
 */
public class EuropRailEntranceFragment extends BaseFragment implements HeaderSearchModel.ActionListener, SelectPassengerDialogFragment.PassengerInfoCallBack, EuropeRailEntranceAdapter.ActionListener {
    /**
     * Request codes for the station and time pickers, matched in onActivityResult; the login flow
     * uses the literal 100, which does not overlap this 1000 to 1003 range.
     */
    public static final int REQUEST_DEPART_PLACE = 1000;
    public static final int REQUEST_DESTINATION_PLACE = 1001;
    public static final int REQUEST_DEPART_TIME = 1002;
    public static final int REQUEST_RETURN_TIME = 1003;
    // header
    private DravoroTitleView titleView;
    private RecyclerView recyclerView;
    private LoadIndicatorView loadIndicator;
    private ConstraintLayout announcementLayout;
    private TextView announcementText;
    private TitleMoreMenuPopWin popWinMenu;

    private EuropeRailEntranceAdapter adapter;
    /**
     * Set only when the home response passes validHotStations, so it stays null until then and is
     * handed to the station search screen as it is.
     */
    private ArrayList<EuropeRailHomeBean.ResultBean.StationsBean> hotPositions;

    // input area
    private EuropeRailHomeBean.ResultBean.StationsBean departureStation, destinationStation;
    /**
     * Passenger types the user chose. It stays null until it is restored from the cache or
     * returned by the passenger dialog, and its counts are summed for the header label.
     */
    private ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> passengerTypes;
    /**
     * Date and time strings from the picker results; an empty returnTime makes the journey
     * one-way.
     */
    private String departDate, departTime, returnDate, returnTime;
    /**
     * maxBuyCount comes from the home response and caps the passenger dialog; titleVisibility
     * comes from the fragment arguments, where 0 shows the title bar and 1 hides it.
     */
    private int maxBuyCount, titleVisibility;

    /**
     * Server passenger types for normal tickets; the passenger dialog falls back to this list when
     * nothing has been chosen yet.
     */
    private ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> buyTypes;
    /**
     * Server passenger types used when passHolder is set; a search sends a copy whose first entry
     * carries the total passenger count.
     */
    private ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> buyTypesPass;
    private EuropeRailHomeBean homeBean;
    private ImageView preScrollHint;

    /**
     * Scroll distance in pixels, from 40dp, past which the title text is shown.
     */
    private int titleThreshold;

    /**
     * Running sum of the vertical scroll deltas, used to decide title text and shadow.
     */
    private int scrollDistance = 0;

    /**
     * Pass-holder checkbox state; it picks which passenger list is sent with a search and which
     * server list is synced.
     */
    private boolean passHolder = false;
    /**
     * True while a news announcement is shown; this keeps the title shadow hidden even after
     * scrolling.
     */
    private boolean hasNews = false;

    /**
     * Stores the title visibility flag in the arguments so initView can read it back after the
     * fragment is recreated.
     */
    public static EuropRailEntranceFragment getInstance(int titleVisibleFlag) {
        EuropRailEntranceFragment europRailEntranceFragment = new EuropRailEntranceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY, titleVisibleFlag);
        europRailEntranceFragment.setArguments(bundle);
        return europRailEntranceFragment;
    }

    /**
     * The checkbox has already toggled by the time this runs, so isChecked is the new state.
     */
    public void doCheckedChanged(CompoundButton button) {
        passHolder = button.isChecked();
    }

    @Override
    protected String getGaScreenName() {
        if (isMergeRailMode()) {
            return ScreenConstant.EURO_SCREEN_HOMEPAGE;
        } else {
            return "Europe Rail Vertical Screen";
        }
    }

    @Override
    protected void initData() {
        // Converts 40dp to pixels for the current screen; at density 3 this gives 120px.
        titleThreshold = com.dravoro.base.business.util.CommonUtil.dip2px(mBaseActivity, 40f);
        // The cache is loaded first because it creates the adapter and attaches it; the home
        // request's success callback calls adapter.bindModel.
        loadCachedSearchData();
        requestHomeInfo();
    }

    @Override
    protected void initEvent() {
        ShoppingCartView shoppingCartView = (ShoppingCartView) titleView.getShoppingcartView();
        // A logged-in user goes straight to the cart. Otherwise login opens with request code 100,
        // and onActivityResult opens the cart once login succeeds.
        shoppingCartView.setShoppingCartOnClickedListener(v -> {
            IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
            if (accountService.isLoggedIn()) {
                openShoppingCart();
            } else {
                KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResult(this, 100, true, false, true);
                MixpanelUtil.saveSignupLoginEntrancePath("Shopping Cart Page");
            }
        });
        // The indicator's reload action repeats the whole home request.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                requestHomeInfo();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, with a threshold of 120px, scrolling down 130px in total shows the
                // title; scrolling back up to 120px or less blanks it again.
                scrollDistance = scrollDistance + dy;
                updateTitleShadow();
                if (scrollDistance <= titleThreshold) {
                    // A single space keeps the title blank.
                    titleView.setTitleName(" ");
                } else {
                    titleView.setTitleName(R.string.europe_rail_train_tickets);
                }
                // Re-checks whether the top pass row has scrolled into view.
                updatePreScrollHintVisibility(recyclerView);
            }
        });
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseActivity.finish();
            }
        });

        titleView.setRight3ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the overflow menu at the top right, anchored to the title view.
                popWinMenu.showAtLocation(titleView, Gravity.TOP | Gravity.RIGHT, 0, 0);
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_europe_rail_entrance, null);
        // With no arguments, titleVisibility stays 0 and the title bar remains visible.
        if (getArguments() != null) {
            titleVisibility = getArguments().getInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY);
        }
        titleView = (DravoroTitleView) rootView.findViewById(R.id.titleView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        loadIndicator = (LoadIndicatorView) rootView.findViewById(R.id.loadIndicatorView);
        announcementLayout = (ConstraintLayout) rootView.findViewById(R.id.announcementCl);
        announcementText = (TextView) rootView.findViewById(R.id.announcementTv);
        preScrollHint = (ImageView) rootView.findViewById(R.id.pre_scroll_hint_rly);

        titleView.setLeftImg(R.drawable.back_red);
        titleView.setRightImg3(R.drawable.title_icon_more_orange);
        titleView.setTitleName(" ");
        titleView.setShadowInvisible();
        // The menu reports the tapped item index: 1 opens the help center, and 0 opens the wish
        // list only after the login check succeeds.
        popWinMenu = TitleMoreMenuPopWin.getPopWinMenu(mBaseActivity, (itemView, anchorView, inflate, position) -> {
            if (inflate == 1) {
                KRouter.get().getService(IWebViewService.class, "WebViewService").startHelpCenterPage(anchorView.getContext());
            } else if (inflate == 0) {
                LoginChecker.with(anchorView.getContext())
                        .onLoginSuccess(user -> KRouter.get().startPage(StartPageConfig.with(anchorView.getContext(), "account/page_wish_list").build()))
                        .startCheck();
            }
        });
        // The slower smooth-scrolling manager is used only in merge mode, where the pre-scroll
        // hint scrolls the list. Both managers are LinearLayoutManager, so the cast in
        // updatePreScrollHintVisibility holds.
        if (isMergeRailMode()) {
            recyclerView.setLayoutManager(new SmoothScrollLayoutManager(mBaseActivity));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        }
        if (titleVisibility == 0) {
            titleView.setVisibility(View.VISIBLE);
        } else if (titleVisibility == 1) {
            titleView.setVisibility(View.GONE);
            // With the title bar gone, margins are zeroed so the list and announcement start at
            // the top.
            CommonUtil.setConstraintLayoutMargins(recyclerView, 0, 0, 0, 0);
            CommonUtil.setMargins(announcementLayout, 0, 0, 0, 0);
        }
        setupPreScrollHint();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_DEPART_PLACE:
                if (Activity.RESULT_OK == resultCode) {
                    // The station picker returns either a pair of places, which sets both ends, or
                    // a single station for this end.
                    Parcelable parcelable = data.getParcelableExtra("result_data_station");
                    if (parcelable instanceof DoublePlaceSearchBean) {
                        applyDoublePlaceSearch((DoublePlaceSearchBean) parcelable);
                    } else if (parcelable instanceof StationsBean) {
                        departureStation = (StationsBean) parcelable;
                        adapter.setDepartPlace(departureStation.name);
                    }
                }
                break;
            case REQUEST_DESTINATION_PLACE:
                if (Activity.RESULT_OK == resultCode) {
                    Parcelable parcelable = data.getParcelableExtra("result_data_station");
                    if (parcelable instanceof DoublePlaceSearchBean) {
                        applyDoublePlaceSearch((DoublePlaceSearchBean) parcelable);
                    } else if (parcelable instanceof StationsBean) {
                        destinationStation = (StationsBean) parcelable;
                        adapter.setDestinationPlace(destinationStation.name);
                    }
                }
                break;
            case REQUEST_DEPART_TIME:
                if (Activity.RESULT_OK == resultCode) {
                    departDate = data.getStringExtra("result_data_departure_day");
                    departTime = data.getStringExtra("result_data_departure_time");
                    adapter.setDepartTime(departDate, departTime);
                    // Changing either date re-checks whether departure now falls after return.
                    checkReturnTimeAlert();
                    if (isMergeRailMode()) {
                        GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Departure Date Button Success Clicked (Euro Rail)", "Departure Days", (int) TimeUtils.daysBetweenToday(departDate));
                    } else {
                        GaEventTracker.pushEvent("Europe Rail Vertical Page", "Departure Date Button Success Clicked", "Departure Days", (int) TimeUtils.daysBetweenToday(departDate));
                    }
                }
                break;
            case REQUEST_RETURN_TIME:
                if (Activity.RESULT_OK == resultCode) {
                    // Checked before the new value is assigned, so the add-return animation plays
                    // only when a return leg is added where none existed.
                    if (TextUtils.isEmpty(returnTime)) {
                        adapter.startAddReturnTimeAnimation();
                    }
                    returnDate = data.getStringExtra("result_data_return_day");
                    returnTime = data.getStringExtra("result_data_return_time");
                    adapter.setReturnTime(returnDate, returnTime);
                    checkReturnTimeAlert();
                    if (isMergeRailMode()) {
                        GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Add A Return Date Success (Euro Rail)", "Departure Days", (int) TimeUtils.daysBetweenToday(departDate));
                    } else {
                        GaEventTracker.pushEvent("Europe Rail Vertical Page", "Add A Return Date Success", "Return Days", (int) TimeUtils.daysBetweenToday(returnDate));
                    }
                }
                break;
            // Result of the login started from the cart icon.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    //注册或者登录成功后，马上处于登录状态，需要处理
                    openShoppingCart();
                }
                break;
        }
    }


    @Override
    public void onPlaceSwitchAnimEnd() {
        try {
            Gson gson = GsonCreator.create();
            // A Gson round trip makes a separate copy of the destination before the swap. If
            // either station is null, the fields are still swapped, but the name update throws and
            // is caught, so the adapter labels stay as they were.
            StationsBean bean = gson.fromJson(gson.toJson(destinationStation), StationsBean.class);
            destinationStation = departureStation;
            departureStation = bean;
            adapter.setDepartPlace(departureStation.name);
            adapter.setDestinationPlace(destinationStation.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewAllReviewsClicked() {
        // In merge mode the host activity closes once the reviews screen is opened.
        startActivity(ReviewActivity.newIntentShowEuropeRail(mBaseActivity));
        if (isMergeRailMode()) {
            mBaseActivity.finish();
        }
        GaEventTracker.pushEvent("Europe Rail Vertical Page", "View All Reviews Button Clicked");
    }

    @Override
    public void selectedPassengerInfo(ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> buyTypesList) {
        // The label shows the summed count; for example, 2 adults and 1 child give "3".
        this.passengerTypes = buyTypesList;
        adapter.setPassengerInfo(String.valueOf(countPassengers(buyTypesList)));
    }

    //<editor:fold descr="Private Methods">

    private boolean isOneWay() {
        return TextUtils.isEmpty(returnTime);
    }

    private void openShoppingCart() {
        // Returns without navigating when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
        startActivity(intent);
    }

    private void checkReturnTimeAlert() {
        // TimeUtils reports true when departure is after return; the toast and the header alert
        // mark the return field until a later check passes.
        if (TimeUtils.checkDepartureTimeAfterReturnTime(departDate, departTime, returnDate, returnTime)) {
            ToastUtil.showToast(mBaseActivity, R.string.europe_rail_entrance_journey_time_error_tips);
            adapter.setHeaderReturnTimeAlert(true);
        } else {
            adapter.setHeaderReturnTimeAlert(false);
        }
    }

    private void updateTitleShadow() {
        // No shadow at the very top, none while news is shown, and a shadow otherwise.
        if (scrollDistance == 0) {
            titleView.setShadowInvisible();
        } else if (hasNews) {
            titleView.setShadowInvisible();
        } else {
            titleView.setShadowVisible();
        }
    }

    private void showBookingClosedDialog() {
        new DravoroMaterialDialog.Builder(mBaseActivity)
          .customView(R.layout.dialog_europe_rail_booking_service_closed, false)
          .positiveButton(mBaseActivity.getString(R.string.dialog_close_click), null)
          .build()
          .show();
    }

    private void showPassHolderDialog() {
        new DravoroMaterialDialog.Builder(mBaseActivity)
          .content(getString(R.string.europe_rail_entrance_passholder_description))
          .negativeButton(mBaseActivity.getString(R.string.dialog_close_click), null)
          .build()
          .show();
        if (!isMergeRailMode()) {
            GaEventTracker.pushEvent("Europe Rail Vertical Page", "Pass Information Button Clicked");
        } else {
            GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Pass Information Button Clicked (Euro Rail)");
        }
    }

    private boolean isMergeRailMode() {
        // Merge mode needs both conditions: the activity was started as a dialog, and it is a
        // MergeRailActivity.
        return mBaseActivity.mStartAsDialog && mBaseActivity instanceof MergeRailActivity;
    }

    /**
     * A failure while reading the cache is logged and leaves the remaining fields as they were, so
     * a partial read still falls through to the empty adapter below.
     */
    private void loadCachedSearchData() {
        try {
            departureStation = EuropeRailEntranceBiz.parseCachedStation(mBaseActivity, "europe_rail_entrance_departure_place");
            destinationStation = EuropeRailEntranceBiz.parseCachedStation(mBaseActivity, "europe_rail_entrance_destination_place");
            passengerTypes = EuropeRailEntranceBiz.parseCachedPassengersInfo(mBaseActivity);
            passHolder = CommonKvCache.getInstance(mBaseActivity).getBoolean("europe_rail_entrance_is_pass_holder", false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The adapter is pre-filled with cached names and the passenger total only when both
        // stations and the passenger list were all restored.
        if (departureStation == null || destinationStation == null || passengerTypes == null) {
            adapter = new EuropeRailEntranceAdapter(mBaseActivity, new EntranceClickListener(), this, this, passHolder);
        } else {
            adapter = new EuropeRailEntranceAdapter(mBaseActivity, new EntranceClickListener(), this, this, departureStation.name, destinationStation.name, String.valueOf(countPassengers(passengerTypes)), passHolder);
        }
        recyclerView.setAdapter(adapter);
    }

    private void setupPreScrollHint() {
        // The hint starts visible whenever the host was started as a dialog; scrolling then
        // updates it.
        if (mBaseActivity.mStartAsDialog) {
            preScrollHint.setVisibility(View.VISIBLE);
        } else {
            preScrollHint.setVisibility(View.GONE);
        }
        preScrollHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // Scrolls to the top pass row; in merge mode this uses
                    // SmoothScrollLayoutManager's slower, top-aligned scroll.
                    recyclerView.smoothScrollToPosition(adapter.mTopPassPostion);
                    GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Scroll Down To See Top Rail Pass (Euro Rail)");
                }
            }
        });
    }

    private void updatePreScrollHintVisibility(RecyclerView recyclerView) {
        if (!mBaseActivity.mStartAsDialog) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The hint stays visible while the top pass row is at or beyond the last visible position.
        // For example, with the row at 6, it shows while the last visible item is 4 or 6 and hides
        // once it reaches 7.
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (adapter != null && adapter.mTopPassPostion >= lastVisible) {
            preScrollHint.setVisibility(View.VISIBLE);
        } else {
            preScrollHint.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the route request from the shared fields. Both stations must be set, because their
     * ruid values are read directly.
     */
    private void searchSolutions(boolean oneway) {
        EuropeRouteSearchRequest.EuropeRouteSearchRequestBuilder builder = new EuropeRouteSearchRequest.EuropeRouteSearchRequestBuilder()
          .setDepartureDate(departDate)
          .setDepartureTime(TimeUtils.getLowTimeFromTimeSegment(departTime))
          .setReturnDate(returnDate)
          .setReturnTime(TimeUtils.getLowTimeFromTimeSegment(returnTime))
          .setDestinationPosition(destinationStation.ruid)
          .setOriginPosition(departureStation.ruid);
        // Pass holders send a deep copy of the server pass types, so buyTypesPass itself is not
        // changed. The first entry gets the total chosen passengers, for example 3 for 2 adults
        // and 1 child.
        if (passHolder) {
            ArrayList<BuyTypesBean> passTypes = com.dravoro.base.business.util.CommonUtil.deepCopy(buyTypesPass);
            if (passTypes.size() > 0) {
                passTypes.get(0).count = countPassengers(passengerTypes);
            }
            builder.setPassengers(passTypes);
        } else {
            builder.setPassengers(passengerTypes);
        }
        // The search-id call is observed with this fragment as owner and shows the progress and
        // network-error views while it runs.
        HttpServiceCreator.create(IEuropeAPI.class)
          .getSearchId(builder.build())
          .observe(this, new ObserverWithProgressView<EuropeRouteSearchResponse>(getLoadProgressView(), getNetworkErrorView()) {
              @Override
              public void dealSuccess(@NonNull EuropeRouteSearchResponse response) {
                  super.dealSuccess(response);
                  LogUtil.d("EuropRailEntranceFragment", "getSearchId ->  search_id=" + response.result.search_id);
                  // The flag was computed at click time: an empty return time opens the one-way
                  // results, otherwise the departure leg of a round trip.
                  if (oneway) {
                      EuropeRailOneWaySolutionsActivity.actionStart(mBaseActivity, buildSearchBean(response.result.search_id));
                  } else {
                      EuropeRailRoundTripDepartSolutionsActivity.actionStart(mBaseActivity, buildSearchBean(response.result.search_id));
                  }
                  // A dialog-style host closes after the results screen has been launched.
                  if (mBaseActivity.mStartAsDialog) {
                      mBaseActivity.finish();
                  }
              }
          });
    }

    private void requestHomeInfo() {
        HttpServiceCreator.create(IEuropeAPI.class)
          .requestEuropeHomeInfo()
          .observe(this, new ObserverWithIndicator<EuropeRailHomeBean>(loadIndicator, this) {
              @Override
              public void dealSuccess(@NonNull EuropeRailHomeBean bean) {
                  super.dealSuccess(bean);
                  homeBean = bean;
                  // The adapter receives every successful response, even ones that fail the checks
                  // below.
                  adapter.bindModel(bean);
                  if (EuropeRailEntranceBiz.validResult(bean)) {
                      buyTypes = bean.result.buy_types;
                      buyTypesPass = bean.result.buy_types_pass;
                      maxBuyCount = bean.result.max_buy_count;
                      // Syncs against the list that matches the pass-holder state at the time the
                      // response arrives.
                      syncPassengerTypes(passHolder ? buyTypesPass : buyTypes);
                  }
                  if (EuropeRailEntranceBiz.validNews(bean)) {
                      showNews(bean.result.news);
                  } else {
                      // Hides the banner when the response carries no valid news.
                      announcementLayout.setVisibility(View.GONE);
                  }
                  if (EuropeRailEntranceBiz.validHotStations(bean)) {
                      hotPositions = bean.result.hot_positions;
                  }
              }
          });
    }

    /**
     * Matches each server type to the chosen types by passenger_type and copies only sub_link,
     * sub_text and type, so the user's counts are kept. Nothing happens when either list is null.
     */
    private void syncPassengerTypes(ArrayList<BuyTypesBean> remoteTypes) {
        // Refresh the cached passenger types with the latest link, text and type from the server
        if (passengerTypes != null && remoteTypes != null) {
            for (BuyTypesBean newType : remoteTypes) {
                for (BuyTypesBean oldType : passengerTypes) {
                    if (newType.passenger_type.equals(oldType.passenger_type)) {
                        oldType.sub_link = newType.sub_link;
                        oldType.sub_text = newType.sub_text;
                        oldType.type = newType.type;
                    }
                }
            }
        }
    }

    private void showNews(final NewsBean news) {
        // An empty title counts as no news: the banner hides and the shadow returns.
        if (!TextUtils.isEmpty(news.title)) {
            hasNews = true;
            titleView.setShadowInvisible();
            announcementLayout.setVisibility(View.VISIBLE);
            announcementText.setText(news.title);
            announcementLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the banner opens the article; in merge mode the host then closes.
                    WebViewActivity.actionStart(mBaseActivity, news.article_url);
                    if (isMergeRailMode()) {
                        mBaseActivity.finish();
                    }
                }
            });
        } else {
            hasNews = false;
            titleView.setShadowVisible();
            announcementLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets both ends from one picker result. Any exception while updating the labels is logged and
     * ignored.
     */
    private void applyDoublePlaceSearch(DoublePlaceSearchBean doublePlaceSearchBean) {
        try {
            departureStation = doublePlaceSearchBean.fromPlace;
            destinationStation = doublePlaceSearchBean.toPlace;
            adapter.setDepartPlace(departureStation.name);
            adapter.setDestinationPlace(destinationStation.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums count over all entries; an empty list gives 0.
     */
    private int countPassengers(List<BuyTypesBean> list) {
        int count = 0;
        for (BuyTypesBean typesBean : list) {
            count += typesBean.count;
        }
        return count;
    }

    /**
     * Mirrors the request fields so the results screen shows the same search. An exception is
     * logged, and the bean is returned with whatever was filled in before it.
     */
    private EuropeSearchBean buildSearchBean(String searchId) {
        EuropeSearchBean searchBean = new EuropeSearchBean();
        try {
            searchBean.search_id = searchId;
            searchBean.originPositionName = departureStation.name;
            searchBean.originPositionRuid = departureStation.ruid;
            searchBean.destinationPositionName = destinationStation.name;
            searchBean.destinationPositionRuid = destinationStation.ruid;
            searchBean.departureDate = departDate;
            searchBean.departureTime = departTime;
            searchBean.returnDate = returnDate;
            searchBean.returnTime = returnTime;
            // Applies the same pass-holder rule as searchSolutions, using its own deep copy and
            // placing the total in the first pass type.
            if (passHolder) {
                ArrayList<BuyTypesBean> passTypes = com.dravoro.base.business.util.CommonUtil.deepCopy(buyTypesPass);
                if (passTypes.size() > 0) {
                    passTypes.get(0).count = countPassengers(passengerTypes);
                }
                searchBean.setPassengerBuyTypes(passTypes);
            } else {
                searchBean.setPassengerBuyTypes(passengerTypes);
            }
            searchBean.setPassHolderType(passHolder);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return searchBean;
    }
    //</editor:fold>

    public class SmoothScrollLayoutManager extends LinearLayoutManager {

        /**
         * Linear layout manager whose smooth scrolls are slower and align the target item with the
         * list's top edge.
         */
        public SmoothScrollLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Time per pixel in milliseconds; at 480 dpi this is about 0.21ms per pixel,
                    // so a 1000px scroll takes roughly 208ms.
                    return 100f / displayMetrics.densityDpi;
                }

                @Override
                protected int getVerticalSnapPreference() {
                    // SNAP_TO_START lines the target item up with the top of the list instead of
                    // just bringing it into view.
                    return LinearSmoothScroller.SNAP_TO_START;
                }

                @Override
                protected int getHorizontalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Routes every header input click by view id; the adapter shares one instance across its
     * views.
     */
    private class EntranceClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // While Rail Europe booking is closed, every click ends in the closed dialog, and the
            // pass checkbox is reverted first.
            if (!AccessController.getInstance().isRailEuropeOpen()) {
                if (R.id.passHolderCb == id) {
                    CompoundButton btn = (CompoundButton) view;
                    // This flips the checkbox back after the framework has already toggled it on
                    // click. The state is read before the flip, so the event fires when the user
                    // tried to check the box.
                    boolean wasChecked = btn.isChecked();
                    btn.setChecked(!wasChecked);
                    if (wasChecked) {
                        if (isMergeRailMode()) {
                            GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "I Have Pass Button Clicked (Euro Rail)");
                        } else {
                            GaEventTracker.pushEvent("Europe Rail Vertical Page", "I Have Pass Button Clicked ");
                        }
                    }
                }
                showBookingClosedDialog();
            } else {
                if (R.id.placeFromTv == id) {
                    // The station picker gets the hot stations, the current name or an empty
                    // string, and whether the host is a dialog.
                    EuropeRailSearchActivity.actionStart(mBaseActivity, REQUEST_DEPART_PLACE, hotPositions, departureStation != null ? departureStation.name : "", mBaseActivity.mStartAsDialog);
                    if (!isMergeRailMode()) {
                        GaEventTracker.pushEvent("Europe Rail Vertical Page", "Departure Button Clicked");
                    } else {
                        GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Departure Button Clicked (Euro Rail)");
                    }
                } else if (R.id.placeToTv == id) {
                    EuropeRailSearchActivity.actionStart(mBaseActivity, REQUEST_DESTINATION_PLACE, hotPositions, destinationStation != null ? destinationStation.name : "", mBaseActivity.mStartAsDialog);
                    if (!isMergeRailMode()) {
                        GaEventTracker.pushEvent("Europe Rail Vertical Page", "Return Button Clicked");
                    } else {
                        GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Return Button Clicked (Euro Rail)");
                    }
                } else if (R.id.departTimeTv == id) {
                    // Only departure values are passed; the return fields are sent as empty
                    // strings.
                    EuropeRailChooseTimeActivity.actionStartForSelectDepartureTime(mBaseActivity, REQUEST_DEPART_TIME, departDate, departTime, "", "", mBaseActivity.mStartAsDialog);
                    if (!isMergeRailMode()) {
                        GaEventTracker.pushEvent("Europe Rail Vertical Page", "Departure Date Button Clicked", "Departure Days", (int) TimeUtils.daysBetweenToday(departDate));
                    } else {
                        GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Departure Date Button Clicked (Euro Rail)", "Departure Days", (int) TimeUtils.daysBetweenToday(departDate));
                    }
                } else if (R.id.returnTimeTv == id) {
                    EuropeRailChooseTimeActivity.actionStartForSelectReturnTime(mBaseActivity, REQUEST_RETURN_TIME, departDate, departTime, returnDate, returnTime, mBaseActivity.mStartAsDialog);
                    if (!isMergeRailMode()) {
                        GaEventTracker.pushEvent("Europe Rail Vertical Page", "Add A Return Date Button Clicked");
                    } else {
                        GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Add A Return Date Button Clicked (Euro Rail)");
                    }
                } else if (R.id.passengerInfoTv == id) {
                    // The dialog edits a deep copy, so the fragment's list changes only through
                    // selectedPassengerInfo. Before any choice it starts from the server buyTypes.
                    EuropeRailEntranceBiz.showSelectPassengerDialog(getChildFragmentManager(), com.dravoro.base.business.util.CommonUtil.deepCopy(passengerTypes == null ? buyTypes : passengerTypes), passHolder, maxBuyCount);
                    if (!isMergeRailMode()) {
                        GaEventTracker.pushEvent("Europe Rail Vertical Page", "Passenger Numbers Button Clicked");
                    } else {
                        GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Passenger Numbers Button Clicked (Euro Rail)");
                    }
                } else if (R.id.addReturnTimeIv == id) {
                    // This icon toggles: with no return date it opens the return picker, otherwise
                    // it clears the return leg and makes the search one-way.
                    if (TextUtils.isEmpty(returnDate)) {
                        EuropeRailChooseTimeActivity.actionStartForSelectReturnTime(mBaseActivity, REQUEST_RETURN_TIME, departDate, departTime, returnDate, returnTime, mBaseActivity.mStartAsDialog);
                        if (!isMergeRailMode()) {
                            GaEventTracker.pushEvent("Europe Rail Vertical Page", "Add A Return Date Button Clicked");
                        } else {
                            GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Add A Return Date Button Clicked (Euro Rail)");
                        }
                    } else {
                        adapter.setHeaderReturnTimeAlert(false);
                        // Clearing both strings makes isOneWay true and stops the date-order check
                        // from flagging the removed return.
                        returnDate = returnTime = "";
                        adapter.startAddReturnTimeAnimation();
                        adapter.clearReturnTime();
                    }
                } else if (R.id.searchTv == id) {
                    // Search runs only when the adapter accepts the input and departure is not
                    // after return; otherwise the same error toast as the pickers is shown.
                    if (adapter != null && adapter.validInputInfo()) {
                        if (!TimeUtils.checkDepartureTimeAfterReturnTime(departDate, departTime, returnDate, returnTime)) {
                            // History is saved before the request, so the next visit restores
                            // these inputs even if the search fails.
                            EuropeRailEntranceBiz.saveSearchHistory(mBaseActivity, departureStation, destinationStation, passengerTypes, passHolder);
                            if (isOneWay()) {
                                MixpanelUtil.trackEuroRailRelatedPage("Europe Rail Vertical Page", "Train Schedule Page - One Way");
                            } else {
                                MixpanelUtil.trackEuroRailRelatedPage("Europe Rail Vertical Page", "Train Schedule Page - Departure");
                            }
                            searchSolutions(isOneWay());

                            if (!isMergeRailMode()) {
                                GaEventTracker.pushEvent("Europe Rail Vertical Page", "Search Button Success Clicked");
                                MixpanelUtil.trackTrainSchedulePage("Homepage Pre Activity Search Layer Clicked ", "Europe Rail");
                            } else {
                                GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Search Button Success Clicked (Euro Rail)");
                            }
                        } else {
                            ToastUtil.showToast(mBaseActivity, R.string.europe_rail_entrance_journey_time_error_tips);
                        }
                    }
                } else if (R.id.changePassengerTypeIv == id) {
                    showPassHolderDialog();
                } else if (R.id.passHolderCb == id) {
                    // Only the field is updated here; the checkbox view already shows the new
                    // state.
                    doCheckedChanged((CompoundButton) view);
                } else if (R.id.switchFromToPlaceIv == id) {
                    if (adapter != null) {
                        // Only starts the animation; the stations are swapped in
                        // onPlaceSwitchAnimEnd when it finishes.
                        adapter.startPlaceSwitcherAnimation();
                    }
                }
            }
        }
    }
}
