/*
 * Shows the airport transfer search results for one trip. It builds a TransferBean from intent
 * extras or router parameters, asks the presenter for car results and notices, and turns the
 * returned private and public tabs into ResultCarInfosFragment pages, each with a custom tab
 * header. Filtering runs over EventBus: a FilterCarEvent starts a presenter filter call, and the
 * response waits in filteredResult until a FilterConfirmEvent applies it to the page at index 0. A
 * ten-minute countdown, restarted after each successful search, offers a refresh; if the screen is
 * paused, the offer is held until it resumes. The fragments list is state shared with the pager
 * adapter, which reads it directly, so every change to it is followed by notifyDataSetChanged.
 */
package com.ralvonex.modules.airport_transfer.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.util.DimenUtils;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.http.Resource;
import com.dravoro.router.Cable;
import com.dravoro.router.util.RouterParamUtils;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.KTracker.ObjectType;
import com.dravoro.tracker.external.page.KTrackerPageObjectId;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.R;
import com.ralvonex.modules.airport_transfer.common.biz.AirportTransferBiz;
import com.ralvonex.modules.airport_transfer.contract.AirportTransferCarView;
import com.ralvonex.modules.airport_transfer.model.bean.AirportInfoBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportNoticeBean;
import com.ralvonex.modules.airport_transfer.model.bean.SearchCarResultBean;
import com.ralvonex.modules.airport_transfer.model.bean.TransferBean;
import com.ralvonex.modules.airport_transfer.presenter.AirportTransferCarPresenter;
import com.ralvonex.modules.airport_transfer.view.event.FilterCarEvent;
import com.ralvonex.modules.airport_transfer.view.event.FilterCarResultEvent;
import com.ralvonex.modules.airport_transfer.view.event.FilterConfirmEvent;
import com.ralvonex.modules.airport_transfer.view.widgt.TransferCarTypeTitle;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.utils.checklogin.LoginChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@KTrackerPage(name = "AirportTransfers_SearchResult")
public class AirportTransferCarActivity extends BaseActivity implements AirportTransferCarView, BackInfoTimeOutDialog.RefreshDataListener {

    /**
     * Sort codes passed to ResultCarInfosFragment.sortPrice; LOWTOHIGH is the default and is
     * restored by restartSearch.
     */
    public static final int LOWTOHIGH = 1;
    public static final int HIGHTOLOW = 2;
    public static final String TRANSFER_BEAN = "transferBean";
    /**
     * 1000 * 60 * 10 = 600,000 ms, so the refresh prompt appears ten minutes after the last
     * successful search.
     */
    public static final int REFRESH_TIME = 1000 * 60 * 10; //refresh time
    /**
     * Failure codes for which the server's own message is shown and the button only closes the
     * screen; any other code gets a generic message and a retry button.
     */
    public String[] errorCodes = new String[]{"10025003", "10024003", "10024004", "10024002", "10024005", "10022007"};
    /**
     * All three result snapshots are set to the same object on each successful search;
     * currentResult becomes filteredResult when a filter is confirmed, and filteredResult is
     * replaced by every filter response.
     */
    SearchCarResultBean initialResult;
    SearchCarResultBean currentResult;
    SearchCarResultBean filteredResult;
    /**
     * Stays null unless the notice list contained the expected tag; it is read when the private
     * page is built, so it only reaches that page if the notice response arrived before the search
     * result.
     */
    AirportNoticeBean noticeBean;
    @KTrackerPageObjectId(type = ObjectType.CATEGORY)
    @Keep
    private final int CATEGORY_ID_AIRPORT_TRANSFER = 13;
    /**
     * Backing list for the pager; the adapter reads this field on each call rather than keeping
     * its own copy.
     */
    List<Fragment> fragments = new ArrayList<>();
    private TransferBean transferBean;
    private ViewPager viewPager;
    private ResultPagerAdapter pagerAdapter;
    private DravoroTitleView titleView;
    private TabLayout tabLayout;
    private ShoppingCartView shoppingCartView;
    private TitleMoreMenuPopWin popWindow;
    private AppBarLayout appBarLayout;
    private AirportTransferCarPresenter presenter;
    private TextView dateTimeText;
    private TextView departureText;
    private TextView destinationText;
    private TextView filterText;
    private CardView filterCard;
    private TextView sortText;
    private BottomSheetDialog sortDialog;
    private ImageView selectLowIcon;
    private ImageView selectHighIcon;
    private int sortType = LOWTOHIGH;
    private LottieAnimationView loadingView;
    private Group backGroup;
    private TextView backButton;
    private TextView noResultText;
    /**
     * Id of the last successful search, sent with every filter request and with the load tracking
     * event; null when the result body was missing.
     */
    private String searchResultId;
    /**
     * True only after a filter has been confirmed; it decides whether the filter screen opens with
     * the filtered or the current filter info.
     */
    private boolean filterApplied = false;
    /**
     * Price bounds from the last FilterCarEvent, written into the filter info when that filter is
     * confirmed.
     */
    private String maxPriceText;
    private String minPriceText;
    /**
     * resumed and timedOut let the countdown show its dialog at once or hold it until onResume.
     */
    private boolean resumed = true;
    private boolean timedOut = false;
    private CountDownTimer reloadSearch;
    /**
     * Number of services chosen in the last filter request; shown next to the filter label and
     * reset to 0 by restartSearch.
     */
    int filterCount = 0;
    /**
     * Starts as an empty bean so getAirportInfoBean never returns null before a result arrives; it
     * is replaced only when a result carries airport info.
     */
    private AirportInfoBean airportInfo = new AirportInfoBean();

    /**
     * The bean sent as an extra here takes precedence in initData over any router parameters.
     */
    public static void launch(Context context, TransferBean transferBean) {
        Intent intent = new Intent(context, AirportTransferCarActivity.class);
        intent.putExtra(TRANSFER_BEAN, transferBean);
        context.startActivity(intent);
    }

    /**
     * Adds the count in parentheses only when it is non-zero; for example, filterCount 2 gives the
     * filter label followed by "(2)", while 0 gives the bare label.
     */
    private void refreshFilterText() {
        String filter = getString(R.string.search_activity_filter);
        if (filterCount != 0) {
            filter += "(" + filterCount + ")";
        }
        filterText.setText(filter);
    }

    /**
     * bind views
     */
    private void bindViews() {
        viewPager = findViewById(R.id.viewpager);
        titleView = findViewById(R.id.k_title);
        titleView.setTitleColor(Color.WHITE);
        tabLayout = findViewById(R.id.tablayout);
        appBarLayout = findViewById(R.id.appbarlayout);
        shoppingCartView = (ShoppingCartView) titleView.getShoppingcartView();
        // Popup rows are handled by their position in onPopMenuSelected.
        popWindow = TitleMoreMenuPopWin.getPopWinMenu(this, (adapterView, view, position, id) -> {
            onPopMenuSelected(adapterView, view, position, id);
        });
        dateTimeText = findViewById(R.id.date_and_time);
        departureText = findViewById(R.id.tv_depature);
        destinationText = findViewById(R.id.tv_destination);
        filterText = findViewById(R.id.filter_tv);
        filterCard = findViewById(R.id.float_filter_layout);
        sortText = findViewById(R.id.sort_tv);
        loadingView = findViewById(R.id.animview);
        backGroup = findViewById(R.id.group_back);
        backButton = findViewById(R.id.bt_back_to_change);
        noResultText = findViewById(R.id.search_no_result_tv);
    }

    /**
     * Position 0 opens the wishlist after a login check and position 1 opens the help center; any
     * other position does nothing.
     */
    private static void onPopMenuSelected(AdapterView adapterView, View view, int position, long id) {
        if (position == 1) {
            KRouter.get().getService(IWebViewService.class, "WebViewService").startHelpCenterPage(view.getContext());
        } else if (position == 0) {
            LoginChecker.with(view.getContext()).onLoginSuccess(isLoggedIn -> goToWishlist(view, isLoggedIn)).startCheck();
        }
    }

    private static void goToWishlist(View view, boolean isLoggedIn) {
        Map<String, Object> paramsMap = new HashMap<>();
        // Opens the wishlist through the internal router with an empty parameter map.
        Cable.get().openInternal(view.getContext(), "dravoro-native://account/wishlist", paramsMap);
    }

    private void setupViewPager() {
        // A fresh list is assigned before the adapter is built; because the adapter reads the
        // outer field, it always sees the current list.
        fragments = new ArrayList<>();
        pagerAdapter = new ResultPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Linking the tabs to the pager makes the TabLayout rebuild its tabs from the adapter
        // whenever the data set changes; addCarTypeTab then decorates those tabs.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupSortDialog() {
        sortDialog = new BottomSheetDialog(getContext());
        View sheet = LayoutInflater.from(this).inflate(R.layout.dialog_airport_car_sort_price, null);
        TextView lowToHigh = sheet.findViewById(R.id.tv_low_to_high);
        // The selection icons are kept in fields so the sort button can match them to sortType
        // each time before the sheet is shown.
        selectLowIcon = sheet.findViewById(R.id.iv_select_low);
        TextView highToLow = sheet.findViewById(R.id.tv_high_to_low);
        selectHighIcon = sheet.findViewById(R.id.iv_select_high);
        lowToHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = LOWTOHIGH;
                selectLowIcon.setVisibility(View.VISIBLE);
                selectHighIcon.setVisibility(View.GONE);
                ((ResultCarInfosFragment) fragments.get(0)).sortPrice(sortType);
                GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_SEARCH_RESULT, "Sort Results", "Price (low to high)");
                sortDialog.dismiss();
            }
        });
        sortDialog.setContentView(sheet);
        highToLow.setOnClickListener(view -> onSortHighClicked(view));
    }

    private void setupCountDown() {
        // Counts down REFRESH_TIME in one-second ticks; the ticks do nothing, and only onFinish
        // matters.
        reloadSearch = new CountDownTimer(REFRESH_TIME, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // While the screen is visible the timeout dialog is shown at once; otherwise
                // timedOut holds it for onResume, or for a re-search in onActivityResult.
                if (resumed) {
                    BackInfoTimeOutDialog.getInstance().show(getSupportFragmentManager(), "");
                } else {
                    timedOut = true;
                }
            }
        };
    }

    @Override
    protected void bindEvent() {
        // Listeners that need the views bound in initView.
        shoppingCartView.setShoppingCartOnClickedListener(view -> onCartClicked(view));
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is zero when the header is expanded and grows negative as it collapses; for
                // example, i = -150 with a scroll range of 200 gives an offset of 0.75.
                float offset = Math.abs((float) i / (float) appBarLayout.getTotalScrollRange());
                onHeaderScrolled(offset);
            }
        });
        titleView.setRight3ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 0, 0);
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag holds the tab type set in addCarTypeTab; type 1 is the private tab, the
                // only one with a filter card.
                if (tab.getTag() != null) {
                    int type = (int) tab.getTag();
                    filterCard.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                    GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_SEARCH_RESULT, "Select " + (type == 1 ? "Private" : "Public") + "Transfers");
                }
                if (tab.getCustomView() != null) {
                    TransferCarTypeTitle customTab = (TransferCarTypeTitle) tab.getCustomView();
                    customTab.setBoldCarType();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TransferCarTypeTitle customTab = (TransferCarTypeTitle) tab.getCustomView();
                    customTab.setNormalCarType();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        filterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the filter screen with the filtered result's filter info once a filter is
                // confirmed, and with the current result's filter info otherwise.
                CarFilterActivity.launch(AirportTransferCarActivity.this, (filterApplied ? filteredResult : currentResult).result.privateTransferTab.filterInfo);
            }
        });
        sortText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matches the check icons to the current sortType, which restartSearch may have
                // reset, before showing the sheet.
                if (sortType == LOWTOHIGH) {
                    selectLowIcon.setVisibility(View.VISIBLE);
                    selectHighIcon.setVisibility(View.GONE);
                } else {
                    selectLowIcon.setVisibility(View.GONE);
                    selectHighIcon.setVisibility(View.VISIBLE);
                }
                sortDialog.show();
            }
        });
    }

    /**
     * Above 0.7 the title bar uses the dark style, between 0.2 and 0.7 the title color is set to 0
     * (fully transparent), and otherwise it uses the white style; the alpha follows the offset, so
     * 0.75 gives the dark style at 75% opacity.
     */
    private void onHeaderScrolled(float offset) {

        if (offset > 0.7f) {
            applyRedStyle();
        } else if (offset > 0.2f) {
            titleView.setTitleColor(0);
        } else {
            applyWhiteStyle();
        }
        titleView.setAlpha(offset);
    }

    private void applyRedStyle() {
        titleView.setTitleColor(Color.parseColor("#424242"));
        titleView.setLeftImg(R.drawable.back_red);
        titleView.setRightImg3(R.drawable.title_icon_more_orange);
        shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_gray_800);
    }

    private void applyWhiteStyle() {
        titleView.setTitleColor(Color.WHITE);
        titleView.setLeftImg(R.drawable.back_android);
        titleView.setRightImg3(R.drawable.title_icon_more_white);
        shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_common_white);
    }

    /**
     * The cart needs a logged-in account; after a login that succeeds the cart opens, and a
     * cancelled login leaves the screen as it was.
     */
    private void onCartClicked(View view) {
        if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
            openShoppingCart();
        } else {
            KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResultNew(this, true, false, true, new LoginActionCallback() {
                @Override
                public void onSuccess() {
                    openShoppingCart();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    private void openShoppingCart() {
        ExperienceStarter.startShoppingCartPage(getContext());
    }

    /**
     * do init data operation
     */
    @Override
    protected void initData() {
        // Extras from launch win; otherwise every field is read from the router parameters, with
        // empty, zero or false defaults (airportIsActive defaults to 1).
        if (getIntent().hasExtra(TRANSFER_BEAN)) {
            transferBean = (TransferBean) getIntent().getSerializableExtra(TRANSFER_BEAN);
        } else {
            Map params = RouterParamUtils.getPageStartParams(getIntent());
            LogUtil.d("AirportTransferCarActivity", "参数信息： " + GsonCreator.create().toJson(params));

            String addressMainText = RouterParamUtils.stringValueOfKey(params, "addressMainText", "");
            String addressPlaceId = RouterParamUtils.stringValueOfKey(params, "addressPlaceId", "");
            String addressLatitude = RouterParamUtils.stringValueOfKey(params, "addressLatitude", "");
            String addressLongitude = RouterParamUtils.stringValueOfKey(params, "addressLongitude", "");

            boolean isDropOff = RouterParamUtils.boolValueOfKey(params, "isDropOff", false);
            String date = RouterParamUtils.stringValueOfKey(params, "date", "");
            String time = RouterParamUtils.stringValueOfKey(params, "time", "");
            int passengerNum = RouterParamUtils.intValueOfKey(params, "passengerNum", 0);
            String travelTime = RouterParamUtils.stringValueOfKey(params, "travelTime", "");
            String airportName = RouterParamUtils.stringValueOfKey(params, "airportName", "");
            String airportCityName = RouterParamUtils.stringValueOfKey(params, "airportCityName", "");
            String airportIataCode = RouterParamUtils.stringValueOfKey(params, "airportIataCode", "");
            String airportLatitude = RouterParamUtils.stringValueOfKey(params, "airportLatitude", "");
            String airportLongitude = RouterParamUtils.stringValueOfKey(params, "airportLongitude", "");


            int airportKlookbackCityId = RouterParamUtils.intValueOfKey(params, "airportDravoroBackupCityId", 0);
            int airportIsActive = RouterParamUtils.intValueOfKey(params, "airportIsActive", 1);
            String airportTagId = RouterParamUtils.stringValueOfKey(params, "airportTagId", "");
            int poiId = RouterParamUtils.intValueOfKey(params, "poiId", 0);
            // These read the same keys as addressLatitude and addressLongitude, so both pairs
            // carry the same values.
            String latitude = RouterParamUtils.stringValueOfKey(params, "addressLatitude", "");
            String longitude = RouterParamUtils.stringValueOfKey(params, "addressLongitude", "");
            boolean isResultV2 = RouterParamUtils.boolValueOfKey(params, "isResultV2", false);
            String addressSecondaryText = RouterParamUtils.stringValueOfKey(params, "addressSecondaryText", "");

            transferBean = TransferBean.makeInstance(isDropOff, addressMainText, addressPlaceId, addressLatitude, addressLongitude,
                    date, time, travelTime, passengerNum, airportName, airportIataCode,
                    airportCityName, airportLongitude, airportLatitude, airportKlookbackCityId, airportIsActive, airportTagId,
                    poiId,latitude,longitude,isResultV2,addressSecondaryText);
        }
        // The presenter reports back through this activity's view methods; the search and notice
        // requests are both started here and can finish in either order.
        presenter = new AirportTransferCarPresenter(this);
        presenter.getAirportTransferCarResult(transferBean);
        presenter.getAirportTransferNotice();
        bindTripInfo();
        // Registered so the filter events reach this screen; onDestroy unregisters it.
        EventBusHelper.register(this);
    }

    /**
     * 绑定 trip infos from transferBean
     */
    private void bindTripInfo() {
        // When type is 1 the airport's code is tagged as the origin and the destination is "NA";
        // otherwise it is the reverse.
        KTracker.setPageExtra(this,
                "FromAirportCode", transferBean.type == 1 ? transferBean.airportBean.iataCode : "NA",
                "ToAirportCode", transferBean.type != 1 ? transferBean.airportBean.iataCode : "NA");
        departureText.setText(transferBean.getDeparture());
        destinationText.setText(transferBean.getDestination());
        CharSequence dateANDTime = AirportTransferBiz.getAirportTransferDateTimePassenger(this, transferBean.getTravelTime(), transferBean.passengerNum);
        dateTimeText.setText(dateANDTime);
    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        // Each later step uses views found by bindViews, so the layout and bindViews must come
        // first.
        setContentView(R.layout.activity_airport_transfer_result);
        bindViews();
        setupViewPager();
        setupSortDialog();
        setupCountDown();
    }

    /**
     * do operation to refresh the UI
     */
    @Override
    protected void refresh() {

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled on destroy so it cannot try to show the dialog on a destroyed
        // screen.
        EventBusHelper.unRegister(this);
        super.onDestroy();
        reloadSearch.cancel();
    }

    public AirportInfoBean getAirportInfoBean() {
        return airportInfo;
    }

    /**
     * Replaces the loader with the back group; a listed error code shows the server's message with
     * an OK button that finishes, and any other code shows generic text with a retry button that
     * hides the group and searches again.
     */
    @Override
    public boolean getAirportTransferCarResultFailed(Resource<SearchCarResultBean> error) {
        loadingView.setVisibility(View.GONE);
        loadingView.cancelAnimation();
        backGroup.setVisibility(View.VISIBLE);
        if (Arrays.asList(errorCodes).contains(error.getErrorCode())) {
            noResultText.setText(error.getErrorMessage());
            backButton.setText(R.string.airport_transfer_ok);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            noResultText.setText(R.string._48053);
            backButton.setText(R.string._47994);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backGroup.setVisibility(View.GONE);
                    restartSearch();
                }
            });
        }
        return true;
    }

    @Override
    public void getAirportTransferCarResultSuccess(SearchCarResultBean result) {
        loadingView.setVisibility(View.GONE);
        loadingView.cancelAnimation();
        tabLayout.setVisibility(View.VISIBLE);
        initialResult = result;
        currentResult = result;
        filteredResult = result;
        // Cancelling before starting restarts the ten-minute window, so it always counts from the
        // newest result.
        reloadSearch.cancel();
        reloadSearch.start();
        SearchCarResultBean.ResultBean resultBean = result.result;
        searchResultId = resultBean != null ? resultBean.transferSearchResultId : null;
        // A null result leaves searchResultId null. The check below protects the airport info
        // and tab building that follow.
        if (resultBean != null) {
            AirportInfoBean airportInfoBean = resultBean.airportInfo;
            if (airportInfoBean != null) {
                airportInfo = airportInfoBean;
            }
        }
        // The private page is added before the public one, so it takes index 0, which the sort and
        // filter code address.
        if (resultBean != null) {
            SearchCarResultBean.TransferTabBean privateTransferTabBean = resultBean.privateTransferTab;
            if (privateTransferTabBean != null) {
                if (privateTransferTabBean.carCardInfoList != null) {
                    // The private page gets the notice bean; the public page below always gets
                    // null.
                    fragments.add(ResultCarInfosFragment.getInstance(privateTransferTabBean, resultBean.currencyInfo,noticeBean));
                    filterCard.setVisibility(View.VISIBLE);
                    int privateCount = result.result.privateTransferTab.solutionCount;
                }
            }

        }
        SearchCarResultBean.ResultBean publicResult = result.result;
        if (publicResult != null) {
            SearchCarResultBean.TransferTabBean publicTransferTabBean = publicResult.publicTransferTab;
            if (publicTransferTabBean != null) {
                if (publicTransferTabBean.carInfoList != null) {
                    fragments.add(ResultCarInfosFragment.getInstance(publicTransferTabBean, publicResult.currencyInfo,null));
                    int publicCount = result.result.publicTransferTab.solutionCount;
                }
            }
        }
        // Notifying first lets the linked TabLayout rebuild one tab per page, because
        // addCarTypeTab below needs a tab at each index.
        pagerAdapter.notifyDataSetChanged();
        int i = 0;
        for (Fragment fragment : fragments) {
            ResultCarInfosFragment fragmentn = (ResultCarInfosFragment) fragment;
            addCarTypeTab(i, fragmentn.getType(), fragmentn.getTitleNum(), fragmentn.getTitleMixPrice());
            i++;
        }
        //single tab: hide the indicator
        if (tabLayout.getTabCount() == 1) {
            tabLayout.setSelectedTabIndicatorHeight(0);
        }
        // searchResultId may be null here if the result body was missing.
        KTracker.triggerCustomEvent("AirportTransfers_SearchResultLoad", "AirportTransferSearchID", searchResultId);
    }

    @Override
    public void getAirportTransferNoticeSuccess(AirportNoticeBean noticeBean) {
        // Each level is null-checked; the notice is kept only when its list contains the tag, so
        // otherwise the field stays at its previous value.
        if (noticeBean != null && noticeBean.result != null && noticeBean.result.notice_list != null) {
            if (noticeBean.result.notice_list.contains("covid19")) {
                this.noticeBean = noticeBean;
            }
        }
    }

    @Override
    public boolean filterCarFailed() {
        // Tells the filter screen the request failed; the shown results are not changed.
        EventBusHelper.postEvent(new FilterCarResultEvent(false));
        return false;
    }

    @Override
    public void filterCarSuccess(SearchCarResultBean result) {
        // Stored even when empty; it only becomes the shown result when a FilterConfirmEvent
        // arrives, and the event reports success only if the private list has at least one card.
        filteredResult = result;
        if (result.result.privateTransferTab.carCardInfoList.size() > 0) {
            EventBusHelper.postEvent(new FilterCarResultEvent(true));
        } else {
            EventBusHelper.postEvent(new FilterCarResultEvent(false));
        }
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.AIRPORT_TRANSFER_SEARCH_RESULT;
    }

    /**
     * Mirrors the low-to-high handler in setupSortDialog, with HIGHTOLOW and the opposite icons.
     */
    private void onSortHighClicked(View view) {
        sortType = HIGHTOLOW;
        ((ResultCarInfosFragment) fragments.get(0)).sortPrice(sortType);
        selectLowIcon.setVisibility(View.GONE);
        selectHighIcon.setVisibility(View.VISIBLE);
        GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_SEARCH_RESULT, "Sort Results", "Price (high to low)");
        sortDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Shows the timeout dialog held back while the screen was paused, then clears the flag so
        // it appears only once.
        if (timedOut) {
            BackInfoTimeOutDialog.getInstance().show(getSupportFragmentManager(), "");
            timedOut = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 returns an updated pick-up time; isValid defaults to true when the extra
        // is absent.
        if (resultCode == RESULT_OK && requestCode == 2) {
            String travelTime = data.getStringExtra("update_pick_up_time");
            boolean isValid = data.getBooleanExtra("is_valid", true);
            // A non-empty time that differs from the current one updates the header and searches
            // again; otherwise a search runs only if the countdown ran out or the returned time is
            // marked invalid.
            if (!TextUtils.isEmpty(travelTime) && !TextUtils.equals(transferBean.getTravelTime(), travelTime)) {
                transferBean.setTravelTime(travelTime);
                CharSequence dateANDTime = AirportTransferBiz.getAirportTransferDateTimePassenger(this, transferBean.getTravelTime(), transferBean.passengerNum);
                dateTimeText.setText(dateANDTime);
                restartSearch();
            } else if (timedOut | !isValid) {
                restartSearch();
            }
        }
    }

    private void restartSearch() {
        // Puts filter, sort, label and timeout state back to their start values before the new
        // request, so a later filter starts from scratch.
        appBarLayout.setExpanded(true);
        filterApplied = false;
        sortType = LOWTOHIGH;
        filterCount = 0;
        refreshFilterText();
        timedOut = false;
        presenter.getAirportTransferCarResult(transferBean);
        // The pages are dropped and the adapter notified, so old results are not shown while the
        // new search loads.
        fragments.clear();
        filterCard.setVisibility(View.GONE);
        pagerAdapter.notifyDataSetChanged();
        showLoading();
    }

    @Override
    public void refreshData() {
        restartSearch();
    }

    /**
     * Applies the confirmed filter: the page at index 0 gets the filtered private tab, the price
     * bounds from the FilterCarEvent are written back into its filter info, and the filter screen
     * will now open from this result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFilterData(FilterConfirmEvent event) {
        currentResult = filteredResult;
        ((ResultCarInfosFragment) fragments.get(0)).filterData(filteredResult.result.privateTransferTab);
        SearchCarResultBean.FilterInfoBean filterInfoBean = filteredResult.result.privateTransferTab.filterInfo;
        filterInfoBean.currentMaxPrice = maxPriceText;
        filterInfoBean.currentMinPrice = minPriceText;
        filterApplied = true;
        refreshFilterText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void beginFilterCar(FilterCarEvent event) {
        // The filter runs on the server against the current search id; until it is confirmed,
        // filterApplied stays false.
        presenter.getFilterCar(event.getMaxPrice(), event.getMixPrice(), event.getService(), searchResultId);
        // String concatenation turns the event prices into text; for example, a max price of 300
        // becomes "300".
        maxPriceText = "" + event.getMaxPrice();
        minPriceText = "" + event.getMixPrice();
        //the filterCount init is 0 ,use this to calculate
        filterCount = event.getService().length;
        filterApplied = false;
    }

    private String formatFromText(String mixPrice) {
        // Fills the "var1" placeholder of the from-price string with the given price text.
        return String.format(StringUtils.getStringByPlaceHolder(this, R.string.airport_transfer_from, "var1", mixPrice));

    }

    private String formatCarTypeTitle(int type, int titleNum) {
        // Type 1 uses the private transfer title and any other type uses the public one; titleNum
        // fills "var1".
        int name_id = type == 1 ? R.string.airport_transfer_private_transfer : R.string.airport_transfer_public_transfer;
        return String.format(StringUtils.getStringByPlaceHolder(this, name_id, "var1", titleNum));
    }

    /**
     * Builds the custom header for the tab at position and tags that tab with its type for
     * onTabSelected; the tab must already exist, which the notify in
     * getAirportTransferCarResultSuccess ensures.
     */
    private void addCarTypeTab(int position, int tabType, int number, String mixPrice) {
        TransferCarTypeTitle carTypeTab = new TransferCarTypeTitle(getContext());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) carTypeTab.getLayoutParams();
        if (lp != null) {
            lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        } else {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        carTypeTab.setLayoutParams(lp);
        String title = formatCarTypeTitle(tabType, number);
        // A title longer than 26 characters makes the whole TabLayout full width and 72 dp tall,
        // so the longer text has room.
        if (title.length() > 26) {
            AppBarLayout.LayoutParams tabLPs = (AppBarLayout.LayoutParams) tabLayout.getLayoutParams();
            tabLPs.width = AppBarLayout.LayoutParams.MATCH_PARENT;
            tabLPs.height = DimenUtils.getDp(72);
            tabLayout.setLayoutParams(tabLPs);
        }
        carTypeTab.setTitelName(title, formatFromText(mixPrice));
        // The first tab starts bold because it is the one selected after setup.
        if (position == 0) {
            carTypeTab.setBoldCarType();
        }
        tabLayout.getTabAt(position).setCustomView(carTypeTab).setTag(tabType);
    }

    /**
     * Shows the loader and hides the tabs; it also clears the pages and notifies the adapter,
     * which is harmless when restartSearch has already done so.
     */
    private void showLoading() {
        loadingView.playAnimation();
        loadingView.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        fragments.clear();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Mirrors the fragments list and overrides reuse and removal so that a new search replaces its
     * pages instead of reusing the old fragments.
     */
    private class ResultPagerAdapter extends FragmentPagerAdapter {

        FragmentManager fragmentManager;

        ResultPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages still in the list go through the normal detach; pages that were removed from
            // the list are removed from the manager right away, so old search pages do not pile
            // up.
            Fragment f = (Fragment) object;
            if (fragments.contains(f)) {
                super.destroyItem(container, position, f);
            } else {
                fragmentManager.beginTransaction().remove(f).commitNowAllowingStateLoss();
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter looks up fragments by a tag built from the container id and the
            // position, so after a new search it can return the old page for that position; in
            // that case the expected page is added directly instead.
            Fragment item = (Fragment) super.instantiateItem(container, position);
            Fragment expect = fragments.get(position);
            if (item == expect) {
                return item;
            }

            fragmentManager.beginTransaction().add(container.getId(), expect).commitNowAllowingStateLoss();
            return expect;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages that are no longer listed, or no longer added, return POSITION_NONE, so
            // notifyDataSetChanged destroys them; any other page reports its current index.
            boolean contains = fragments.contains(object);
            boolean isAdded = ((Fragment) object).isAdded();
            if (!isAdded || !contains) {
                return POSITION_NONE;
            } else {
                return fragments.indexOf(object);
            }
        }
    }

    public TransferBean getTransferBean() {
        return transferBean;
    }
}
