/*
 * Shows a city page: initData reads the city id, start source, referral stat and campaign from the
 * launching intent, then loadCityInfo fetches the city through CityApi and hands the result to a
 * CityAdapter behind a RecyclerView, switching the LoadIndicatorView between loading, failed and
 * success modes. loadCityInfo touches loadIndicator, so initView must have run before initData.
 * One scroll listener fades and restyles the title bar over the header row and pauses image
 * loading while scrolling. A second one asks the hot or latest activity model to refresh when the
 * visible window moves past the last tracked range, and onRestart repeats that check. A local
 * temperature broadcast receiver and an EventBus subscription are registered in bindEvent and
 * released in onDestroy.
 */
package com.ralvonex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.facebook.appevents.AppEventsConstants;
import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.MainActivity;
import com.ralvonex.adapter.CityActivity.CityAdapter;
import com.ralvonex.adapter.CityActivity.HotActivitysModel;
import com.ralvonex.adapter.CityActivity.LastNewActivityModel;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.api.CityApi;
import com.ralvonex.net.HMApi;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.net.netbeans.CityBean;
import com.ralvonex.net.netbeans.HotWordBeanDravoro;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.SearchABTestUtil;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.utils.IterableEventUtils;
import com.ralvonex.utils.IterableTrackEvent;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.floodlight.FloodlightBiz;
import com.dravoro.widget.ShoppingCartView;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.ralvonex.view.dialog.DialogManager;
import com.ralvonex.view.floatingView.FloatingViewManager;
import com.lidroid.xutils.exception.HttpException;

import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class CityActivityNew extends BaseActivity {

	private static final String TAG = CityActivityNew.class.getSimpleName();
	/**
	 * Key of the city id string; the id is sent in the city request and formatted into the
	 * analytics screen name.
	 */
	public static final String INTENT_DATA_CITY_ID = "intent_data_city_id";
	/**
	 * Key of an int extra; the value 101 makes both back paths open the home tab of MainActivity
	 * before finishing.
	 */
	public static final String INTENT_DATA_START_FROM = "start_from";
	/**
	 * Key of a Serializable ReferralStat that is turned into request parameters together with the
	 * campaign.
	 */
	public static final String INTENT_DATA_REFERRALSTAT = "intent_data_referralstat";

    private DravoroTitleView titleView;
    private RecyclerView recyclerView;
    private CityAdapter adapter;
    private LoadIndicatorView loadIndicator;
    /**
     * Shared with the adapter; onDestroy clears every pending callback on it.
     */
    private Handler handler = new Handler();
    private ShoppingCartView shoppingCartView;
    private TitleMoreMenuPopWin popupMenu;

	private String cityId;
	private String searchHint, cityName;
	private int startFrom;

    /**
     * rangeStart and rangeEnd hold the adapter window that last triggered a model refresh; a
     * refresh fires only once the visible window no longer overlaps it. Both start at 0, so the
     * first scroll with a matching model on top always refreshes.
     */
    private int rangeStart;
    private int rangeEnd;
    private int firstVisibleItem;
    private int visibleItemCount;
    private ReferralStat referralStat;
    private String campaign;
    /**
     * 处理温度单位变化广播
     */
    public static final String ACTION_TEMPERATURE_TYPE_CHANGE = "action_temperature_type_change";
    public static final String INTENT_DATA_IS_TEMPERATURE_C = "intent_data_is_temperature_c";
	/**
	 * Re-renders temperatures in the adapter when the unit changes; it relies on adapter having
	 * been created in initView.
	 */
	private BroadcastReceiver temperatureReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			adapter.updateTemperature();
		}
	};

    private float titleAlphaRatio = 0f;
    /**
     * headerHeight and titleHeight use -1 as "not measured"; any value below 1 is measured again
     * on the next scroll.
     */
    private int headerHeight = -1;//列表第一项高
    private int titleHeight = -1;//title 高
    private int titleScrollRange;
    private int titleOffset;
    /**
     * 将城市热门活动转换为热词条目
     */
    public static HotWordBeanDravoro.Item getHotWordActivity(Context context, CityBean item) {
        HotWordBeanDravoro.Item model = new HotWordBeanDravoro.Item();
        if (item.result == null || item.result.hot_activities == null) {
            return model;
        }
        model.name = context.getResources().getString(R.string.city2_most_popular);
        model.values = new ArrayList<>();

        for (GroupItem activityItem : item.result.hot_activities) {
            HotWordBeanDravoro.Value value = new HotWordBeanDravoro.Value();
            value.id = activityItem.id;
            value.name = activityItem.title;
            value.type = "activity";
            model.values.add(value);
        }
        return model;
    }

    @Override
    protected String getGaScreenName() {
        // cityId is only set in initData, so before that the formatted name carries null.
        return String.format(com.dravoro.eventtrack.ga.constant.ScreenConstant.CITY_PAGE, cityId);
    }

    @Override
	protected void initData() {
		Intent intent = getIntent();
		cityId = intent.getStringExtra(INTENT_DATA_CITY_ID);
		// Defaults to 1 when the extra is absent, which takes the plain finish path on back.
		startFrom = intent.getIntExtra(INTENT_DATA_START_FROM, 1);
        referralStat = (ReferralStat) intent.getSerializableExtra(INTENT_DATA_REFERRALSTAT);
        campaign = intent.getStringExtra("intent_data_campaign");
		// Starts the first load; the reload listener bound later calls the same method after a
		// failure.
		loadCityInfo();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_city_new);
		titleView = (DravoroTitleView) findViewById(R.id.city_title);
        shoppingCartView = (ShoppingCartView) titleView.getShoppingcartView();
        shoppingCartView.changIcon(R.drawable.icon_shopping_cart_white);
        recyclerView = (RecyclerView) findViewById(R.id.city_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The adapter gets the activity's handler, so its posted work is cancelled with the rest
		// in onDestroy.
		adapter = new CityAdapter(this, handler);
		recyclerView.setAdapter(adapter);
		loadIndicator = (LoadIndicatorView) findViewById(R.id.city_loadindicator);
        // The menu built by the search result screen's helper is shown from the title's third
        // right image.
        popupMenu = SearchReslutActivity.getPopWinMenu(this);


	}

    @Override
    protected void bindEvent() {
        LocalBroadcastManager.getInstance(this).registerReceiver(temperatureReceiver, new IntentFilter(ACTION_TEMPERATURE_TYPE_CHANGE));
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadCityInfo();
            }
        });


        //当滑动停止时，继续播放已经暂停的动图
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused during dragging and settling and resumed only at idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.getInstance().resume();
                } else {
                    ImageLoader.getInstance().pause();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                updateTitleOnScroll(layoutManager);

            }
        });
        titleView.setRight3ImgClickListener(view -> popupMenu.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 0, 0));

        titleView.setLeftClickListener(v -> {
            // Opening the home tab instead of plain back avoids leaving the app when this page is
            // the task root or was started with source 101.
            if (isTaskRoot() || startFrom == 101) {
                MainActivity.actionStart(getContext(), "Home", 0);
                finish();
            } else {
                onBackPressed();
            }
        });

        EventBus.getDefault().register(this);

        // Tracks the visible window to decide when the hot or latest activity model should reload
        // its current data.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            /**
             * Callback method to be invoked when RecyclerView's scroll state changes.
             *
             * @param recyclerView The RecyclerView whose scroll state has changed.
             * @param newState     The updated scroll state. One of {@link #SCROLL_STATE_IDLE},
             *                     {@link #SCROLL_STATE_DRAGGING} or {@link #SCROLL_STATE_SETTLING}.
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager m =
                        (LinearLayoutManager) recyclerView.getLayoutManager();

                firstVisibleItem = m.findFirstVisibleItemPosition();
                // This is last minus first, one less than the number of visible rows; rows 2..5
                // give 3, so first plus count equals the last visible position.
                visibleItemCount = m.findLastVisibleItemPosition() - m.findFirstVisibleItemPosition();

                if (adapter != null) {
                    // Only the row at the top of the screen is checked, so a model refreshes only
                    // while it is the first visible row.
                    EpoxyModel model = adapter.getItem(firstVisibleItem);
                    if (model instanceof HotActivitysModel) {

                        HotActivitysModel hotActivitysModel = (HotActivitysModel) model;

                        // Fires when the window has left the tracked range. With range 2..5, top
                        // row 5 fires (5 >= 5) and the range becomes 5..8; top row 3 with count 3
                        // does not, since 6 > 2 and 3 < 5.
                        if ((firstVisibleItem >= rangeEnd)
                                || ((firstVisibleItem + visibleItemCount) <= rangeStart)) {

                            hotActivitysModel.getCurrentData();

                            // Both model branches share one range, so a refresh by one suppresses
                            // the other until the window moves again.
                            rangeStart = firstVisibleItem;
                            rangeEnd = firstVisibleItem + visibleItemCount;
                        }
                    }


                    if (model instanceof LastNewActivityModel) {

                        LastNewActivityModel lastNewActivityModel = (LastNewActivityModel) model;
                        if ((firstVisibleItem >= rangeEnd)
                                || ((firstVisibleItem + visibleItemCount) <= rangeStart)) {

                            lastNewActivityModel.getCurrentData();

                            rangeStart = firstVisibleItem;
                            rangeEnd = firstVisibleItem + visibleItemCount;
                        }
                    }


                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(temperatureReceiver);
        EventBus.getDefault().unregister(this);
        // Dropping pending handler messages keeps adapter callbacks from running on a destroyed
        // page.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Any CloseEvent posted with close set to true finishes this page.
     */
    @Subscribe
    public void onReceiveClose(CloseEvent closeEvent) {
        if (closeEvent.close) {
            finish();
        }
    }

    public static class CloseEvent {

        public boolean close;

    }

    @Override
    public void onBackPressed() {
        if (startFrom == 101) {
            MainActivity.actionStart(getContext(), "Home", 0);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // rangeEnd is set to the last visible position, which equals first plus count as in the
        // scroll listener, so both paths keep the same window meaning.
        LinearLayoutManager m = (LinearLayoutManager) recyclerView.getLayoutManager();

        rangeStart = m.findFirstVisibleItemPosition();
        rangeEnd = m.findLastVisibleItemPosition();

        if (adapter != null) {
            // On return to the page, each model whose adapter position lies inside the visible
            // window, inclusive at both ends, reloads its current data.
            if ((adapter.getHotActivityModelPosition() >= rangeStart)
                    && (adapter.getHotActivityModelPosition() <= rangeEnd)) {
                if (adapter.mHotActivitysModel != null) {
                    adapter.mHotActivitysModel.getCurrentData();
                }
            }

            if ((adapter.getLastNewActivityModelPosition() >= rangeStart)
                    && (adapter.getLastNewActivityModelPosition() <= rangeEnd)) {
                if (adapter.mLastNewActivityModel != null) {
                    adapter.mLastNewActivityModel.getCurrentData();
                }
            }
        }
    }

    @Override
	protected void onResume() {

		super.onResume();
        // cityName is only set after a successful load, so the back-button event is tracked on
        // returns to a loaded page and not on the first resume.
        if (!TextUtils.isEmpty(cityName)) {
            MixpanelUtil.trackDestinationPage(cityId, "Back Button");
        }
	}
    /**
     * Style for a mostly opaque title; setTitleAlpha picks it above 0.7.
     */
    private void applyRedTitleStyle() {
        titleView.setLeftImg(R.drawable.back_red);
        titleView.setRightImg3(R.drawable.title_icon_more_orange);
        shoppingCartView.changIcon(R.drawable.icon_shopping_cart_red);
    }
    /**
     * Style for a title that is still transparent over the header image.
     */
    private void applyWhiteTitleStyle() {
        titleView.setLeftImg(R.drawable.back_android);
        titleView.setRightImg3(R.drawable.title_icon_more_white);
        shoppingCartView.changIcon(R.drawable.icon_shopping_cart_white);
    }
    private void loadCityInfo() {
		loadIndicator.setLoadingMode();
		// The observer is bound to this activity's lifecycle; the request carries cityId plus
		// parameters built from campaign and referralStat.
		HttpServiceCreator.create(CityApi.class).loadCityInfo(cityId, null, HMApi.getCityInfoParams(campaign, referralStat)).observe(this, new AbstractObserver<CityBean>(this){
			@Override
            public boolean dealNotLogin(Resource<CityBean> error) {
                // Each failure path puts the indicator in failed mode, which offers the reload
                // action.
                loadIndicator.setLoadFailedMode();
                return false;
            }

            @Override
            public boolean dealOtherError(Resource<CityBean> error) {
                loadIndicator.setLoadFailedMode();
                return false;
            }

            @Override
			public void dealSuccess(final CityBean t) {
                // Without travel_tips, cityName stays empty, so setTitleAlpha keeps the search box
                // hidden at any alpha.
                if (t != null && t.result != null && t.result.travel_tips != null) {
                    cityName = t.result.travel_tips.city_name;
                    searchHint = getResources().getString(R.string.search_key_hint_city, cityName);
                    titleView.setSearchClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchABTestUtil.intentSearchPage(CityActivityNew.this, String.valueOf(t.result.travel_tips.city_id), t.result.travel_tips.city_name);
                        }
                    });
                }
                // bindData runs even when t is null; success mode is set only once the adapter
                // reports that all models were added.
                adapter.bindData(t, getSupportFragmentManager(), new CityAdapter.ModelsAddFinish() {
                    @Override
                    public void onModelsAddFinish() {
                        //设置状态为正常加载完成模式
                        loadIndicator.setLoadSuccessMode();
                    }
                }, cityId);
                if (t != null && t.result != null && t.result.travel_tips != null) {
                    // The floating view gets the country and city ids from travel_tips.
                    FloatingViewManager.getInstance().showActivity(CityActivityNew.this, t.result.travel_tips.country_id, t.result.travel_tips.city_id);
                }

                //facebook
                if (t != null && t.result != null && t.result.hot_activities != null && !t.result.hot_activities.isEmpty()) {
                    if (CommonUtil.facebooklogger != null) {
                        JSONArray jsonIds = new JSONArray();
                        int length;
                        // At most the first five hot activity ids are logged: 3 activities give 3
                        // ids, 8 give 5.
                        if (t.result.hot_activities.size() < 5) {
                            length = t.result.hot_activities.size();
                        } else {
                            length = 5;
                        }
                        for (int i = 0; i < length; i++) {

                            jsonIds.put(String.valueOf(t.result.hot_activities.get(i).id));

                        }
                        Bundle params = new Bundle();
                        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CommonUtil.getFacebookContentType());
                        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, jsonIds.toString());
                        CommonUtil.facebooklogger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params);

                    }
                }

                FloodlightBiz.postPageScreens(getGaScreenName());
				// The Iterable city event is sent only for a logged-in user.
				if(UserKvCache.getInstance(CityActivityNew.this.getContext()).isLogin()){
					IterableEventUtils.trackEvent(IterableTrackEvent.cityPageTrack(t));
				}
                //mixpanel
                MixpanelUtil.trackDestinationPage(cityId);
			}

			@Override
			public boolean dealFailed(Resource<CityBean> error) {
                loadIndicator.setLoadFailedMode();
				// The error message is passed to the SSL error dialog handling after the indicator
				// shows failure.
				DialogManager.processSslError(CityActivityNew.this, error.getErrorMessage());
				return true;
            }
        });

	}

    /**
     * 依赖于自定义Adapter设置动态tile的高度
     */
    private void updateTitleOnScroll(LinearLayoutManager layoutManager) {
        // A position above 0 means the header has scrolled off, so the title is fully opaque.
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position  > 0) {//除HeaderView后其他ItemView
            setTitleAlpha(1f);
        } else {//HeaderView
            if (titleHeight < 1) {
                titleHeight = titleView.getHeight();
            }
            if (headerHeight < 1) {
                // The header height comes from the adapter and can be below 1 before the header is
                // laid out; the title then stays transparent and measuring is tried again on the
                // next scroll.
                headerHeight = adapter.getHeaderHeight();
                if (headerHeight < 1) {
                    //未获取到headerHeight时，标题保持透明
                    setTitleAlpha(0);
                    return;
                }
            }
            //未滚动时，titleOffset = 0
            titleOffset = Math.abs(layoutManager.findViewByPosition(position).getTop());
            //titleScrollRange = (headerHeight - titleHeight)
            titleScrollRange = Math.abs(headerHeight - titleHeight);
            //按滚动距离平滑变化Alpha值，滚动到可滚动范围时alpha为1
            titleAlphaRatio = titleOffset >= titleScrollRange
                    ? 1f : ((float) titleOffset / titleScrollRange);

            setTitleAlpha(titleAlphaRatio);
        }
    }
    /**
     * Alpha above 0.7 switches to red icons, above 0.99 with a known city shows the search box,
     * and exactly 1 shows the shadow. Exceptions are logged so a styling failure does not break
     * scrolling.
     */
    private void setTitleAlpha(float alpha){
        try{

            if (alpha > 0.7f) {
                applyRedTitleStyle();
            } else {
                applyWhiteTitleStyle();
            }
            if (alpha > 0.99f && !TextUtils.isEmpty(cityName)) {
                titleView.setSearchText(searchHint);
            } else {
                titleView.hidenSearch();
            }
            if (alpha == 1f) {
                titleView.setShadowVisible();
            } else {
                titleView.setShadowGone();
            }
            titleView.setAlpha(alpha);
        }catch (Exception e){
            LogUtil.e(TAG,e);
        }
    }
}
