/*
 * Train list screen for one route and date, working with ChinaRailListPresenterImpl through the
 * view contract. The presenter loads trains and calls back into this view, and each callback binds
 * one kind of model into the list adapter. The screen and presenter share state through the
 * presenter's public fields: the train date, the selected day index and the day list for the date
 * strip. The presenter hands the current filter and sort back through setCurrentFilter and
 * setCurrentSort, and every reload sends them again. Changing the date, sort or filter starts a
 * reload, and the filter page sends its changes back over the EventBus.
 */
package com.ralvonex.modules.china_rail.product.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.layout_manager.CenterLayoutManager;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailSuggestionStationBean;
import com.ralvonex.modules.china_rail.entrance.view.ChinaRailChooseDateActivity;
import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;
import com.ralvonex.modules.china_rail.product.model.RailStatusBean;
import com.ralvonex.modules.china_rail.product.model.SelectDayBean;
import com.ralvonex.modules.china_rail.product.model.event.EventFilterBean;
import com.ralvonex.modules.china_rail.product.model.event.EventFilterReslutBean;
import com.ralvonex.modules.china_rail.product.view.adapter.ChinaRailSortAdapter;
import com.ralvonex.modules.china_rail.product.view.adapter.SelectTopDateAdapter;
import com.ralvonex.modules.china_rail.product.view.adapter.ChinaRailListAdapter;
import com.ralvonex.modules.china_rail.product.view.widget.ChinaRailListErroModel;
import com.ralvonex.modules.china_rail.product.view.widget.ChinaRailListOtherDateModel;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.ralvonex.modules.china_rail.product.contract.ChinaRailListContract;
import com.ralvonex.modules.china_rail.product.presenter.ChinaRailListPresenterImpl;
import com.ralvonex.view.floatingView.FloatingViewManager;

import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.utils.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ChinaRailListActivity extends BaseActivity implements ChinaRailListContract.View, View.OnClickListener, ChinaRailListErroModel.OnModelErrorRefresh
        , ChinaRailListOtherDateModel.OtherDateOnClick {
    DravoroTitleView titleView;
    RecyclerView recyclerView;
    FrameLayout calendarFrame;
    LoadIndicatorView loadIndicatorView;
    RecyclerView dateRecyclerView;
    CenterLayoutManager dateLayoutManager;
    CardView floatFilterLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    ChinaRailListAdapter trainListAdapter;
    View filterTextView;
    View sortTextView;
    SelectTopDateAdapter dateAdapter;
    /**
     * Filter and sort terms last given by the presenter. Both are null before the first load
     * completes.
     */
    ArrayList<ChinaRailInfoListBean.ResultBean.FilterTermBean> currentFilterList;
    List<ChinaRailInfoListBean.ResultBean.SortTermBean> currentSortList;
    ChinaRailListPresenterImpl presenter;
    /**
     * Extra dates taken from the intent and passed on to the calendar page.
     */
    private ArrayList<String> hoilDateList;
    public static String KEY_FROM_STATION_CODE = "Key_from_station_code";
    public static String KEY_TO_STATION_CODE = "Key_to_station_code";
    public static String KEY_TRAIN_DATE = "train_date";
    public static String KEY_HIGH_SPEED_ONLY = "high_speed_only";
    public static String KEY_HOIL_DATE = "hoil_date";

    /**
     * hoilDate is cast to ArrayList, so it must be an ArrayList or null. The station beans are put
     * as extras and read back with getParcelableExtra in initData.
     */
    public static void start(Context context, ChinaRailSuggestionStationBean.ResultBean.StationBean fromStationBean, ChinaRailSuggestionStationBean.ResultBean.StationBean toStationBean
            , String trainDate, List<String> hoilDate, boolean isHighSpeed) {
        Intent intent = new Intent(context, ChinaRailListActivity.class);
        intent.putExtra(KEY_FROM_STATION_CODE, fromStationBean);
        intent.putExtra(KEY_TO_STATION_CODE, toStationBean);
        intent.putExtra(KEY_TRAIN_DATE, trainDate);
        intent.putExtra(KEY_HIGH_SPEED_ONLY, isHighSpeed);
        intent.putStringArrayListExtra(KEY_HOIL_DATE, (ArrayList<String>) hoilDate);
        context.startActivity(intent);
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.China_Rail_Train_List_Screen;
    }

    @Subscribe
    public void onFilterChange(EventFilterBean eventFilterBean) {
        presenter.FilterChangeRailList(eventFilterBean.mFilterList, currentSortList);
    }

    @Subscribe
    public void onFilterResult(EventFilterReslutBean eventFilterReslutBean) {
        presenter.resolveResultBean();
    }

    @Override
    protected void bindEvent() {
        calendarFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1002 is the request code that onActivityResult checks when the chosen date comes
                // back.
                ChinaRailChooseDateActivity.start(ChinaRailListActivity.this, presenter.mTrainDate, hoilDateList, 1002, mStartAsDialog);
                GaEventTracker.pushEvent(ScreenConstant.China_Rail_Train_List_Screen,"Date Changed");
            }
        });
        filterTextView.setOnClickListener(this);
        sortTextView.setOnClickListener(this);
        dateRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position) {
                // Tapping the day that is already selected does not reload. It still scrolls that
                // day to the centre and redraws the strip.
                if (position != presenter.mSelectPosition) {
                    presenter.mSelectPosition = position;
                    // Keeps exactly one day marked selected: the tapped one.
                    for (int i = 0; i < presenter.mSelectDayBeanList.size(); i++) {
                        if (presenter.mSelectPosition != i) {
                            presenter.mSelectDayBeanList.get(i).selected = false;
                        } else {
                            presenter.mSelectDayBeanList.get(i).selected = true;
                        }
                    }
                    presenter.mTrainDate = presenter.mSelectDayBeanList.get(position).dateStr;
                    presenter.getChinaRailList(currentFilterList, currentSortList, true);
                }
                dateLayoutManager.smoothScrollToPosition(dateRecyclerView, new RecyclerView.State(), position);
                dateAdapter.notifyDataSetChanged();
            }
        }));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes false, while the user-driven reloads on this screen pass
                // true.
                presenter.getChinaRailList(currentFilterList, currentSortList, false);
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new ChinaRailListPresenterImpl(this);
        // Both station extras must be present, because their code fields are read straight away.
        presenter.mFromStation = getIntent().getParcelableExtra(KEY_FROM_STATION_CODE);
        presenter.mToStation = getIntent().getParcelableExtra(KEY_TO_STATION_CODE);
        presenter.mFromStationCode = presenter.mFromStation.code;
        presenter.mToStationCode = presenter.mToStation.code;
        setStationTitle(presenter.mFromStation, presenter.mToStation);
        presenter.mTrainDate = getIntent().getStringExtra(KEY_TRAIN_DATE);
        presenter.mHighSpeedOnly = getIntent().getBooleanExtra(KEY_HIGH_SPEED_ONLY, false);
        hoilDateList = getIntent().getStringArrayListExtra(KEY_HOIL_DATE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The date list is built from mTrainDate, so the date must be set first. The first load
        // passes null filter and sort because none have been received yet.
        presenter.initSelectedDateList();
        presenter.getChinaRailList(null, null, true);
        FloatingViewManager.getInstance().showActivity(this, -445L);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_china_rail_list);
        // Registers for filter events here and unregisters in onDestroy.
        EventBusHelper.register(this);
        titleView = (DravoroTitleView) findViewById(R.id.china_rail_ktv);
        recyclerView = (RecyclerView) findViewById(R.id.china_rail_list_rlv);
        calendarFrame = (FrameLayout) findViewById(R.id.china_rail_calendar_fly);
        loadIndicatorView = (LoadIndicatorView) findViewById(R.id.china_rail_loading_view);
        floatFilterLayout = (CardView) findViewById(R.id.float_filter_layout);
        filterTextView = findViewById(R.id.filter_tv);
        dateRecyclerView = (RecyclerView) findViewById(R.id.china_rail_date_rv);
        // Horizontal date strip using CenterLayoutManager. Its smoothScrollToPosition calls bring
        // the selected day into view.
        dateLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dateRecyclerView.setLayoutManager(dateLayoutManager);
        sortTextView = findViewById(R.id.sort_tv);
        titleView.setTitleColor(Color.WHITE);
        titleView.setLeftImg(R.drawable.back_android);
        titleView.setBgDrawableRes(R.drawable.bg_gradient_europe_rail_orange);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.dialog_choice_icon_color);
        swipeRefreshLayout.setProgressViewOffset(true, CommonUtil.dip2px(this, 110), CommonUtil.dip2px(this, 150));
        DefaultItemAnimator trainItemAnimator = new DefaultItemAnimator();
        trainItemAnimator.setAddDuration(300);
        recyclerView.setItemAnimator(trainItemAnimator);
        trainListAdapter = new ChinaRailListAdapter(this, this);
        recyclerView.setAdapter(trainListAdapter);
    }

    @Override
    public void setLoadingView() {
        if (trainListAdapter != null) {
            trainListAdapter.bingLoadingModel();
        }
    }

    @Override
    public void setNoTrainData() {
        presenter.getRailStatusWithFiveDay(presenter.mTrainDate);
    }

    @Override
    public void setDataError() {
        if (trainListAdapter != null) {
            trainListAdapter.bindErrorModel(this);
        }
    }

    @Override
    public void setMatchTrains(List<ChinaRailInfoListBean.ResultBean.TrainItemInfo> match_trains) {
        if (trainListAdapter != null) {
            trainListAdapter.binMathModel(match_trains);
        }
        showFilterLayout();
    }

    @Override
    public void setRuleUrl(String name, String refundRule, String spuId) {
        if (trainListAdapter != null) {
            trainListAdapter.bindRuleUrl(name, refundRule, spuId);
        }
    }

    @Override
    public void setOtherTrains(List<ChinaRailInfoListBean.ResultBean.TrainItemInfo> other_trains) {
        if (trainListAdapter != null) {
            trainListAdapter.binOtherModel(other_trains);
        }
        showFilterLayout();
    }

    @Override
    public void setBindCityTrains(List<ChinaRailInfoListBean.ResultBean.TrainItemInfo> city_trains, String fromStation, String toStation) {
        if (trainListAdapter != null) {
            trainListAdapter.bindCityDataModel(city_trains, fromStation, toStation);
        }
        showFilterLayout();
    }

    @Override
    public void setOtherDayRailStatus(List<RailStatusBean> railStatusBeanList) {
        if (trainListAdapter != null) {
            trainListAdapter.binOtherDayRailStatus(railStatusBeanList);
        }
    }

    @Override
    public void setRefreshEnd() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setCurrentFilter(List<ChinaRailInfoListBean.ResultBean.FilterTermBean> filter) {
        // The cast needs the presenter to supply an ArrayList, because goFilterFragment takes that
        // type.
        currentFilterList = (ArrayList<ChinaRailInfoListBean.ResultBean.FilterTermBean>) filter;
    }

    @Override
    public void setCurrentSort(List<ChinaRailInfoListBean.ResultBean.SortTermBean> sort) {
        currentSortList = sort;
    }

    @Override
    public void setDateSelectList(List<SelectDayBean> selectDayBeans) {
        // A new adapter is created for each list handed over. The strip then scrolls to the
        // presenter's selected position.
        dateAdapter = new SelectTopDateAdapter(this, selectDayBeans);
        dateRecyclerView.setAdapter(dateAdapter);
        dateLayoutManager.smoothScrollToPosition(dateRecyclerView, new RecyclerView.State(), presenter.mSelectPosition);
    }

    @Override
    public void setOtherDayRailReSelect() {
        // Unlike most callbacks here there is no null check, so these depend on the adapter
        // created in initView.
        trainListAdapter.bindOtherDayRailReSelect();
    }

    @Override
    public void setOtherDayRailLoading() {
        trainListAdapter.bindOtherDayRailLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_tv:
                ChinaRailFilterActivity.goFilterFragment(this, currentFilterList);
                GaEventTracker.pushEvent(ScreenConstant.China_Rail_Train_List_Screen,"Filter Button Clicked");
                break;
            case R.id.sort_tv:
                // Only the options of the first sort term are offered. With no sort terms the
                // dialog is skipped, but the tap is still tracked.
                if (!CommonUtil.checkListEmpty(currentSortList)) {
                    showSortDialog(currentSortList.get(0).option);
                }
                GaEventTracker.pushEvent(ScreenConstant.China_Rail_Train_List_Screen,"Sort By Button Clicked");
                break;
        }
    }

    private void showSortDialog(final List<ChinaRailInfoListBean.ResultBean.OptionBean> mdatas) {
        final ChinaRailSortAdapter optionAdapter = new ChinaRailSortAdapter(this, mdatas);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_activity_navagtion, null);
        final RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.activity_navigation_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(optionAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position) {
                // Tapping the option already selected only closes the dialog. Any other option
                // becomes the single selected one and the list reloads with it.
                if (currentSortList.get(0).option.get(position).select) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    for (int i = 0; i < currentSortList.get(0).option.size(); i++) {
                        currentSortList.get(0).option.get(i).select = false;
                    }
                    currentSortList.get(0).option.get(position).select = true;
                    presenter.getChinaRailList(currentFilterList, currentSortList, true);
                }
            }
        }));

        dialog.setContentView(contentView);
        dialog.show();
    }

    private void selectDate(String dateStr) {
        // Marks the day whose dateStr equals dateStr and makes it the selected position. If no day
        // matches, every day is cleared and mSelectPosition keeps its old value.
        for (int i = 0; i < presenter.mSelectDayBeanList.size(); i++) {
            if (TextUtils.equals(presenter.mSelectDayBeanList.get(i).dateStr, dateStr)) {
                presenter.mSelectDayBeanList.get(i).selected = true;
                presenter.mSelectPosition = i;
            } else {
                presenter.mSelectDayBeanList.get(i).selected = false;
            }
            dateAdapter.notifyDataSetChanged();
            dateLayoutManager.smoothScrollToPosition(dateRecyclerView, new RecyclerView.State(), presenter.mSelectPosition);
        }
    }

    @Override
    public void onErrorRefresh() {
        presenter.getChinaRailList(currentFilterList, currentSortList, true);
    }

    @Override
    public void onClickReSelect() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Responds only to the calendar request started in bindEvent, and only when a date was
        // confirmed. It reads the "departure_date" extra, reloads, then syncs the date strip.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            presenter.mTrainDate = data.getStringExtra("departure_date");
            presenter.getChinaRailList(currentFilterList, currentSortList, true);
            selectDate(presenter.mTrainDate);
        }
    }

    @Override
    public void onClickCanBuyDate(String canBuyDate) {
        presenter.mTrainDate = canBuyDate;
        presenter.getChinaRailList(currentFilterList, currentSortList, true);
        selectDate(presenter.mTrainDate);
        GaEventTracker.pushEvent(ScreenConstant.China_Rail_Train_List_Screen,"Suggestions Date Button Clicked");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }

    private void setStationTitle(ChinaRailSuggestionStationBean.ResultBean.StationBean fromStationBean,
                                 ChinaRailSuggestionStationBean.ResultBean.StationBean toStationBean) {
        titleView.setTitleName(fromStationBean.first_lang + "→ " + toStationBean.first_lang);
        // The subtitle is set only when both stations have a second-language name. The styling
        // lines after it run in every case.
        if (!TextUtils.isEmpty(fromStationBean.second_lang) && !TextUtils.isEmpty(toStationBean.second_lang)) {
            titleView.setSubtitleName(fromStationBean.second_lang + "- " + toStationBean.second_lang);
        }
        titleView.getSubTvName().setTextColor(getResources().getColor(R.color.bt_white_87));
        titleView.getSubTvName().setPadding(CommonUtil.dip2px(this, 2), 0, 0, 0);
    }

    public IIndicatorView getIIndicatorView() {
        return loadIndicatorView;
    }

    private void showFilterLayout() {
        // Slides the card up from 75dp below its place to its resting position over 300 ms at a
        // steady rate. It is made visible when the animation starts, so it never shows before it
        // begins to move.
        int changeValue = CommonUtil.dip2px(this,75);
        LogUtil.d("translationY_show", "" + floatFilterLayout.getY() / 4.0f);
        ObjectAnimator filterAnimator = ObjectAnimator.ofFloat(floatFilterLayout, "translationY",
                new float[]{changeValue, 0});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300).setInterpolator(new LinearInterpolator());
        animatorSet.play(filterAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                floatFilterLayout.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();
    }
}
