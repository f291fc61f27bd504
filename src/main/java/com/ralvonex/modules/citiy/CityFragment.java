/*
 * Shows a city page as a fragment. initData reads the city id and launch options from the
 * arguments, then calls loadCityData, which requests the city info, hands the result to
 * CityAdapter for the RecyclerView and sends several tracking events. Scroll listeners added in
 * initEventBinding fade the title bar through updateToolbarOnScroll and setToolbarAlpha, pause
 * image loading while the list moves, and ask the hot and latest activity models to refresh when
 * new rows come into view. The cached position fields are shared by that scroll listener and
 * onResume, which resets them to the visible range. The views built in initView must exist before
 * initEventBinding or loadCityData run, and the receiver registered in initEventBinding is
 * released in onDestroyView along with pending handler messages.
 */
package com.ralvonex.modules.citiy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.R;
import com.dravoro.base.business.ui.AbsBusinessFragment;
import com.dravoro.base.business.util.FacebookHelper;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.eventtrack.iterable.IterableEventUtils;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.router.Cable;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.MainActivity;
import com.ralvonex.adapter.CityActivity.CityAdapter;
import com.ralvonex.adapter.CityActivity.HotActivitysModel;
import com.ralvonex.adapter.CityActivity.LastNewActivityModel;
import com.ralvonex.api.CityApi;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.modules.local.LocalKvCache;
import com.ralvonex.modules.local.LocalLastViewDst;
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCartActivity;
import com.ralvonex.net.netbeans.CityBean;
import com.ralvonex.net.HMApi;
import com.ralvonex.search.SearchABTestUtil;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.utils.floodlight.FloodlightBiz;
import com.ralvonex.utils.iterable.converter.CityPageParamConverter;
import com.ralvonex.view.floatingView.FloatingViewManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.tracker.external.page.ITrackPage;
import com.dravoro.tracker.external.KTracker;
import com.nostra13.universalimageloader.core.ImageLoader;

import static com.jaeger.library.StatusBarUtil.setDarkMode;
import static com.jaeger.library.StatusBarUtil.setLightMode;

public class CityFragment extends AbsBusinessFragment implements ITrackPage {

    /**
     * Argument keys written by the getInstance factories and read back in initData.
     */
    public static final String INTENT_DATA_CITY_ID = "intent_data_city_id";

    public static final String INTENT_DATA_START_FROM = "start_from";

    public static final String INTENT_DATA_REFERRALSTAT = "intent_data_referralstat";

    public static final String INTENT_DATA_IS_TEMPERATURE_C = "intent_data_is_temperature_c";

    /**
     * Action matched by temperatureReceiver once initEventBinding registers it with
     * LocalBroadcastManager.
     */
    public static final String ACTION_TEMPERATURE_TYPE_CHANGE = "action_temperature_type_change";

    public static final String INTENT_DATA_HIDE_BACK = "intent_data_hide_back";

    private ShoppingCartView shoppingCartView;

    /**
     * Created with the fragment and handed to CityAdapter; onDestroyView removes every pending
     * callback and message so none of them runs against a destroyed view.
     */
    private Handler handler = new Handler();

    /**
     * Last visible position minus first visible position, recomputed on every scroll by the second
     * scroll listener.
     */
    private int currentVisibleCount;

    /**
     * Upper bound of the row range for which an activity model was last refreshed; onResume sets
     * it to the last visible position.
     */
    private int cachedLastPosition;

    /**
     * Lower bound of that same range; the scroll listener only moves both bounds when the first
     * visible row leaves the range.
     */
    private int cachedFirstPosition;

    private LoadIndicatorView loadIndicatorView;

    /**
     * Set from the arguments in initData and used for the request, the screen name and the
     * tracking ids.
     */
    private String cityId;

    /**
     * Built from cityName after a successful load and shown in the title bar only when the bar is
     * almost fully opaque.
     */
    private String searchHint;

    /**
     * Stays empty until a load succeeds with travel_tips; onResume and setToolbarAlpha both check
     * it before acting.
     */
    private String cityName;

    /**
     * Defaults to -1 when the argument is absent; the value 101 makes both back paths open the
     * home link.
     */
    private int startFrom;

    private boolean hideBack = false;//hideBack true 表示隐藏返回按钮

    /**
     * First visible position as last read by the second scroll listener.
     */
    private int currentFirstPosition;

    private RecyclerView recyclerView;
    private CityAdapter adapter;
    private TitleMoreMenuPopWin popMenu;
    /**
     * Registered in initEventBinding and unregistered in onDestroyView, so it only reaches the
     * adapter while the view exists.
     */
    private BroadcastReceiver temperatureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            adapter.updateTemperature();
        }
    };
    private ReferralStat referralStat;
    private String campaign;
    /**
     * 滚动距离，根据偏移来算的
     */
    private float scrollFraction = 0f;
    /**
     * 头布局高度
     */
    private int headerHeight = -1;
    /**
     * toolbar高
     */
    private int toolbarHeight = -1;
    /**
     * 假状态栏，随滚动改变透明度
     */
    private View fakeStatusBarView;
    /**
     * 自定义toolbar
     */
    private DravoroTitleView titleView;

    /**
     * 当前偏移量
     */
    private int firstItemOffset;

    /**
     * offsetRange = Math.abs(headerHeight - toolbarHeight)
     */
    private int offsetRange;

    /**
     * Logged-in users go straight to the cart. Other users are sent to login with request code
     * 100, and onActivityResult matches that code to open the cart after a RESULT_OK return.
     */
    private void onShoppingCartClicked(View view) {
        if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
            openShoppingCart();
        } else {
            //jump login
            KRouter.get()
                    .getService(IAccountService.class, "AccountServiceImpl")
                    .jumpLoginForResult(getActivity(), 100,true,false,true);
            MixpanelUtil.saveSignupLoginEntrancePath("Shopping Cart Page");
        }
    }

    /**
     * Shows the loading state, then requests city info for cityId with the location sent as
     * latitude, a comma and longitude when DataCacheCenter has one, or an empty string otherwise;
     * for example, 1.3 and 103.8 are sent as "1.3,103.8". The observer is tied to this fragment's
     * lifecycle, and the indicator switches to success only when the adapter reports that its
     * models are added.
     */
    private void loadCityData() {
        loadIndicatorView.setLoadingMode();
        StringBuffer location = new StringBuffer();
        if (!DataCacheCenter.getInstance().isEmptyLocation()) {
            location.append(DataCacheCenter.getInstance().mLatitude).append(",").append(DataCacheCenter.getInstance().mLongitude);
        }
        HttpServiceCreator
                .create(CityApi.class)
                .loadCityInfo(cityId,location.toString(), HMApi.getCityInfoParams(campaign,referralStat))
                .observe(this, new ObserverWithIndicator<CityBean>(loadIndicatorView, getUiBusinessDelegator()) {
                    @Override
                    public void dealSuccess(@NonNull CityBean cityBean) {
                        super.dealSuccess(cityBean);
                        // cityName, the search hint and the search click target are set only when
                        // travel_tips is present; without it the title bar never shows search
                        // text.
                        if (cityBean != null && cityBean.result != null && cityBean.result.travel_tips != null) {
                            cityName = cityBean.result.travel_tips.city_name;
                            searchHint = getContext().getResources().getString(R.string.search_key_hint_city, cityName);
                            titleView.setSearchClickListener(v -> SearchABTestUtil.intentSearchPage(getContext(), String.valueOf(cityBean.result.travel_tips.city_id), cityBean.result.travel_tips.city_name));
                        }
                        // bindData runs even when travel_tips is missing; its callback, not this
                        // method, ends the loading state.
                        adapter.bindData(cityBean, getActivity().getSupportFragmentManager(), new CityAdapter.ModelsAddFinish() {
                            @Override
                            public void onModelsAddFinish() {
                                loadIndicatorView.setLoadSuccessMode();
                            }
                        }, cityId);
                        // The floating view is shown only outside MainActivity and needs the
                        // country and city ids from travel_tips.
                        if (!(getActivity() instanceof MainActivity) && cityBean != null && cityBean.result != null && cityBean.result.travel_tips != null) {
                            FloatingViewManager.getInstance().showActivity(getActivity(),
                                    cityBean.result.travel_tips.country_id, cityBean.result.travel_tips.city_id);
                        }
                        // log facebook
                        if (cityBean != null && cityBean.result != null && cityBean.result.hot_activities != null && !cityBean.result.hot_activities.isEmpty()) {
                            // Collects the ids of at most the first five hot activities, as
                            // strings. With 3 activities all 3 are added; with 8, only indexes 0
                            // to 4 are added. The array is sent as a string in the event's content
                            // id.
                            JSONArray jsonObject = new JSONArray();
                            int count = cityBean.result.hot_activities.size() < 5 ? cityBean.result.hot_activities.size() : 5;
                            for (int i = 0; i < count; i++) {
                                jsonObject.put(String.valueOf(cityBean.result.hot_activities.get(i).id));
                            }
                            Bundle params = new Bundle();
                            params.putString("fb_content_type", CommonUtil.getFacebookContentType());
                            params.putString("fb_content_id", jsonObject.toString());
                            FacebookHelper.logEvent("fb_mobile_search", null, params);
                        }
                        //log for floodlight
                        FloodlightBiz.postPageScreens(getGaScreenName());
                        // The city page event built by CityPageParamConverter is tracked only for
                        // logged-in users.
                        if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
                            IterableEventUtils.trackEvent(new CityPageParamConverter(cityBean));
                        }
                        MixpanelUtil.trackDestinationPage(cityId);
                        // Requires both travel_tips and i18n_map; postLastViewDestination then
                        // also skips the save unless hideBack is true.
                        if (cityBean != null && cityBean.result != null && cityBean.result.travel_tips != null && cityBean.result.i18n_map != null) {
                            postLastViewDestination(cityBean.result.travel_tips.city_id, cityBean.result.i18n_map);
                        }
                    }

                    // Both error paths defer unchanged to ObserverWithIndicator, which was given
                    // loadIndicatorView and the UI delegator.
                    @Override
                    public boolean dealFailed(Resource<CityBean> error) {
                        return super.dealFailed(error);
                    }

                    @Override
                    public boolean dealOtherError(Resource<CityBean> error) {
                        return super.dealOtherError(error);
                    }
                });
    }

    /**
     * Opens the cart screen and records a GA event that names the destination page as the source
     * of the click.
     */
    private void openShoppingCart() {
        Intent intent = new Intent(getContext(), ShoppingCartActivity.class);
        startActivity(intent);
        GaEventTracker.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN,
                "Shopping Cart Top Button Clicked", "Destination Page");
    }

    /**
     * Only when the back button is hidden, publishes a LocalLastViewDst with area type 0, the city
     * id cast to int and the translated names. The same object is both posted on the event bus and
     * stored in LocalKvCache under a fixed key, so readers of either source see one record.
     */
    private void postLastViewDestination(long dravoro_id, Map<String, String> i18n_map) {
        if (!hideBack) {
            return;
        }
        LocalLastViewDst localLastViewDst = new LocalLastViewDst();
        localLastViewDst.dravoro_area_type = 0;
        localLastViewDst.dravoro_id = (int) dravoro_id;
        localLastViewDst.i18n_map = i18n_map;
        EventBusHelper.postEvent(localLastViewDst);
        LocalKvCache.getInstance().putParcelable("local_last_view_destination_key", localLastViewDst);
    }

    /**
     * Factory for callers that set only the city and the back button. startFrom, the referral and
     * the campaign stay absent, so initData reads -1, null and null for them.
     */
    public static CityFragment getInstance(String cityId, boolean hideBack) {
        CityFragment fragment = new CityFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_DATA_CITY_ID, cityId);
        bundle.putBoolean(INTENT_DATA_HIDE_BACK, hideBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 计算第一个item距离头部距离
     */
    private void updateToolbarOnScroll(LinearLayoutManager layoutManager) {
        // Any first visible position above 0 means the header row has scrolled out, so the bar is
        // made fully opaque without measuring anything.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // 说明已经过了头布局区域
        if (firstVisibleItemPosition > 0) {
            setToolbarAlpha(1);
            return;
        }
        // Heights are kept after the first positive reading. A value below 1 means not yet
        // measured, so it is read again on the next scroll.
        if (toolbarHeight < 1) {
            toolbarHeight = titleView.getHeight();
        }
        if (headerHeight < 1) {
            // 刚加载完时这个数值可能是0
            headerHeight = adapter.getHeaderHeight();
        }
        // 头布局高度尚未获取
        if (headerHeight < 1) {
            setToolbarAlpha(0);
            return;
        }
        // Distance the header's top has moved above the list top. For example, a header of 600 and
        // a toolbar of 150 give an offsetRange of 450; an offset of 225 gives a fraction of 0.5,
        // and an offset of 500 is clamped to 1.
        firstItemOffset = Math.abs(layoutManager.findViewByPosition(firstVisibleItemPosition).getTop());
        offsetRange = Math.abs(headerHeight - toolbarHeight);
        if (firstItemOffset >= offsetRange) {
            scrollFraction = 1f;
        } else {
            scrollFraction = (float) firstItemOffset / offsetRange;
        }
        setToolbarAlpha(scrollFraction);
    }

    /**
     * Maps the fraction to the bar's look. Above 0.7 it uses the applyLightToolbar icons with
     * light status bar mode, above 0.99 it shows the search text once a city name is loaded, at
     * exactly 1 it adds the shadow, and the title view alpha follows the fraction. For example,
     * 0.5 keeps the dark-mode icons with no search text and no shadow, while 1 turns all three on.
     * An exception from any view call is logged, and the steps after it in the block are not
     * applied.
     */
    private void setToolbarAlpha(float f) {
        try {
            fakeStatusBarView.setAlpha(f);
            // 透明度较高时 toolbar 使用深色图标
            if (f > 0.7f) {
                applyLightToolbar();
                // statusbar图标改成深色
                setLightMode(getActivity());
            } else {
                applyDarkToolbar();
                // statusbar图标改成亮色
                setDarkMode(getActivity());
            }
            if (f > 0.99f && !TextUtils.isEmpty(cityName)) {
                titleView.setSearchText(searchHint);
            } else {
                titleView.hidenSearch();
            }
            if (f == 1f) {
                titleView.setShadowVisible();
            } else {
                titleView.setShadowGone();
            }
            titleView.setAlpha(f);
            // Applied on every call, so each toolbar update keeps the back button in line with
            // hideBack.
            if (hideBack) {
                titleView.getLeftImageBtn().setVisibility(View.GONE);
            } else {
                titleView.getLeftImageBtn().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            LogUtil.e("CityFragment", e);
        }

    }

    /**
     * Icon set used above 0.7 alpha; applyDarkToolbar swaps the same three icons for the set used
     * at or below it, and initView starts the cart with that second set's icon.
     */
    private void applyLightToolbar() {
        titleView.setLeftImg(R.drawable.back_red);
        titleView.setRightImg3(R.drawable.title_icon_more_orange);
        shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_gray_800);
    }

    private void applyDarkToolbar() {
        titleView.setLeftImg(R.drawable.back_android);
        titleView.setRightImg3(R.drawable.title_icon_more_white);
        shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_common_white);
    }

    @Override
    public void initEventBinding() {
        super.initEventBinding();
        // This registration pairs with the unregisterReceiver call in onDestroyView.
        shoppingCartView.setShoppingCartOnClickedListener(this::onShoppingCartClicked);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(temperatureReceiver, new IntentFilter(
                ACTION_TEMPERATURE_TYPE_CHANGE));
        // Reload runs the whole request again, starting from the loading state.
        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadCityData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading stays paused through dragging and settling and resumes only once
                // the list is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止时恢复
                    ImageLoader.getInstance().resume();
                } else {
                    // 滚动中暂停
                    ImageLoader.getInstance().pause();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                updateToolbarOnScroll(layoutManager);
            }
        });
        titleView.setRight3ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the menu built in initView, anchored to the icon that was tapped.
                popMenu.showAtLocation(view, Gravity.RIGHT | Gravity.TOP, 0, 0);
            }
        });
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the activity is the root of its task, or startFrom is 101, this opens the
                // home link instead of leaving. Otherwise onBackPressed decides, and it checks 101
                // again.
                if (getActivity().isTaskRoot() || startFrom == 101) {
                    Cable.get().openInternal(getContext(), "dravoro-native://consume_platform/home");
                } else {
                    onBackPressed();
                }
            }
        });
        // A second listener, separate from the toolbar one. It looks at the model in the first
        // visible row and refreshes it when it is the hot or latest activity model and the view
        // has moved outside the cached range.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                currentFirstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                currentVisibleCount = linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition();
                if (adapter != null) {
                    EpoxyModel epoxyModel = adapter.getItem(currentFirstPosition);
                    if (epoxyModel instanceof HotActivitysModel) {
                        //在缓存之外再进行刷新
                        if (currentFirstPosition >= cachedLastPosition || currentFirstPosition + currentVisibleCount <= cachedFirstPosition) {
                            HotActivitysModel model = (HotActivitysModel) epoxyModel;
                            model.getCurrentData();
                            cachedFirstPosition = currentFirstPosition;
                            cachedLastPosition = currentFirstPosition + currentVisibleCount;
                        }
                    }
                    if (epoxyModel instanceof LastNewActivityModel) {
                        if (currentFirstPosition >= cachedLastPosition || currentFirstPosition + currentVisibleCount <= cachedFirstPosition) {
                            LastNewActivityModel model = (LastNewActivityModel) epoxyModel;
                            model.getCurrentData();
                            cachedFirstPosition = currentFirstPosition;
                            cachedLastPosition = currentFirstPosition + currentVisibleCount;
                        }
                    }
                }

            }
        });
    }

    /**
     * Formats the city id into the screen name, which is also posted for floodlight after each
     * successful load.
     */
    @Override
    protected String getGaScreenName() {
        return String.format(ScreenConstant.CITY_DESTINATION_PAGE_V2, cityId);
    }

    /**
     * TextUtils.equals returns false for a null cityId, so a missing id falls through to the CITY
     * object type.
     */
    @Override
    public String getTrackingObjectId() {
        if (TextUtils.equals(cityId, String.valueOf(393))) {
            return null;   //台湾轨道旅行城市页
        }
        if (TextUtils.equals(cityId, String.valueOf(467))) {
            return null;   //越南轨道旅行
        }
        return KTracker.ObjectType.CITY.toObjectId(cityId);
    }

    /**
     * Uses the same two id checks as getTrackingObjectId, so both tracking values always change
     * together.
     */
    @Override
    public String getTrackingPageName() {
        if (TextUtils.equals(cityId, String.valueOf(393))) {
            return "TWRail_Vertical";
        }
        if (TextUtils.equals(cityId, String.valueOf(467))) {
            return "VietnamRail_Vertical";
        }

        return "City";
    }

    /**
     * Reads every argument and then starts loading at once. getArguments must be non-null, which
     * both factories ensure.
     */
    @Override
    public void initData() {
        super.initData();
        cityId = getArguments().getString(INTENT_DATA_CITY_ID);
        startFrom = getArguments().getInt(INTENT_DATA_START_FROM, -1);
        referralStat = (ReferralStat) getArguments().getSerializable(INTENT_DATA_REFERRALSTAT);
        campaign = getArguments().getString("intent_data_campaign");
        hideBack = getArguments().getBoolean(INTENT_DATA_HIDE_BACK, false);
        loadCityData();
    }

    /**
     * Builds the views, the layout manager and the adapter that every later method uses. The cart
     * icon starts in its white form, which applyDarkToolbar also uses, until the first scroll
     * update.
     */
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_city_new, container, false);
        titleView = view.findViewById(R.id.city_title);
        fakeStatusBarView = view.findViewById(R.id.fake_statusbar_view);
        shoppingCartView = (ShoppingCartView) (titleView.getShoppingcartView());
        shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_common_white);
        recyclerView = view.findViewById(R.id.city_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CityAdapter(getContext(), handler);
        recyclerView.setAdapter(adapter);
        loadIndicatorView = view.findViewById(R.id.city_loadindicator);
        // Menu position 0 opens the wishlist after a login check, position 1 opens the help
        // center, and any other position is ignored.
        popMenu = TitleMoreMenuPopWin.getPopWinMenu(getContext(), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View anchor, int position, long id) {
                if (position == 1) {//help
                    KRouter.get().getService(IWebViewService.class, "WebViewService").startHelpCenterPage(anchor.getContext());
                } else if (position == 0) {//wishlist
                    LoginChecker.with(anchor.getContext()).onLoginSuccess((isLogin) -> {
                        Cable.get().openInternal(anchor.getContext(), "dravoro-native://account/wishlist", new HashMap<>());
                    }).startCheck();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login started from onShoppingCartClicked uses request code 100.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                openShoppingCart();
            }
        }
    }

    /**
     * Both branches finish the host activity; a startFrom of 101 also opens the home link first.
     */
    public void onBackPressed() {
        if (startFrom == 101) {
            Cable.get().openInternal(getContext(), "dravoro-native://consume_platform/home");
            getActivity().finish();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initEventBinding; the handler is cleared after it so that no
        // queued work outlives the view.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(temperatureReceiver);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Tracks a return visit only after a load has filled cityName. It then resets the cache window
     * to the visible rows and refreshes each activity model whose position lies in that range,
     * both ends included.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(cityName)){
            MixpanelUtil.trackDestinationPage(cityId, "Back Button");
        }
        LinearLayoutManager linearlayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        cachedFirstPosition = linearlayoutManager.findFirstVisibleItemPosition();
        cachedLastPosition = linearlayoutManager.findLastVisibleItemPosition();
        if(adapter != null){
            if(adapter.getHotActivityModelPosition() >= cachedFirstPosition && adapter.getHotActivityModelPosition() <= cachedLastPosition){
                if(adapter.mHotActivitysModel != null){
                    adapter.mHotActivitysModel.getCurrentData();
                }
            }
            if(adapter.getLastNewActivityModelPosition() >= cachedFirstPosition && adapter.getLastNewActivityModelPosition() <= cachedLastPosition){
                if(adapter.mLastNewActivityModel != null){
                    adapter.mLastNewActivityModel.getCurrentData();
                }
            }
        }
    }

    /**
     * Full factory. The referral is stored as a Parcelable, and the campaign is never set here, so
     * initData reads null for it.
     */
    public static CityFragment getInstance(String cityId, int startFrom, ReferralStat referralStat, String isTemperatureC) {
        CityFragment fragment = new CityFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_DATA_CITY_ID, cityId);
        bundle.putInt(INTENT_DATA_START_FROM, startFrom);
        bundle.putString(INTENT_DATA_IS_TEMPERATURE_C, isTemperatureC);
        bundle.putParcelable(INTENT_DATA_REFERRALSTAT, referralStat);
        fragment.setArguments(bundle);
        return fragment;
    }
}
