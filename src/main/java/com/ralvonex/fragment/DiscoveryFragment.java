/*
 * Builds the home discovery screen: it loads the home feed with the cached coordinates and the
 * campaign argument, binds it into a DiscoveryAdapter, and drives the title bar's look from scroll
 * progress through SearchTipsScrollListener. Views are inflated in initView. initData then relies
 * on titleView and starts the first load, and initEvent relies on the shoppingCartView that
 * initData fetched. Login events, the settings and location local broadcasts, and changes to the
 * location-provider setting each trigger a reload of the feed, or of the nearby and notification
 * sections. Coordinates, the home-visible flag and the recent-view handoff are shared through the
 * DataCacheCenter singleton, and each successful feed load replaces the adapter.
 */
package com.ralvonex.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.kvdata.cache.KvCache;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.OffsetLinearLayoutManager;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_flutter.FlutterManager;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.eventtrack.iterable.IterableEventUtils;
import com.dravoro.grayscale.abtest.ExperimentKeys;
import com.dravoro.location.external.bean.LocationResultInfo;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.widget.ShoppingCartView;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.MainActivity;
import com.ralvonex.adapter.DiscoveryAdapter;
import com.ralvonex.api.DiscoveryApi;
import com.ralvonex.bean.HomeBean;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.inf.OnscrollDirectionItf;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.fragment.widget.HeaderScrollingBehavior;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.live.navigation.LiveShowNavigator;
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCartActivity;
import com.ralvonex.net.netbeans.HomeNearByBean;
import com.ralvonex.net.netbeans.HomeNotificationBean;
import com.ralvonex.search.SearchABTestUtil;
import com.ralvonex.service.LocationService;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_platform.AppContextHolder;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.floodlight.FloodlightBiz;
import com.ralvonex.utils.iterable.converter.HomeParamConverter;
import com.ralvonex.view.HorizontalGroupView;
import com.ralvonex.view.UpdateInfosView;
import com.ralvonex.view.dialog.DialogManager;
import com.ralvonex.view.floatingView.FloatingViewManager;
import com.lidroid.xutils.exception.HttpException;

import com.dravoro.account_external.eventbus.LoginSuccessEvent;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.app.tools.ActivityStackManager;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.cs_kepler.KeplerHelper;
import com.dravoro.base.business.common.biz.PreBiz;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.location.external.LocationChangeCallBack;
import com.dravoro.location.external.KLocationService;
import com.dravoro.location.external.LocationRequestParams;
import com.dravoro.tracker.external.page.KTrackerPage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The page-tracking annotation names this screen Home, while GA screen reporting goes through
 * getGaScreenName below.
 */
@KTrackerPage(name = "Home")
public class DiscoveryFragment extends BaseFragment {

    private LoadIndicatorView loadIndicator;
    private RecyclerView recyclerView;
    private DiscoveryAdapter adapter;
    private String campaignName;
    /**
     * Stays null until showUpdateInfoViewEvent stores a value, and is handed to the adapter for
     * both the notification and the update-info paths.
     */
    private UpdateInfosView.UpdateInfoData updateInfoListener;
    private ShoppingCartView shoppingCartView;
    /**
     * Static, so the value is shared by every instance of this fragment; onUserVisible writes it
     * and trackQuickReturn reads it when the screen stops.
     */
    private static long lastVisibleTime;
    /**
     * Set only when the host activity is MainActivity; otherwise it stays null and scroll
     * direction is not reported.
     */
    private OnscrollDirectionItf mainScrollCallback;
    /**
     * Raw hint from the last successful home response; it is read through getSearchTips, which
     * substitutes the default hint when the value is blank.
     */
    private String searchTips;
    private DravoroTitleView titleView;
    private SearchTipsScrollListener searchTipsListener;
    public static final String TAG = DiscoveryFragment.class.getSimpleName();
    private View rootView;
    private View secondHeader;
    private TextView secondHeaderText;
    private KImageView secondHeaderImage;
    /**
     * Taken from the RecyclerView's coordinator params, so the layout must attach a
     * HeaderScrollingBehavior there or the cast in initView fails.
     */
    private HeaderScrollingBehavior headerBehavior;

    /**
     * Second-floor header height, kept at a 270:375 ratio to screen width.
     */
    private int headerHeight;
    /**
     * Used only for the debounced LocationService start, and cleared in onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.HOME_PAGE;
    }

    @Override
    protected void initData() {
        // Requires non-null fragment arguments; the campaign value is sent with every home
        // request, including reloads.
        campaignName = getArguments().getString("intent_data_campaign");
        // titleView is assigned in initView, so this runs only after inflation.
        shoppingCartView = (ShoppingCartView) titleView.getShoppingcartView();

        ///////////////   shopping cart view ////////////////////
        shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_common_white);
        titleView.setSearchLeftDrawable(R.drawable.icon_edit_search_m_color_gray_800);
        // The cast assumes MainActivity implements OnscrollDirectionItf; other hosts leave
        // mainScrollCallback null.
        if (getActivity() instanceof MainActivity) {
            mainScrollCallback = (OnscrollDirectionItf) getActivity();
        }

        // The first load uses whatever coordinates DataCacheCenter already holds, before this
        // location request can finish.
        loadHomeData();

        // One-shot location request whose callbacks only log. Fresh results reach the feed only
        // through locationReceiver and the location-setting observer.
        KRouter.get().getService(KLocationService.class, "KLocationService").requestLocation(
            new LocationRequestParams.Builder(getContext())
                .isOnceOnly(true)
                .build(),
            new LocationChangeCallBack() {
                @Override
                public void onLocationChanged(@NonNull LocationResultInfo locationInfo) {
                    LogUtil.d(TAG, "onLocationChanged()  ---->  locationInfo = " + locationInfo.toString());
                }

                @Override
                public void onLocationFailed(int errorCode, @NonNull String errorMessage) {
                    LogUtil.d(TAG, "onLocationFailed()  ---->  errorCode = " + errorCode + "  errorMessage = " + errorMessage);
                }

                @Override
                public void onStatusUpdate(@Nullable String name, int status, @Nullable String message) {
                    LogUtil.d(TAG, "onStatusUpdate()  ---->  name=" + name + "    status = " + status + "  desc = " + message);
                }
            });
    }

    @Override
    protected void initEvent() {

        // shoppingCartView was fetched in initData, so initEvent must run after it.
        shoppingCartView.setShoppingCartOnClickedListener(this::onShoppingCartClick);

        // Lets refreshWhenLogin receive LoginSuccessEvent; the matching unregister is in
        // onDestroy.
        EventBusHelper.register(this);
        // The reload button reruns the whole home request, not just the section that failed.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadHomeData();
            }
        });

        // Both receivers stay registered until onDestroy, so broadcasts can still reach this
        // fragment while its view is destroyed.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(locationReceiver, new IntentFilter("com.dravoro.getlocation"));

        LocalBroadcastManager.getInstance(mBaseActivity).registerReceiver(settingReceiver, new IntentFilter("com.dravoro.settingact"));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // SETTLING is excluded, so horizontal groups are told the parent stopped both when
                // the list comes to rest and when a new drag begins.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventBus.getDefault().post(new HorizontalGroupView.ParentScrollIdle());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The 5 px threshold filters jitter. With dy = 3 nothing is reported; dy = 12
                // reports true and dy = -8 reports false.
                if (Math.abs(dy) > 5 && mainScrollCallback != null) {
                    if (dy > 0) {
                        mainScrollCallback.onScroll(true);
                    } else if (dy < 0) {
                        mainScrollCallback.onScroll(false);
                    }
                }
            }
        });

        titleView.setLeftBtnClickable(false);

        titleView.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GaEventTracker.pushScreenName(ScreenConstant.SEARCH_PAGE);
                GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Search Clicked");
                MixpanelUtil.trackSearchStartPage("Home Page Search Button",
                        "Overall Search Start Page");
                SearchABTestUtil.intentSearchPage(getContext());
            }
        });
        titleView.setContentEndChangeHeight(ScreenUtil.getScreenWidth(mBaseActivity));
        // Before any data arrives, getSearchTips returns the default hint; each successful load
        // replaces it through updateSearchtips.
        searchTipsListener = new SearchTipsScrollListener(getSearchTips());
        titleView.setOnContentScrollPercent(searchTipsListener);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent drops the root element's layout_ attributes from the XML.
        rootView = inflater.inflate(R.layout.fragment_discovery, null);

        loadIndicator = rootView.findViewById(R.id.discovery_load_indicator);
        recyclerView = rootView.findViewById(R.id.discovery_recycleview);
        titleView = rootView.findViewById(R.id.dravoroTitleView);
        secondHeader = rootView.findViewById(R.id.home_page_second_header);
        secondHeaderText = rootView.findViewById(R.id.home_page_second_header_tv);
        secondHeaderImage = rootView.findViewById(R.id.home_page_second_header_iv);

        // Placeholder adapter so the list has one before data arrives; initAdapter swaps in a new
        // one on every successful load.
        adapter = new DiscoveryAdapter();
        recyclerView.setLayoutManager(new OffsetLinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) recyclerView.getLayoutParams();
        headerBehavior = (HeaderScrollingBehavior) params.getBehavior();
        params = (CoordinatorLayout.LayoutParams) secondHeader.getLayoutParams();
        // For example, a 1080 px wide screen gives 1080 * 270 / 375 = 777 px after integer
        // division.
        headerHeight = ScreenUtil.getScreenWidth(mBaseActivity) * 270 / 375;
        params.height = headerHeight;
        secondHeader.setLayoutParams(params);
        // Starts shifted up by its full height so it is hidden until the scrolling behavior pulls
        // it down.
        secondHeader.setTranslationY(-headerHeight);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one passed to the login jump in onShoppingCartClick, so the cart
        // opens only after a successful login.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            openShoppingCart();
        }
    }

    private void loadHomeData() {
        // Start time for the load-duration event sent after a successful response.
        long startTime = System.currentTimeMillis();
        loadIndicator.setLoadingMode();
        // Coordinates are read at call time and may still be unset; the request is sent
        // regardless.
        HttpServiceCreator.create(DiscoveryApi.class)
            .getHomeData(
                DataCacheCenter.getInstance().mLongitude,
                DataCacheCenter.getInstance().mLatitude,
                campaignName,
                PreBiz.needFlutter()
            ).observe(this, new ObserverWithIndicator<HomeBean>(loadIndicator, this) {
            @Override
            public boolean dealFailed(Resource<HomeBean> apiResponse) {
                // The error message is passed to the SSL error dialog logic before the indicator's
                // default failure handling runs.
                DialogManager.processSslError(DiscoveryFragment.this.mBaseActivity, apiResponse.getErrorMessage());
                return super.dealFailed(apiResponse);
            }

            @Override
            public void dealSuccess(@NonNull HomeBean result) {
                super.dealSuccess(result);
                // Guard kept despite the @NonNull annotation, in case the observer delivers a null
                // body.
                if (result == null) {
                    return;
                }
                // Runs before the adapter is built so the bound items already have stats attached.
                if (result.result != null) {
                    result.result.putStatInItems();
                }

                if (result.result != null) {
                    searchTips = result.result.search_tips;
                }
                // A new adapter and layout manager on each success means the list holds only this
                // response and starts again from the top.
                initAdapter();
                if (result.result != null) {
                    adapter.bindData(result.result, false, getContext());
                }

                // Elapsed wall time narrowed to int; for example, a 1350 ms load reports 1350.
                int loadDuring = (int) (System.currentTimeMillis() - startTime);
                GaEventTracker.pushEventWithoutLabel(ScreenConstant.HOME_SCREEN, "Home Page Loading Completed", loadDuring);

                trackVerticalMenus(result);

                FloatingViewManager.getInstance().showFragment(getActivity(), DiscoveryFragment.this);

                // The tips go through getSearchTips so empty or missing tips fall back to the
                // default hint.
                searchTipsListener.updateSearchtips(getSearchTips());

                // Reports which group of the home-page experiment is in effect on every successful
                // load.
                MixpanelUtil.trackExperiment(ExperimentKeys.HOMEPAGE_1011352, KeplerHelper.getEffectExperimentGroupName(ExperimentKeys.HOMEPAGE_1011352), null);

                // A missing result passes null, which disables the pull-down second-floor header.
                bindSecondFloor(result.result != null ? result.result.second_floor_info : null);
            }
        });
    }

    private void openShoppingCart() {
        // The fragment may be detached by the time the login result or click arrives.
        if (getActivity() == null) {
            return;
        }
        startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(locationReceiver);

        LocalBroadcastManager.getInstance(mBaseActivity).unregisterReceiver(settingReceiver);
        // Drops any pending locationRunnable so LocationService is not started after destruction.
        handler.removeCallbacksAndMessages(null);
        EventBusHelper.unRegister(this);

    }

    /**
     * Shared by the settings broadcast and the login event; it reloads the feed and returns the
     * title bar to its top-of-list look.
     */
    private void refresh() {
        loadHomeData();
        resetTitleStyle();
    }

    /**
     * Mirrors the listener's below-0.7 branch and also hides the shadow, since the rebuilt list
     * starts at the top.
     */
    private void resetTitleStyle() {
        titleView.getLeftImageBtn().setVisibility(View.VISIBLE);
        // Only the exact symbol zh_CN gets the Chinese header image; every other language gets the
        // English one.
        if ("zh_CN".equals(LanguageUtils.languageService().getCurrentLanguageSymbol())) {
            titleView.setLeftImg(R.drawable.vouncher_header_cn);
        } else {
            titleView.setLeftImg(R.drawable.vouncher_header_en);
        }
        shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_common_white);
        titleView.hidenSearch();
        titleView.setAlpha(0);
        titleView.setShadowGone();
    }

    private BroadcastReceiver settingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    /**
     * Refreshes only the location-dependent sections rather than the whole feed.
     */
    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            adapter.getLocation();
            loadNearBy();
            loadNotification();
        }
    };

    @Override
    public void onDestroyView() {
        // Releases the header player before the adapter is detached; the adapter may be null if
        // the view was never built.
        if (adapter != null) {
            adapter.releaseHeaderPlayer();
        }

        // Posts an UploadActivityIds event flagged as destroy, with the activity time when the
        // activity is still attached.
        postDestroyEvent();
        // Detaching the adapter lets the RecyclerView drop its item views along with the destroyed
        // view.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread because refresh changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWhenLogin(LoginSuccessEvent loginEvent) {
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            // Paired with startPlayer in onResume, so playback stops whenever the fragment pauses.
            adapter.stopPlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Observes only the exact location-providers setting URI (descendants off) while the
        // fragment is started; onStop unregisters it.
        mBaseActivity.getContentResolver().registerContentObserver(Settings.Secure.getUriFor
                (Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false, locationObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        mBaseActivity.getContentResolver().unregisterContentObserver(locationObserver);
        // Quick-return tracking happens only when the whole app leaves the foreground, not when
        // another screen of the app covers this one.
        if (!ActivityStackManager.INSTANCE.isForeground()) {
            trackQuickReturn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applies the recent-view change once and then clears the flag, so the next resume skips
        // it. The adapter is used here without the null check applied just below.
        if (DataCacheCenter.getInstance().haveGoInActivityInfo()) {
            adapter.updateRecentViewModel(getContext());
            DataCacheCenter.getInstance().goOutActivityInfo();
        }
        if (adapter != null) {
            adapter.startPlayer();
        }
    }

    /**
     * With a null Handler, onChange runs on the thread that delivers it, so the view-side work is
     * forwarded to the fragment's handler.
     */
    private ContentObserver locationObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            boolean isLocationEnable = CommonUtil.isLocationServiceOpen(mBaseActivity);

            LogUtil.d(TAG, "isLocationEnable:" + isLocationEnable);
            if (isLocationEnable) {
                // Acts only when location was switched on and no location is cached yet. Removing
                // before posting collapses rapid toggles into one start, 500 ms after the last
                // change.
                if (DataCacheCenter.getInstance().isEmptyLocation()) {
                    handler.removeCallbacks(locationRunnable);
                    handler.postDelayed(locationRunnable, 500);
                }
            }
        }
    };

    private Runnable locationRunnable = new Runnable() {
        @Override
        public void run() {
            LocationService.start(mBaseActivity);
        }
    };

    /**
     * Fetches the nearby section for the cached coordinates and merges it into the current
     * adapter.
     */
    private void loadNearBy() {
        DravoroHttpUtils.get(HMApi.getNearBy(DataCacheCenter.getInstance().mLongitude, DataCacheCenter.getInstance().mLatitude),
            new DravoroResponse<HomeNearByBean>(HomeNearByBean.class, mBaseActivity) {
                @Override
                public void onSuccess(HomeNearByBean data) {
                    // A response without a result changes nothing.
                    if (data.result == null) {
                        return;
                    }
                    recyclerView.scrollTo(0, 0);

                    if (data.result.group != null) {
                        // The group takes the response-level stat before it reaches the adapter.
                        data.result.group.stat = data.result.stat;
                    }
                    // The group may be null here and is passed on as is.
                    adapter.addOrUpdateNearByData(data.result.group);
                }

                @Override
                public void onFailed(HttpException he, String msg) {

                }

                @Override
                protected boolean onOtherError(DravoroBaseBean.Error error) {
                    return true;
                }

                @Override
                protected boolean onNologinError(DravoroBaseBean.Error error) {
                    return true;
                }
            });
    }

    @Override
    public void onUserUnVisible() {
        super.onUserUnVisible();
        // The shared flag tells other code that the home page is no longer on screen.
        DataCacheCenter.getInstance().isHomePageShow = false;
        postUploadEvent();
        if (adapter != null) {
            adapter.stopPlayer();
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        DataCacheCenter.getInstance().isHomePageShow = true;
        MixpanelUtil.trackHomePage();
        addVisiableItem();
        FloatingViewManager.getInstance().onResumeFragment(mBaseActivity, this);

        // The default -1 makes a never-loaded notification count as stale.
        long loadTime = KvCache.getInstance(getActivity()).getLong(KvCache.GET_NOTIFICATION_DATA_TIME, -1);

        long timeNow = System.currentTimeMillis();

        // For example, a notification loaded 4 s ago is skipped, while one loaded 15 s ago is
        // refetched 2 s from now.
        if (timeNow - loadTime > 10000L) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    loadNotification();

                }
            }, 2000L);
        }
        if (adapter != null) {
            adapter.startPlayer();
        }
        // Read by trackQuickReturn to measure how long passed between showing and leaving.
        lastVisibleTime = System.currentTimeMillis();
        IterableEventUtils.trackEvent(new HomeParamConverter(false));
    }

    private void loadNotification() {
        // Logged-out users get the update-info card instead of a notification request.
        if (!KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
            showUpdateInfo();
            return;
        }
        HttpServiceCreator.create(DiscoveryApi.class)
            .getNotification(
                DataCacheCenter.getInstance().mLongitude,
                DataCacheCenter.getInstance().mLatitude
            ).observe(this, new AbstractObserver<HomeNotificationBean>(this) {
            @Override
            public void dealSuccess(@NonNull HomeNotificationBean result) {
                super.dealSuccess(result);
                // Nothing is shown and the timestamp is not written, so the next visit refetches
                // right away.
                if (result.result == null || result.result.notification == null) {
                    return;
                }
                adapter.showNotification(result.result.notification, updateInfoListener);
                // The timestamp is written only after a notification is shown, which drives the 10
                // s throttle in onUserVisible.
                KvCache.getInstance(getContext()).putLong(KvCache.GET_NOTIFICATION_DATA_TIME, System.currentTimeMillis());
            }

            @Override
            public boolean dealFailed(Resource<HomeNotificationBean> apiResponse) {
                // Every failure path falls back to the update-info card.
                showUpdateInfo();
                return true;
            }

            @Override
            public boolean dealNotLogin(Resource<HomeNotificationBean> apiResponse) {
                showUpdateInfo();
                return true;
            }

            @Override
            public boolean dealOtherError(Resource<HomeNotificationBean> apiResponse) {
                showUpdateInfo();
                return true;
            }
        });
    }

    private void initAdapter() {
        // Replaces the adapter and layout manager together, which discards the previous adapter's
        // items and scroll position.
        adapter = new DiscoveryAdapter();
        recyclerView.setLayoutManager(new OffsetLinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void onShoppingCartClick(View v) {
        if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
            openShoppingCart();
        } else {
            // Login opens for result with code 100, and onActivityResult then continues to the
            // cart.
            KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResult(DiscoveryFragment.this, 100, true, false, true);
            MixpanelUtil.saveSignupLoginEntrancePath("Shopping Cart Page");
        }
    }

    /**
     * Scrolls to the top so the card is visible; the adapter's boolean result is returned but none
     * of the callers here use it.
     */
    private boolean showUpdateInfo() {
        recyclerView.scrollTo(0, 0);
        return adapter.showUpdateInfo(updateInfoListener);
    }

    private void trackQuickReturn() {
        long startNum = System.currentTimeMillis();
        // Compares whole seconds. Shown at 10.9 s and stopped at 13.2 s gives 13 - 10 = 3, which
        // is tracked. If the screen was never shown, lastVisibleTime is 0 and the gap is too large
        // to track.
        long leftTime = startNum / 1000 - lastVisibleTime / 1000;

        if (leftTime <= 3) {
            IterableEventUtils.trackEvent(new HomeParamConverter(true));
        }
    }

    public void addVisiableItem() {
        // Asks horizontal groups to record their visible items and logs a Floodlight page view
        // under this screen's GA name.
        HorizontalGroupView.UploadActivityIds groupEvent = new HorizontalGroupView.UploadActivityIds();
        groupEvent.addVisiableItem = true;
        EventBus.getDefault().post(groupEvent);

        FloodlightBiz.postPageScreens(getGaScreenName());
    }

    /**
     * Stores the listener that notification and update-info rendering will receive.
     */
    public void showUpdateInfoViewEvent(UpdateInfosView.UpdateInfoData updateInfoData) {
        updateInfoListener = updateInfoData;
    }

    /**
     * Static, so it keeps no reference to the fragment; it takes the hint through its constructor
     * and updateSearchtips, and fetches the cart view from the title view on its first callback.
     */
    private static class SearchTipsScrollListener implements DravoroTitleView.OnContentScrollPercent {
        private String searchTips;

        private ShoppingCartView shoppingCartView;


        public SearchTipsScrollListener(String searchTips) {
            this.searchTips = searchTips;
        }


        @Override
        public void onContentScrollPercent(DravoroTitleView titleView, float percent, int alpha) {
            if (shoppingCartView == null) {
                shoppingCartView = (ShoppingCartView) titleView.getShoppingcartView();
            }
            // Strictly above 0.7 the compact search bar shows, with alpha equal to percent. For
            // example, 0.8 shows it at 0.8 alpha, while exactly 0.7 keeps the transparent top
            // style.
            if (percent > 0.7f) {
                titleView.getLeftImageBtn().setVisibility(View.GONE);
                shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_gray_800);
                titleView.setSearchText(searchTips);
                titleView.setAlpha(percent);
            } else {
                titleView.getLeftImageBtn().setVisibility(View.VISIBLE);
                if ("zh_CN".equals(LanguageUtils.languageService().getCurrentLanguageSymbol())) {
                    titleView.setLeftImg(R.drawable.vouncher_header_cn);
                } else {
                    titleView.setLeftImg(R.drawable.vouncher_header_en);
                }
                shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_common_white);
                titleView.hidenSearch();
                titleView.setAlpha(0);
            }


            // The shadow has its own threshold, so 0.75 shows the search bar without a shadow and
            // 0.95 shows both.
            if (percent >= 0.9f) {
                titleView.setShadowVisible();
            } else {
                titleView.setShadowGone();
            }
        }

        public void updateSearchtips(String searchtips) {
            this.searchTips = searchtips;
        }
    }


    /**
     * Sent when the view is destroyed; it carries the activity time only while an activity is
     * attached.
     */
    private void postDestroyEvent() {
        HorizontalGroupView.UploadActivityIds groupEvent = new HorizontalGroupView.UploadActivityIds();
        if (mBaseActivity != null) {
            groupEvent.activityTime = mBaseActivity.getActivityTime();
        }
        groupEvent.onDestroy = true;
        EventBus.getDefault().post(groupEvent);
    }

    /**
     * Sent when the page goes out of view; isUpload is set and onDestroy cleared, unlike
     * postDestroyEvent.
     */
    private void postUploadEvent() {
        HorizontalGroupView.UploadActivityIds groupEvent = new HorizontalGroupView.UploadActivityIds();
        groupEvent.isUpload = true;
        groupEvent.onDestroy = false;
        if (mBaseActivity != null) {
            groupEvent.activityTime = mBaseActivity.getActivityTime();
        }
        EventBus.getDefault().post(groupEvent);
    }


    private void trackVerticalMenus(HomeBean result) {
        List<VerticalEntranceBean> verticalMenus = result.result != null ? result.result.vertical_menus : null;
        // A null result or a null or empty list means there is nothing to track.
        if (verticalMenus == null || verticalMenus.size() <= 0) {
            return;
        }
        // Matching is exact and case-sensitive, and one event is sent for each fnb entry, so two
        // such entries send two events.
        for (VerticalEntranceBean v : result.result.vertical_menus) {
            if (v.type.equals("fnb")) {
                GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Travel Service Appeared", "FNB");
            }
        }
    }

    public String getSearchTips() {
        // Null, empty and whitespace-only tips all fall back to the default search hint.
        if (TextUtils.isEmpty(searchTips) || TextUtils.isEmpty(searchTips.trim())) {
            return getString(R.string.searchf_etv_hint);
        } else {
            return searchTips;
        }
    }

    private void bindSecondFloor(HomeBean.SecondFloorInfo sufoorInfo) {
        // A null value or is_show false removes the behavior from the list, so the pull-down
        // header is disabled for this view.
        if (sufoorInfo == null || !sufoorInfo.is_show) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) recyclerView.getLayoutParams();
            params.setBehavior(null);
            recyclerView.setLayoutParams(params);
        } else {
            secondHeaderImage.load(sufoorInfo.banner_url);
            secondHeaderImage.setPlaceHolderRes(R.drawable.bg_defaut_second_floor);
            secondHeaderImage.setErrorRes(R.drawable.bg_defaut_second_floor);
            secondHeaderText.setText(sufoorInfo.title);
            // Header taps and state changes go to onSecondFloorState, and is_show is true on this
            // branch.
            headerBehavior.setOnStateChangeListener(this::onSecondFloorState, sufoorInfo.is_show);

            // The second floor is announced unless the stored hide_notify flag is true; it
            // defaults to false.
            if (isNotifyEnabled()) {
                headerBehavior.notifySecondFloor();
            }
        }
    }

    private boolean isNotifyEnabled() {
        return !CommonKvCache.getInstance(AppContextHolder.getAppContext()).getBoolean("hide_notify", false);
    }

    private void onSecondFloorState(int state) {
        // Only state 2 is handled: it opens the live show with a custom transition, collapses the
        // header and logs the slide.
        if (state == 2) {
            LiveShowNavigator.navigateToLiveShow(FlutterManager.getInstance().getFlutterAdd2AppNavigator());
            if (getActivity() != null)
                getActivity().overridePendingTransition(R.anim.live_list_open_enter_anim, R.anim.live_list_open_exit_anim);
            headerBehavior.hindSecondFloor();
            GaEventTracker.pushEvent("Home Screen", "Dravoro TV Slide");

        }
    }
}
