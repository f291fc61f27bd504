/*
 * Runs a JR Pass screen that first shows home data loaded from the server, then switches to a
 * result view when a city search or a booking-days or pick-up filter returns. initView reads the
 * arguments and finds the views, and initEvent attaches the click and scroll listeners. initData
 * then either replays a search event passed in the arguments or loads home data. Popup results
 * arrive as EventBus events, which update the selection lists and call showSearchResults. Reset,
 * back and an emptied selection return to home data through onResetClicked, which clears
 * selections and fetches again; the data fields hold whatever the last home load or search
 * supplied and are what the popups and map are opened with.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.dravoro.widget.treelist.Node;
import com.ralvonex.R;
import com.ralvonex.adapter.JRPassGroupAdapter;
import com.ralvonex.biz.FragmentTitleVisibilityBiz;
import com.dravoro.cashier_implementation.ui.widget.FragmentBackHandlerHelper;
import com.ralvonex.fragment.JRPassDaysAndPickUpEvent;
import com.ralvonex.fragment.JRPassEvent;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.JRPassBean;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.view.HoverNestedScrollingFrameLayout;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * jrpass主页
 */
public class JRPassFragment extends BaseFragment {

    /**
     * Bundle key for a parcelable JRPassEvent; when it is present, initData shows that search
     * result instead of requesting home data.
     */
    public static final String INTENT_DATA_JARPASS_SLECETED = "intent_data_jarpass_sleceted";

    //底部dialog tag
    public static final int TAG_FRAGMENT_BOOKING_DAYS = 1;
    /**
     * onFilterResultCallback records a selection only for this tag or TAG_FRAGMENT_BOOKING_DAYS,
     * while hasNoFilters treats every tag other than TAG_FRAGMENT_BOOKING_DAYS as a pick-up
     * selection.
     */
    public static final int TAG_FRAGMENT_PICK_UP_OPTIONS = 2;

    public ImageButton backButton;
    public LinearLayout titleLayout;
    public ImageButton moreButton;
    public KTextView searchView;
    public TextView topTitleView, bigTitleView;
    public KTextView bookingDaysView;
    public KTextView pickUpOptionsView;
    public KTextView resetView;
    public RecyclerView recyclerView;
    public LoadIndicatorView loadIndicator;
    public JRPassGroupAdapter groupAdapter;
    public CardView mapCard;
    public KTextView mapView;
    /**
     * 卡片视图是否展示
     */
    public static boolean isJrPassResultView;
    private boolean resultViewShown;

    public HoverNestedScrollingFrameLayout nestedScrollLayout; //记录recycle view是否吸顶
    /**
     * 0 shows the title bar; 1 hides it and zeroes the scroll layout's margins; any other value
     * leaves the layout as inflated.
     */
    public int titleVisibility = 0; //标题栏布局显示模式
    /**
     * Holds Integer day counts, which onBookingDaysClicked casts; pickupLocations holds
     * GroupItem.PickupLocationsBean items.
     */
    public List consecutiveDays;
    public List pickupLocations;
    public List regions;
    public List companies;
    public List jrPassCards;
    public List filteredCards;
    /**
     * These hold the ids of the chosen options for each filter, and the text labels show their
     * sizes.
     */
    public List selectedBookingDays = new ArrayList();
    public List selectedPickUpOptions = new ArrayList();
    /**
     * After a search this field refers to the event's own list, so the clear() in onResetClicked
     * empties that list.
     */
    public List selectedCities = new ArrayList();
    /**
     * Set false after an empty filter result has triggered a reset, so a second empty result in a
     * row does nothing; set true after any non-empty filter result.
     */
    public boolean filterApplied = true;
    public JRPassEvent selectedEvent;
    public TitleMoreMenuPopWin moreMenuPopWin;

    @Override
    public String getGaScreenName() {
        return ScreenConstant.JR_PASS_MAIN_SCREEN;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_jrpass, null);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, so the title bar is shown by
            // default.
            titleVisibility = getArguments().getInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY);
            selectedEvent = (JRPassEvent) getArguments().getParcelable(INTENT_DATA_JARPASS_SLECETED);
        }
        backButton = view.findViewById(R.id.ib_jrpass_back);
        titleLayout = view.findViewById(R.id.ll_title_layout);
        moreButton = view.findViewById(R.id.ibtn_more);
        searchView = view.findViewById(R.id.ktv_jrpass_search);
        topTitleView = view.findViewById(R.id.tv_top_title);
        bigTitleView = view.findViewById(R.id.ktv_jrpass_big_title);
        bookingDaysView = view.findViewById(R.id.tv_booking_day);
        pickUpOptionsView = view.findViewById(R.id.tv_pick_up_options);
        resetView = view.findViewById(R.id.tv_reset);

        mapCard = view.findViewById(R.id.cv_map_card);
        mapView = view.findViewById(R.id.ktv_jrpass_map);
        bigTitleView.setText(getString(R.string.jrpass_home_title));

        recyclerView = view.findViewById(R.id.rv_jrpass_recycler_view);
        loadIndicator = view.findViewById(R.id.jrpass_loadindicator);
        nestedScrollLayout = view.findViewById(R.id.nested_scrolling_layout);


        // A GridLayoutManager with one span lays items out as a single column, and because it
        // extends LinearLayoutManager the cast in scrollToSearchResult holds.
        recyclerView.setLayoutManager(new GridLayoutManager(mBaseActivity, 1));
        groupAdapter = new JRPassGroupAdapter();
        recyclerView.setAdapter(groupAdapter);

        // Menu position 0 opens the wishlist only after the login check succeeds, position 1 opens
        // the help center page, and any other position does nothing.
        moreMenuPopWin = TitleMoreMenuPopWin.getPopWinMenu(mBaseActivity, (bar, btn, position, id) -> {
            if (position == 0) {
                LoginChecker.with(btn.getContext()).onLoginSuccess(burl -> {
                    Cable.get().openInternal(btn.getContext(), "dravoro-native://account/wishlist", new HashMap<>());
                }).startCheck();
            } else if (position == 1) {
                KRouter.get().getService(IWebViewService.class, "WebViewService").startHelpCenterPage(btn.getContext());
            }
        });

        //根据标题视图是否展示控制相应的UI
        if (titleVisibility == 0) {
            titleLayout.setVisibility(View.VISIBLE);
        } else if (titleVisibility == 1) {
            titleLayout.setVisibility(View.GONE);
            // With the title bar gone, all four margins of the scrolling layout are set to 0.
            CommonUtil.setMargins(nestedScrollLayout, 0, 0, 0, 0);
        }
        // Registration here pairs with unRegister in onDestroy; while registered, the popup
        // results reach onFilterResultCallback and onSearchResultCallback.
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void initEvent() {
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // Retrying from an error or failure state reissues the home request.
                fetchHomeData();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenuPopWin.showAtLocation(moreButton, Gravity.RIGHT | Gravity.TOP, 0, 0);

            }
        });
        // The view tree observer reports scrolling anywhere in the tree, so the small top title
        // can fade in as the big title moves under the title bar.
        bigTitleView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClicked(v);
            }
        });
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResetClicked(v);
            }
        });
        bookingDaysView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBookingDaysClicked(v);
            }
        });
        pickUpOptionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPickUpOptionsClicked(v);
            }
        });
        mapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMapClick(v);
            }
        });
    }

    @Override
    public void initData() {
        if (selectedEvent != null) {
            // On this path regions and companies stay null until a home load runs bindHomeData,
            // because only that method assigns them.
            onSearchResultCallback(selectedEvent);
        } else {
            fetchHomeData();
        }
    }

    public final void fetchHomeData() {
        // The indicator shows loading here; success switches it to the success state and binds
        // bean.result, server error codes show the error-code state, and transport failures show
        // the failed state, from which the reload listener retries.
        loadIndicator.setLoadingMode();
        String url = HMApi.jrpassHome();
        DravoroHttpUtils.get(url, new DravoroResponse<JRPassBean>(JRPassBean.class, mBaseActivity) {
            @Override
            public void onSuccess(JRPassBean bean) {
                loadIndicator.setLoadSuccessMode();
                // bindHomeData returns at once for a null result, leaving the previous content in
                // place.
                bindHomeData(bean.result);
            }

            @Override
            public boolean onOtherError(DravoroBaseBean.Error error) {
                loadIndicator.setErrorCodeMode();
                return false;
            }

            @Override
            public boolean onNologinError(DravoroBaseBean.Error error) {
                loadIndicator.setErrorCodeMode();
                return false;
            }

            @Override
            public void onFailed(HttpException exception, @NonNull String message) {
                loadIndicator.setLoadFailedMode();
            }


        });
    }

    /**
     * Alpha is the share of the big title's measured height that has slid above the title bar's
     * bottom edge. For example, a bar top of 100 and height of 100 give y = 200; a big title at
     * 150 with height 100 gives (200 - 150) / 100 = 0.5. The two arrays are reused across calls
     * rather than allocated on each scroll.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        public int[] bigTitleLocation = new int[2];
        public int[] titleLocation = new int[2];

        @Override
        public void onScrollChanged() {
            bigTitleView.getLocationOnScreen(bigTitleLocation);
            int screenY = bigTitleLocation[1];
            titleLayout.getLocationOnScreen(titleLocation);
            float y = (float) titleLocation[1] + titleLayout.getHeight();
            float screenYFloat = (float) screenY;
            if (screenYFloat < y) {
                float rate = (y - screenYFloat) / (float) bigTitleView.getMeasuredHeight();
                topTitleView.setAlpha(rate);
            } else {
                topTitleView.setAlpha(0);
            }

        }
    };

    @Override
    public void onDestroyView() {
        mBaseActivity.getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bigTitleView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        // Unregistering pairs with the register call in initView.
        EventBusHelper.unRegister(this);
    }

    /**
     * 根据数据绑定界面
     */
    public final void bindHomeData(JRPassBean.ResultBean bean) {
        if (null == bean) {
            return;
        }
        // The shared static flag and this instance's flag mark the screen as showing home data
        // again. The filter callback reads the instance flag to decide whether a reset is due.
        isJrPassResultView = false;
        resultViewShown = false;
        // The reset button's visibility is what onMapClick and onBackPressed test to tell the
        // result view from the home view.
        resetView.setVisibility(View.GONE);
        recyclerView.scrollToPosition(0);
        nestedScrollLayout.scrollToTop();
        loadIndicator.setLoadSuccessMode();
        groupAdapter.bindDataOnView(mBaseActivity, bean);
        // These lists feed the filter popups, the search popup and the generic map.
        consecutiveDays = bean.consecutive_days;
        pickupLocations = bean.pickup_locations;
        regions = bean.regions;
        companies = bean.companies;
        jrPassCards = bean.jr_pass_cards;
    }

    /**
     * 显示搜索结果数据
     */

    public final void showSearchResults(List cards) {
        // Kept for onMapClick, which sends these cards to the map while the result view is
        // showing.
        filteredCards = cards;
        isJrPassResultView = true;
        resultViewShown = true;
        resetView.setVisibility(View.VISIBLE);
        // A null or empty result hides the map card; otherwise its label switches to the result
        // text.
        if (null != cards && cards.size() > 0) {
            mapView.setText(R.string.jrpass_home_map_result_text);
            mapCard.setVisibility(View.VISIBLE);
        } else {
            mapCard.setVisibility(View.GONE);
        }
        // The adapter returns the position of the result section, which is then scrolled to the
        // top.
        int position = groupAdapter.bindSearchDataOnView(mBaseActivity, cards);
        scrollToSearchResult(position);
    }

    /**
     * 根据返回的结果自动滑动到对应位置
     */
    public final void scrollToSearchResult(final int position) {
        // The nested layout is first scrolled to its hover position, and the list scroll is posted
        // so it runs on a later pass of the main thread, after the adapter update just made.
        nestedScrollLayout.scrollToHover();
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
    }

    /**
     * 重置筛选条件
     */
    public final void resetFilters() {
        // selectedCities is not touched, so a searched city stays in effect while both filter
        // labels drop their counts.
        selectedBookingDays.clear();
        selectedPickUpOptions.clear();
        updateBookingDaysText(0);
        updatePickUpOptionsText(0);
    }

    /**
     * 跳转底部弹出框返回的数据自动处理
     */
    @Subscribe
    public void onFilterResultCallback(JRPassDaysAndPickUpEvent event) {
        // A null event is ignored.
        if (null != event) {
            int tag = event.tag;
            List<GroupItem.PickupLocationsBean> selectedItem = event.selectedItem;
            List<GroupItem> activitys = event.activitys;
            // The combined selection is empty: no city, no days and no pick-up. For example, days
            // [7] with nothing else, then clearing the days, resets to home data once; a further
            // empty result changes nothing until a non-empty filter result sets filterApplied
            // again.
            if (hasNoFilters(tag, selectedItem)) {
                if (filterApplied && resultViewShown) {
                    onResetClicked(null);
                    filterApplied = false;
                }
                return;
            }
            // Only the list for the sending dialog's tag is replaced below; the other filter's
            // stored ids are kept.
            showSearchResults(activitys);
            if (isBookingDaysTag(tag)) {
                selectedBookingDays.clear();
                for (GroupItem.PickupLocationsBean bean : selectedItem) {
                    selectedBookingDays.add(bean.id);
                }
                updateBookingDaysText(selectedBookingDays.size());
            } else if (tag == TAG_FRAGMENT_PICK_UP_OPTIONS) {
                selectedPickUpOptions.clear();
                for (GroupItem.PickupLocationsBean bean : selectedItem) {
                    selectedPickUpOptions.add(bean.id);
                }
                updatePickUpOptionsText(selectedPickUpOptions.size());
            }
            filterApplied = true;
        }

    }

    public static boolean isBookingDaysTag(int tag) {
        return tag == TAG_FRAGMENT_BOOKING_DAYS;
    }

    /**
     * The dialog that sent the event has its new selection checked in place of its stored one,
     * while the other filter uses its stored list. For example, tag 1 with an empty selection but
     * selectedPickUpOptions [3] returns false. selectedItem must not be null, since isEmpty is
     * called on it.
     */
    public final boolean hasNoFilters(int tag, List selectedItem) {
        boolean noSearch = selectedCities.isEmpty();
        boolean noBookingDays;
        boolean noPickUp;

        if (isBookingDaysTag(tag)) {
            noBookingDays = selectedItem.isEmpty();
            noPickUp = selectedPickUpOptions.isEmpty();
        } else {
            noBookingDays = selectedBookingDays.isEmpty();
            noPickUp = selectedItem.isEmpty();
        }

        return noSearch && noBookingDays && noPickUp;
    }

    public void onBookingDaysClicked(View v){
        List<GroupItem.PickupLocationsBean> daysList = new ArrayList<>();
        // Each day count becomes a bean whose id is the count and whose name comes from
        // getDayText; for example, 7 becomes the plural unit string formatted with "7".
        if (null != consecutiveDays && consecutiveDays.size() > 0) {
            for (int i = 0; i < consecutiveDays.size(); i++) {
                Integer days = (Integer) consecutiveDays.get(i);
                GroupItem.PickupLocationsBean  bean = new GroupItem.PickupLocationsBean();
                bean.id = days;
                bean.name = getDayText(mBaseActivity, days);
                daysList.add(bean);
            }
        }
        // The popup is handed the options together with the current day and pick-up selections and
        // the current cards.
        JRPassPopupWindowActivity.goBookingDaysFragment(mBaseActivity, daysList, selectedBookingDays, selectedPickUpOptions, jrPassCards);
        GTMUtils.pushEvent(ScreenConstant.JR_PASS, "Days Filter Clicked");

    }

    public void onPickUpOptionsClicked(View v){
        List<GroupItem.PickupLocationsBean> pickUp = new ArrayList<>();
        if (null != pickupLocations && pickupLocations.size() > 0) {
            // The id, name and description are copied into fresh beans, so the stored beans
            // themselves are not passed to the popup.
            for (Iterator iterator = pickupLocations.iterator(); iterator.hasNext(); ) {
                GroupItem.PickupLocationsBean id = (GroupItem.PickupLocationsBean) iterator.next();
                GroupItem.PickupLocationsBean  bean = new GroupItem.PickupLocationsBean();
                bean.id = id.id;
                bean.name = id.name;
                bean.description = id.description;
                pickUp.add(bean);
            }
        }
        JRPassPopupWindowActivity.goPickUpOptionsFragment(mBaseActivity, pickUp, selectedBookingDays, selectedPickUpOptions, jrPassCards);
        GTMUtils.pushEvent(ScreenConstant.JR_PASS, "Pick Up Options Filter Clicked");

    }

    /**
     * The view argument is unused, which is why other paths pass null. The result-view flags and
     * the reset button only change once the new home request succeeds and bindHomeData runs.
     */
    public void onResetClicked(View v){
        mapView.setText(R.string.jrpass_home_map_text);
        mapView.requestLayout();
        mapCard.setVisibility(View.VISIBLE);
        searchView.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.activity_origin_price));
        searchView.setText(getString(R.string.jrpass_home_search_hint));
        selectedCities.clear();
        // jrPassCards is null until home data or a search result has arrived.
        if (null != jrPassCards) {
            jrPassCards.clear();
        }
        resetFilters();
        fetchHomeData();

    }

    public void onSearchClicked(View v){
        // The search popup receives the home regions and the cities chosen so far.
        JRPassPopupWindowActivity.goSearchFragmnet(mBaseActivity, regions, selectedCities);
    }

    /**
     * 搜索结果对应URL返回的结果集
     */
    @Subscribe
    public void onSearchResultCallback(JRPassEvent event) {
        // A null city list leaves the search field and selectedCities as they are and only applies
        // the result lists. An empty list resets to home data and ignores the result. Cities A and
        // B are shown as "A | B". result must be non-null, since its fields are read below.
        List<Node> city = event.selectedCityList;
        JRPassBean.ResultBean result = event.result;
        if (null != city) {
            if (city.isEmpty()) {//城市的多选框全取消后没有选中的城市点击确定时请求默认接口
                onResetClicked(null);
                return;
            }
            selectedCities = city;
            StringBuffer citiesName = new StringBuffer();
            for (int i = 0; i < city.size(); i++) {
                citiesName.append(city.get(i).getName());
                if (i != city.size() - 1) {
                    citiesName.append(" | ");
                }
            }
            searchView.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.activity_title));
            searchView.setText(citiesName.toString());
        }
        // The earlier day and pick-up selections are cleared because their options are replaced by
        // this result's options.
        resetFilters();
        consecutiveDays = result.consecutive_days;
        pickupLocations = result.pickup_locations;
        jrPassCards = result.jr_pass_cards;
        showSearchResults(jrPassCards);
    }

    public void onMapClick(View v){
        // In the result view the map gets the filtered cards; on the home view it gets the home
        // companies instead.
        if (resetView.isShown()) {
            JRPassPopupWindowActivity.goMapFragmnet(mBaseActivity, filteredCards, null);
            GTMUtils.pushEvent(ScreenConstant.JR_PASS, "Map Button Clickedd", "Search");
        } else {
            JRPassPopupWindowActivity.goMapFragmnet(mBaseActivity, null, companies);
            GTMUtils.pushEvent(ScreenConstant.JR_PASS, "Map Button Clicked", "Generic");
        }
    }

    public void onBackClick(View v) {
        onBackPressed();
    }

    public void onBackPressed() {
        // Child fragments handle back first; then a result view returns to home data, and only the
        // home view finishes the activity.
        boolean hasChildHandle = FragmentBackHandlerHelper.handleBackPress(this);
        if (!hasChildHandle) {
            if (resetView.isShown()) {
                onResetClicked(null);
                return;
            }
            mBaseActivity.finish();
        }
    }

    /**
     * A count of 3 appends "(3)" to the label; 0 or less shows the plain label.
     */
    public final void updateBookingDaysText(int selectedCount) {
        String selectedCountStr = "";
        if (selectedCount > 0) {
            selectedCountStr = "(" + selectedCount + ")";
        }
        this.bookingDaysView.setText(getString(R.string.jrpass_home_booking_days) + selectedCountStr);
    }

    public void updatePickUpOptionsText(int selectedCount) {
        String selectedCountStr = "";
        if (selectedCount > 0) {
            selectedCountStr = "(" + selectedCount + ")";
        }
        this.pickUpOptionsView.setText(getString(R.string.jrpass_home_pick_up_location) + selectedCountStr);
    }

    public static String getDayText(Context context, int day) {

        // Any day above 1 uses the plural unit, while 1, 0 and negative values use the single
        // unit; the number is formatted into the chosen string.
        return String.format(context.getString(day > 1 ? R.string.jrpass_consecutive_days_unit : R.string.jrpass_consecutive_days_unit_single), String.valueOf(day));
    }

    /**
     * Only the title visibility is stored, so initData will request home data.
     */
    public static JRPassFragment getInstance(int titleVisibility) {
        final JRPassFragment fragment = new JRPassFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY, titleVisibility);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The event is stored as well, so initData shows it directly without a home request.
     */
    public static JRPassFragment getInstance(int titleVisibility, JRPassEvent event) {
        final JRPassFragment fragment = new JRPassFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY, titleVisibility);
        bundle.putParcelable(INTENT_DATA_JARPASS_SLECETED, event);
        fragment.setArguments(bundle);
        return fragment;
    }

}
