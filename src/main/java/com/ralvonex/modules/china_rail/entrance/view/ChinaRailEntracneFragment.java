/*
 * Runs the China rail search entrance screen: a RecyclerView whose adapter shows a search header
 * and server content such as popular routes and reviews. initData starts the presenter request and
 * builds the adapter from the last searched stations in the cache. loadingSuccess then binds the
 * fetched bean and keeps its hot stations and days for the pickers and the train list. Header
 * controls open station and date pickers whose results return through onActivityResult into the
 * station and date fields, and a search caches both stations before opening the train list. The
 * scroll offset drives the title text and its shadow.
 */
package com.ralvonex.modules.china_rail.entrance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.activity.ReviewActivity;
import com.ralvonex.base.BaseFragment;
import com.ralvonex.biz.FragmentTitleVisibilityBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.china_rail.common.SetHashMapHelper;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailEntranceBean;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailSuggestionStationBean.ResultBean.StationBean;
import com.ralvonex.modules.china_rail.common.biz.ChinaRailSearchBiz;
import com.ralvonex.modules.china_rail.common.biz.ChinaRailSearchBiz.DoublePlaceSearchBean;
import com.ralvonex.modules.china_rail.entrance.contract.ChinaRailEntranceContract;
import com.ralvonex.modules.china_rail.entrance.presenter.ChinaRailEntrancePresenter;
import com.ralvonex.modules.china_rail.entrance.view.adpater.ChinaRailEntranceAdpater;
import com.ralvonex.modules.china_rail.entrance.view.adpater.ChinaRailPopulModel;
import com.ralvonex.modules.china_rail.entrance.view.widget.ChinaRailHeaderSearchModel;
import com.ralvonex.modules.china_rail.product.view.ChinaRailListActivity;
import com.ralvonex.modules.china_rail.search.view.ChinaRailSearchActivity;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.KCalendarNew;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.ralvonex.view.floatingView.FloatingViewManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChinaRailEntracneFragment extends BaseFragment implements ChinaRailHeaderSearchModel.ActionListener, ChinaRailEntranceContract.View, ChinaRailEntranceAdpater.ReviewsActionListener, ChinaRailPopulModel.OnRouterClickListener {

    /**
     * Request codes passed to the station search and date screens and matched again in
     * onActivityResult, so the three must stay distinct.
     */
    public static final int REQUEST_DEPART_PLACE = 1000;
    public static final int REQUEST_DESTINATION_PLACE = 1001;
    public static final int REQUEST_DEPARTURE_DATE = 1002;
    ChinaRailEntranceAdpater mChinaRailEntranceAdpater;
    RecyclerView mRecyclerView;
    ChinaRailEntrancePresenter mChinaRailEntrancePresenter;
    //当前recyclerView 的Y 轴坐标值，用于标题的阴影显示
    private int mScrollY = 0;
    //标题View 显示阈值
    private int mTitleShowThreshold;
    /**
     * Set only from the header checkbox and used only for header searches; popular-route searches
     * always pass false instead.
     */
    private boolean mIsHighSpeed = false;
    /**
     * Hot destination stations from the last loaded data, handed to the station search screen;
     * null until loadingSuccess sees a hot_destination block.
     */
    private ArrayList<ChinaRailEntranceBean.ResultBean.HotDestinationBean.StationsBean> mStationsBeanList;
    /**
     * Days list from the loaded data, forwarded to the date picker and the train list; null before
     * the first successful load.
     */
    private List<String> mHoilDayList;

    /**
     * Current departure and destination, filled from the cache, the station pickers, a swap or a
     * double-place result. Either may be null, in which case the header clicks send an empty
     * first_lang.
     */
    private StationBean mDepartPlaceStation;
    private StationBean mDestinationPlaceStation;
    /**
     * Departure date as returned by the date picker, or the value onRouter sets; null until one of
     * them runs.
     */
    private String mDepartDate;
    LoadIndicatorView mLoadIndicatorView;
    private TitleMoreMenuPopWin mPopWin;
    /**
     * Defaults to visible when the fragment was created without arguments.
     */
    private int mTitleViewVisibility = View.VISIBLE;
    private boolean mNewsExist = false;
    DravoroTitleView mDravoroTitleView;

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.CHINA_RAIL_VERTICAL_SCREEN;
    }

    /**
     * The visibility value goes into the arguments so it is kept across fragment recreation and
     * read back in initView.
     */
    public static ChinaRailEntracneFragment getInstance(int titleViewVisibility) {
        ChinaRailEntracneFragment chinaRailEntracneFragment = new ChinaRailEntracneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY, titleViewVisibility);
        chinaRailEntracneFragment.setArguments(bundle);
        return chinaRailEntracneFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_china_rail_entrance, null);

        if (getArguments() != null) {
            mTitleViewVisibility = getArguments().getInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY);
        }
        mDravoroTitleView = rootView.findViewById(R.id.china_rail_ktv);
        mRecyclerView = rootView.findViewById(R.id.china_rail_main_rcv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        mLoadIndicatorView = rootView.findViewById(R.id.china_rail_main_loadView);
        mPopWin = SearchReslutActivity.getPopWinMenu(mBaseActivity);
        // Starts with the blank title, matching a list scrolled to the top; the scroll listener
        // switches it later.
        setTitleInVisible();
        // Only two argument values change the title view: VISIBLE shows it, and 1 hides it and
        // zeroes the list's margins so the list fills the space. Any other value leaves the title
        // view as inflated.
        if (mTitleViewVisibility == View.VISIBLE) {
            mDravoroTitleView.setVisibility(View.VISIBLE);
        } else if (mTitleViewVisibility == 1) {
            mDravoroTitleView.setVisibility(View.GONE);
            CommonUtil.setMargins(mRecyclerView, 0, 0, 0, 0);
        }
        return rootView;
    }

    /**
     * Both title setters set the same icons and differ only in the title text; the scroll listener
     * picks one on every scroll event.
     */
    public void setTitleVisible() {
        mDravoroTitleView.setLeftImg(R.drawable.back_red);
        mDravoroTitleView.setRightImg3(R.drawable.title_icon_more_orange);
        mDravoroTitleView.setTitleName(R.string.china_rail_title);
    }

    public void setTitleInVisible() {
        mDravoroTitleView.setLeftImg(R.drawable.back_red);
        mDravoroTitleView.setRightImg3(R.drawable.title_icon_more_orange);
        // A single space instead of the real title, so the bar keeps its icons while the text is
        // hidden near the top of the list.
        mDravoroTitleView.setTitleName(" ");
    }

    @Override
    protected void initData() {
        // The title switch point is 40 dp converted to pixels for this screen's density.
        mTitleShowThreshold = com.dravoro.base.business.util.CommonUtil.dip2px(mBaseActivity, 40);
        mChinaRailEntrancePresenter = new ChinaRailEntrancePresenter(this);
        // The request starts before initViewByCache creates the adapter; loadingSuccess checks for
        // a null adapter in case a result arrives without one.
        mChinaRailEntrancePresenter.getChinaRailEntranceData();
        initViewByCache();
    }

    @Override
    protected void initEvent() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mScrollY is a running total of dy, not a position read from the list. Example:
                // if the threshold came out as 120 px, scrolling down 100 then 30 gives 130 and
                // setTitleVisible runs; scrolling back up 20 leaves 110 and the blank title
                // returns.
                mScrollY += dy;
                setTitleShadowStatus();
                if (mScrollY < mTitleShowThreshold) {
                    setTitleInVisible();
                } else {
                    setTitleVisible();
                }
            }
        });
        // Reload re-runs the same presenter request, which replaces the observed LiveData.
        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                mChinaRailEntrancePresenter.getChinaRailEntranceData();
            }
        });

        mDravoroTitleView.setRight3ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the more-menu popup anchored at the top right of the title view.
                mPopWin.showAtLocation(mDravoroTitleView, Gravity.RIGHT | Gravity.TOP, 0, 0);
            }
        });
    }

    /**
     * 当目的地和出发地切换动画结束之后调用
     */
    @Override
    public void onPlaceSwitchAnimEnd() {
        try {
            // Swaps through clones and a temporary, so each field ends up holding its own copy. If
            // either station is still null, the exception is caught and printed, and neither the
            // fields nor the header labels change.
            StationBean temp = (StationBean) mDestinationPlaceStation.clone();
            mDestinationPlaceStation = (StationBean) mDepartPlaceStation.clone();
            mDepartPlaceStation = temp;
            mChinaRailEntranceAdpater.setDepartPlace(mDepartPlaceStation.name);
            mChinaRailEntranceAdpater.setDestinationPlace(mDestinationPlaceStation.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTitleShadowStatus() {
        // The shadow appears only when the list is away from the top and mNewsExist is false.
        if (mScrollY == 0) {
            mDravoroTitleView.setShadowInvisible();
        } else {
            if (mNewsExist) {
                mDravoroTitleView.setShadowInvisible();
            } else {
                mDravoroTitleView.setShadowVisible();
            }
        }
    }

    private void initViewByCache() {
        try {
            // Both stations come from the same cache keys that the header search writes, so the
            // header opens prefilled with the last searched pair. If either is missing, the
            // adapter is built without place names, and any exception leaves the list without an
            // adapter.
            mDepartPlaceStation = ChinaRailSearchBiz.parseCachedStation(mBaseActivity, "china_rail_entrance_departure_place");
            mDestinationPlaceStation = ChinaRailSearchBiz.parseCachedStation(mBaseActivity, "china_rail_entrance_destination_place");
            if (mDepartPlaceStation != null && mDestinationPlaceStation != null) {
                mChinaRailEntranceAdpater = new ChinaRailEntranceAdpater(mBaseActivity, mDepartPlaceStation.name, mDestinationPlaceStation.name, this, new HeaderClickListener(), this, this);
            } else {
                mChinaRailEntranceAdpater = new ChinaRailEntranceAdpater(mBaseActivity, this,
                        new HeaderClickListener(), this, this);
            }
            mRecyclerView.setAdapter(mChinaRailEntranceAdpater);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadingSuccess(ChinaRailEntranceBean chinaRailEntranceBean) {
        // Binds the fetched data to the adapter built from the cache, then sets it on the list
        // again so the RecyclerView rebuilds its rows from the new model.
        if (mChinaRailEntranceAdpater != null) {
            mChinaRailEntranceAdpater.bindModel(chinaRailEntranceBean);
        }
        // Without a hot_destination block, the previously kept station list stays in place.
        if (chinaRailEntranceBean.result.hot_destination != null) {
            mStationsBeanList = (ArrayList<ChinaRailEntranceBean.ResultBean.HotDestinationBean.StationsBean>) chinaRailEntranceBean.result.hot_destination.stations;
        }

        mRecyclerView.setAdapter(mChinaRailEntranceAdpater);
        // The days list is replaced on every successful load, even when the new value is null.
        mHoilDayList = chinaRailEntranceBean.result.days;
        //吐出floating view
        FloatingViewManager.getInstance().showActivity(getActivity(), -445L);
    }

    @Override
    public IIndicatorView getIIndicatorView() {
        return mLoadIndicatorView;
    }

    @Override
    public void onViewAllReviewsClicked() {
        startActivity(ReviewActivity.newIntentShowChinaRail(mBaseActivity));
    }


    @Override
    public void onRouter(ChinaRailEntranceBean.ResultBean.PopularRouteBean.RoutesBean bean) {
        // A popular route always searches with the date from formatTimeYMDToMd, overwriting any
        // date the user picked, and with the high-speed filter off.
        mDepartDate = SetHashMapHelper.formatTimeYMDToMd();
        ChinaRailListActivity.start(mBaseActivity, transformFromStation(bean), transformToStation(bean),
                mDepartDate, mHoilDayList, false);
        GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_VERTICAL_SCREEN,
                "Popular Route Clikced", bean.from_station + "-" + bean.to_station);
        MixpanelUtil.trackTrainSchedulePage("China Rail Vertical Page");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_DEPART_PLACE:
                if (resultCode == Activity.RESULT_OK) {
                    // Read only on RESULT_OK. The picker may return a DoublePlaceSearchBean, which
                    // sets both ends, or a single StationBean for this end only.
                    Parcelable result = data.getParcelableExtra("result_data_station");
                    if (result instanceof DoublePlaceSearchBean) {
                        setDoubleTripPlace((DoublePlaceSearchBean) result);
                    }
                    if (result instanceof StationBean) {
                        mDepartPlaceStation = (StationBean) result;
                        mChinaRailEntranceAdpater.setDepartPlace(mDepartPlaceStation.name);
                        GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_VERTICAL_SCREEN, "Add Departure Station Button Clicked", mDepartPlaceStation.name);
                    }
                }

                break;
            case REQUEST_DESTINATION_PLACE:
                if (resultCode == Activity.RESULT_OK) {
                    Parcelable result = data.getParcelableExtra("result_data_station");
                    if (result instanceof DoublePlaceSearchBean) {
                        setDoubleTripPlace((DoublePlaceSearchBean) result);
                    }
                    if (result instanceof StationBean) {
                        mDestinationPlaceStation = (StationBean) result;
                        mChinaRailEntranceAdpater.setDestinationPlace(mDestinationPlaceStation.name);
                        GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_VERTICAL_SCREEN, "Add Destination Station Successfully", mDestinationPlaceStation.name);
                    }
                }
                break;
            case REQUEST_DEPARTURE_DATE:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns the date under departure_date. The event below logs the
                    // day count between today, formatted in the same yyyy-MM-dd pattern, and the
                    // chosen date.
                    mDepartDate = data.getStringExtra("departure_date");
                    mChinaRailEntranceAdpater.setDepartDate(mDepartDate);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_VERTICAL_SCREEN,
                            "Add Departure Date Successfully",
                            String.valueOf(KCalendarNew.getBetweenDays(simpleDateFormat.format(new Date()), mDepartDate)));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets both ends from one picker result. A null side makes the name lookup throw after the
     * fields are assigned; the exception is caught and printed, and the header labels are not
     * updated.
     */
    private void setDoubleTripPlace(DoublePlaceSearchBean doublePlaceSearchBean) {
        try {
            mDepartPlaceStation = doublePlaceSearchBean.fromPlace;
            mDestinationPlaceStation = doublePlaceSearchBean.toPlace;
            mChinaRailEntranceAdpater.setDepartPlace(mDepartPlaceStation.name);
            mChinaRailEntranceAdpater.setDestinationPlace(mDestinationPlaceStation.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every clickable header control by view id. The station and date buttons open pickers
     * whose results come back through onActivityResult with the matching request code.
     */
    private class HeaderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.model_header_from_place_tv:
                    // Passes the hot stations and the current station's first_lang, or an empty
                    // string when no station is chosen yet.
                    ChinaRailSearchActivity.actionStart(mBaseActivity, REQUEST_DEPART_PLACE, mStationsBeanList,
                            mDepartPlaceStation == null ? "" : mDepartPlaceStation.first_lang);
                    GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_VERTICAL_SCREEN, "Departure Station Button Clicked");
                    break;
                case R.id.model_header_to_place_tv:
                    ChinaRailSearchActivity.actionStart(mBaseActivity, REQUEST_DESTINATION_PLACE, mStationsBeanList,
                            mDestinationPlaceStation == null ? "" : mDestinationPlaceStation.first_lang);
                    GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_VERTICAL_SCREEN, "Destination Station Button Clicked");
                    break;
                case R.id.model_header_search_tv:
                    // Nothing happens unless the adapter exists and reports valid input.
                    if (mChinaRailEntranceAdpater != null && mChinaRailEntranceAdpater.validInputInfo()) {
                        ChinaRailSearchBiz chinaRailSearchBiz = new ChinaRailSearchBiz(5);
                        chinaRailSearchBiz.saveSearchRecord(mDepartPlaceStation, mDestinationPlaceStation, mBaseActivity);
                        Gson gson = GsonCreator.create();
                        // Stored as JSON under the keys initViewByCache reads, so the next visit
                        // starts with this pair.
                        CommonKvCache.getInstance(mBaseActivity).putString("china_rail_entrance_departure_place",
                                gson.toJson(mDepartPlaceStation));
                        CommonKvCache.getInstance(mBaseActivity).putString("china_rail_entrance_destination_place",
                                gson.toJson(mDestinationPlaceStation));
                        ChinaRailListActivity.start(mBaseActivity, mDepartPlaceStation, mDestinationPlaceStation, mDepartDate, mHoilDayList, mIsHighSpeed);
                        GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_VERTICAL_SCREEN, "Search Button Clicked",
                                mDepartPlaceStation.name + "-" + mDestinationPlaceStation.name);
                        MixpanelUtil.trackTrainSchedulePage("China Rail Vertical Page");
                    }
                    break;
                case R.id.model_header_departure_date_tv:
                    ChinaRailChooseDateActivity.start(mBaseActivity, mDepartDate, mHoilDayList, REQUEST_DEPARTURE_DATE, false);
                    GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_VERTICAL_SCREEN, "Departure Date Button Clicked");
                    break;
                case R.id.model_header_only_high_speed_cb:
                    // Reads the checkbox state after the click, so mIsHighSpeed matches what the
                    // user sees.
                    mIsHighSpeed = ((AppCompatCheckBox) view).isChecked();
                    GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_VERTICAL_SCREEN, "High-Speed Train Checkbox Clicked",
                            mIsHighSpeed ? "Checked" : "Unchecked");
                    break;
                case R.id.model_header_switch_place_iv:
                    // Only starts the animation; the stations are swapped in onPlaceSwitchAnimEnd
                    // once it ends.
                    mChinaRailEntranceAdpater.startPlaceSwitcherAnimation();

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 将热门路线的出发站转化为站点信息
     */
    private StationBean transformFromStation(ChinaRailEntranceBean.ResultBean.PopularRouteBean.RoutesBean routesBean) {
        // Only code, first_lang and city are filled, with the route's station name used for both
        // first_lang and city; name is left unset.
        StationBean stationBean = new StationBean();
        stationBean.code = routesBean.from_station_code;
        stationBean.first_lang = routesBean.from_station;
        stationBean.city = routesBean.from_station;
        return stationBean;
    }

    /**
     * 将热门路线的到达站转化为站点信息
     */
    private StationBean transformToStation(ChinaRailEntranceBean.ResultBean.PopularRouteBean.RoutesBean routesBean) {
        // Same mapping as transformFromStation, applied to the arrival end of the route.
        StationBean stationBean = new StationBean();
        stationBean.code = routesBean.to_station_code;
        stationBean.first_lang = routesBean.to_station;
        stationBean.city = routesBean.to_station;
        return stationBean;
    }


}
