/*
 * Drives the train list screen. It turns the presenter's public route and date fields, plus the
 * chosen filters and sorts, into request parameters through SetHashMapHelper, fetches the list
 * through ChinaRailListModelImpl, and routes each outcome to a view method. Callers set
 * mFromStationCode, mToStationCode, mTrainDate, mHighSpeedOnly and the station beans before
 * requesting. Filter previews use a forever observer whose result is kept for resolveResultBean,
 * and a five-day sold-out check chains requests with RxJava; mDestroyObserver clears both when the
 * view's lifecycle is destroyed.
 */
package com.ralvonex.modules.china_rail.product.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.dravoro.network.common.AbstractObserver;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.china_rail.common.SetHashMapHelper;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailSuggestionStationBean;
import com.ralvonex.modules.china_rail.product.api.ChinaRailListApis;
import com.ralvonex.modules.china_rail.product.contract.ChinaRailListContract;
import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;
import com.ralvonex.modules.china_rail.product.model.ChinaRailListModelImpl;
import com.ralvonex.modules.china_rail.product.model.RailStatusBean;
import com.ralvonex.modules.china_rail.product.model.SelectDayBean;
import com.ralvonex.modules.china_rail.product.model.event.EventResultNumBean;
import com.dravoro.eventtrack.ga.GTMUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ChinaRailListPresenterImpl implements ChinaRailListContract.Presenter {
    ChinaRailListContract.View mView;
    public String mFromStationCode;
    public String mToStationCode;
    public String mTrainDate;
    /**
     * Index in mSelectDayBeanList of the day equal to mTrainDate; stays -1 until
     * initSelectedDateList finds a match.
     */
    public int mSelectPosition = -1;
    public String mPurcharseRule;
    public String mRefund_rule;
    public boolean mHighSpeedOnly;
    Calendar mCalendar;
    HashMap<String, String> bodyParams;
    ChinaRailListModelImpl mChinaRailListModelImpl;
    public List<SelectDayBean> mSelectDayBeanList;
    public ChinaRailSuggestionStationBean.ResultBean.StationBean mFromStation;
    public ChinaRailSuggestionStationBean.ResultBean.StationBean mToStation;
    private CancelableWithResourceLiveData<ChinaRailInfoListBean> mChinaRailTicketListBean;
    /**
     * Latest successful filter-preview result, read later by resolveResultBean; null until
     * FilterChangeRailList succeeds.
     */
    private ChinaRailInfoListBean mFilterRailInfoBean;
    /**
     * Statuses for the five-day sold-out window; initDateRequstHashMap replaces this list on every
     * call.
     */
    List<RailStatusBean> mRailList = new ArrayList<>();
    /**
     * The forever observer registered by FilterChangeRailList, kept so it can be removed from
     * mFilterLiveData before a new preview or on destroy.
     */
    AbstractObserver mAbstractObserver;
    private CancelableWithResourceLiveData<ChinaRailInfoListBean> mFilterLiveData;
    private Disposable mRailStatusDisposable;
    /**
     * Observers added with observeForever aren't tied to a lifecycle. This ON_DESTROY hook
     * therefore removes the current filter observer and cancels the five-day chain, so neither
     * reaches the view after it is destroyed.
     */
    private final LifecycleObserver mDestroyObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy() {
            if (mFilterLiveData != null && mAbstractObserver != null) {
                mFilterLiveData.removeObserver(mAbstractObserver);
            }
            if (mRailStatusDisposable != null) {
                mRailStatusDisposable.dispose();
            }
        }
    };

    public ChinaRailListPresenterImpl(ChinaRailListContract.View view) {
        this.mView = view;
        mChinaRailListModelImpl = new ChinaRailListModelImpl();
    }

    @Override
    public void initSelectedDateList() {
        SimpleDateFormat SearchDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mCalendar = Calendar.getInstance();
        mSelectDayBeanList = new ArrayList<>();
        Date date = new Date(System.currentTimeMillis()); //获取当前日期
        mCalendar.setTime(date);
        // Builds today plus the next 29 days, advancing the calendar one day per entry. week is
        // DAY_OF_WEEK minus one, so Sunday is 0 and Saturday 6. month is Calendar's zero-based
        // month, so January is 0.
        for (int i = 0; i < 30; i++) {
            SelectDayBean selectDayBean = new SelectDayBean();
            selectDayBean.week = mCalendar.get(mCalendar.DAY_OF_WEEK) - 1;
            selectDayBean.month = mCalendar.get(Calendar.MONTH);
            selectDayBean.day = mCalendar.get(Calendar.DATE);
            String searchDate = SearchDateFormat.format(mCalendar.getTime());
            selectDayBean.dateStr = searchDate;
            // Only the day whose yyyy-MM-dd text equals mTrainDate is marked; if none matches,
            // mSelectPosition keeps its earlier value.
            if (TextUtils.equals(selectDayBean.dateStr, mTrainDate)) {
                selectDayBean.selected = true;
                mSelectPosition = i;
            } else {
                selectDayBean.selected = false;
            }
            mSelectDayBeanList.add(selectDayBean);
            mCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        mView.setDateSelectList(mSelectDayBeanList);
    }

    @Override
    public void getChinaRailList(List<ChinaRailInfoListBean.ResultBean.FilterTermBean> currentFilters, List<ChinaRailInfoListBean.ResultBean.SortTermBean> currentSorts, boolean isPull) {
        // Parameters come from the presenter's route, date and high-speed fields, so these must be
        // set before calling.
        bodyParams = SetHashMapHelper.SearchParams(mFromStationCode, mToStationCode, mHighSpeedOnly, mTrainDate, currentFilters, currentSorts);
        mChinaRailTicketListBean = mChinaRailListModelImpl.getChinaRailTicketList(bodyParams);
        // Observed with the view's lifecycle owner, so this observer goes away with the view,
        // unlike the forever observer in FilterChangeRailList.
        mChinaRailTicketListBean.observe(mView.getLifecycleOwner(), new AbstractObserver<ChinaRailInfoListBean>(mView.getNetworkErrorView()) {
            @Override
            public void dealLoading() {
                super.dealLoading();
                // The loading view appears only for isPull requests.
                if (isPull) {
                    mView.setLoadingView();
                }
            }

            @Override
            public void dealSuccess(@NonNull ChinaRailInfoListBean bean) {
                super.dealSuccess(bean);
                // Rule links are kept on the presenter and passed together with mTrainDate to the
                // view.
                mPurcharseRule = bean.result.purchase_rule;
                mRefund_rule = bean.result.refund_rule;
                mView.setRefreshEnd();
                mView.setRuleUrl(mTrainDate, mPurcharseRule, mRefund_rule);
                // A non-empty match list goes to exactly one of three setters. Traditional-train
                // results go to setOtherTrains, a city-level result goes to setBindCityTrains, and
                // everything else goes to setMatchTrains.
                if (!CommonUtil.checkListEmpty(bean.result.match)) {
                    if (bean.result.search_by_traditional_train) {

                        mView.setOtherTrains(bean.result.match);
                    } else if (bean.result.search_by_city != null) {
                        // The first label holds the searched stations and the second the matched
                        // cities, each as "A→B"; building them needs mFromStation and mToStation
                        // to be set.
                        String fromStr = mFromStation.first_lang + "→" + mToStation.first_lang;
                        String toStr = bean.result.search_by_city.from_city.first_lang + "→" + bean.result.search_by_city.to_city.first_lang;
                        mView.setBindCityTrains(bean.result.match, fromStr, toStr);
                    } else {
                        mView.setMatchTrains(bean.result.match);
                    }
                }

                // sold_out is checked separately from match, so the no-train view can follow a
                // list that was just shown.
                if (bean.result.sold_out) {
                    mView.setNoTrainData();
                }

                // Filter and sort terms replace the view's current ones only when the response
                // carries some.
                if (!CommonUtil.checkListEmpty(bean.result.filter_term)) {
                    mView.setCurrentFilter(bean.result.filter_term);
                }
                if (!CommonUtil.checkListEmpty(bean.result.sort_term)) {
                    mView.setCurrentSort(bean.result.sort_term);
                }
            }

            @Override
            public boolean dealFailed(Resource<ChinaRailInfoListBean> resource) {
                super.dealFailed(resource);
                // Both failure paths show the error and end the refresh; this path also logs a
                // "Search Error" event with the error code.
                mView.setDataError();
                mView.setRefreshEnd();
                GTMUtils.pushEvent(ScreenConstant.China_Rail_Train_List_Screen, "Search Error", resource.getErrorCode());
                return true;
            }

            @Override
            public boolean dealOtherError(Resource<ChinaRailInfoListBean> resource) {
                mView.setDataError();
                mView.setRefreshEnd();
                return super.dealOtherError(resource);
            }
        });
    }

    @Override
    public void FilterChangeRailList(List<ChinaRailInfoListBean.ResultBean.FilterTermBean> currentFilters, List<ChinaRailInfoListBean.ResultBean.SortTermBean> currentSorts) {
        // Same parameters as getChinaRailList, but this result only previews the match count and
        // filter terms; resolveResultBean applies the full list later.
        bodyParams = SetHashMapHelper.SearchParams(mFromStationCode, mToStationCode, mHighSpeedOnly, mTrainDate, currentFilters, currentSorts);
        mChinaRailTicketListBean = mChinaRailListModelImpl.getChinaRailTicketList(bodyParams);
        // The previous preview's forever observer is detached first, so a stale request cannot
        // post a count after a newer one.
        if (mFilterLiveData != null && mAbstractObserver != null) {
            mFilterLiveData.removeObserver(mAbstractObserver);
        }
        mFilterLiveData = mChinaRailTicketListBean;
        mAbstractObserver = new AbstractObserver<ChinaRailInfoListBean>(mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull ChinaRailInfoListBean bean) {
                mFilterRailInfoBean = bean;
                // Posts the match count on the event bus: the list size when there are matches,
                // and 0 otherwise.
                if (!CommonUtil.checkListEmpty(mFilterRailInfoBean.result.match)) {
                    EventResultNumBean eventResultNumBean=new EventResultNumBean();
                    eventResultNumBean.resultNum=mFilterRailInfoBean.result.match.size();
                    EventBusHelper.postEvent(eventResultNumBean);
                }else {
                    EventResultNumBean eventResultNumBean=new EventResultNumBean();
                    eventResultNumBean.resultNum=0;
                    EventBusHelper.postEvent(eventResultNumBean);
                }
                // Filter terms reach the view only when the preview has matches.
                if (!CommonUtil.checkListEmpty(mFilterRailInfoBean.result.match) && mFilterRailInfoBean.result.filter_term != null) {
                    mView.setCurrentFilter(mFilterRailInfoBean.result.filter_term);
                }
                super.dealSuccess(bean);
            }

            @Override
            public boolean dealFailed(Resource<ChinaRailInfoListBean> resource) {
                EventResultNumBean eventResultNumBean=new EventResultNumBean();
                // A value of -1 on the event bus marks a failed preview, distinct from 0 matches;
                // dealOtherError and setDefaultErrorMessage post the same value.
                eventResultNumBean.resultNum=-1;
                EventBusHelper.postEvent(eventResultNumBean);
                mView.setDataError();
                return super.dealFailed(resource);
            }

            @Override
            public boolean dealNotLogin(Resource<ChinaRailInfoListBean> resource) {
                return super.dealNotLogin(resource);
            }

            @Override
            public boolean dealOtherError(Resource<ChinaRailInfoListBean> resource) {
                EventResultNumBean eventResultNumBean=new EventResultNumBean();
                eventResultNumBean.resultNum=-1;
                EventBusHelper.postEvent(eventResultNumBean);
                mView.setDataError();
                return super.dealOtherError(resource);
            }

            @Override
            public void setDefaultErrorMessage(String defaultErrorMessage) {
                EventResultNumBean eventResultNumBean=new EventResultNumBean();
                eventResultNumBean.resultNum=-1;
                EventBusHelper.postEvent(eventResultNumBean);
                super.setDefaultErrorMessage(defaultErrorMessage);
            }
        };

        // observeForever keeps the observer active whatever the lifecycle state, so
        // mDestroyObserver is registered to detach it.
        mChinaRailTicketListBean.observeForever(mAbstractObserver);
        mView.getLifecycleOwner().getLifecycle().addObserver(mDestroyObserver);
    }

    @Override
    public void getRailStatusWithFiveDay(String date) {
        // Disposing the earlier chain stops it from reporting to the view after a newer date is
        // chosen.
        if (mRailStatusDisposable != null) {
            mRailStatusDisposable.dispose();
        }
        mView.getLifecycleOwner().getLifecycle().addObserver(mDestroyObserver);
        mView.setOtherDayRailLoading();
        // initDateRequstHashMap must run before mRailList is captured, because it replaces
        // mRailList with five fresh entries that railList then refers to.
        List<HashMap> hashMap = initDateRequstHashMap(date);
        final List<RailStatusBean> railList = mRailList;
        ChinaRailListApis apis = HttpServiceCreator.create(ChinaRailListApis.class);
        // The five requests run one after another. Each flatMap stores the sold_out flag of day i
        // and only then starts the request for day i+1, and onNext stores the fifth.
        apis.getChinaRailStatusData(hashMap.get(0))
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ChinaRailInfoListBean>() {
                    @Override
                    public void accept(ChinaRailInfoListBean bean) throws Exception {
                        return;
                    }
                }).flatMap(new Function<ChinaRailInfoListBean, ObservableSource<ChinaRailInfoListBean>>() {
            @Override
            public ObservableSource<ChinaRailInfoListBean> apply(ChinaRailInfoListBean bean) throws Exception {
                railList.get(0).sold_out = bean.result.sold_out;
                Observable<ChinaRailInfoListBean> beanObservable = apis.getChinaRailStatusData(hashMap.get(1));
                return beanObservable;
            }
        }).flatMap(new Function<ChinaRailInfoListBean, ObservableSource<ChinaRailInfoListBean>>() {
            @Override
            public ObservableSource<ChinaRailInfoListBean> apply(ChinaRailInfoListBean bean) throws Exception {
                railList.get(1).sold_out = bean.result.sold_out;
                Observable<ChinaRailInfoListBean> beanObservable = apis.getChinaRailStatusData(hashMap.get(2));
                return beanObservable;
            }
        }).flatMap(new Function<ChinaRailInfoListBean, ObservableSource<ChinaRailInfoListBean>>() {
            @Override
            public ObservableSource<ChinaRailInfoListBean> apply(ChinaRailInfoListBean bean) throws Exception {
                railList.get(2).sold_out = bean.result.sold_out;
                Observable<ChinaRailInfoListBean> beanObservable = apis.getChinaRailStatusData(hashMap.get(3));
                return beanObservable;
            }
        }).flatMap(new Function<ChinaRailInfoListBean, ObservableSource<ChinaRailInfoListBean>>() {
            @Override
            public ObservableSource<ChinaRailInfoListBean> apply(ChinaRailInfoListBean bean) throws Exception {
                railList.get(3).sold_out = bean.result.sold_out;
                Observable<ChinaRailInfoListBean> beanObservable = apis.getChinaRailStatusData(hashMap.get(4));
                return beanObservable;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChinaRailInfoListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRailStatusDisposable = d;
                    }

                    @Override
                    public void onNext(ChinaRailInfoListBean bean) {
                        railList.get(4).sold_out = bean.result.sold_out;
                        showOtherDays();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the view is still updated; any day not reached keeps its
                        // default sold_out of true.
                        showOtherDays();
                    }

                    // Shows the five statuses if any day still has tickets; when all five are sold
                    // out, the view is asked to pick another date instead.
                    private void showOtherDays() {
                        for (int i = 0; i < railList.size(); i++) {
                            if (!railList.get(i).sold_out) {
                                mView.setOtherDayRailStatus(railList);
                                return;
                            }
                        }
                        mView.setOtherDayRailReSelect();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds five request maps and five matching RailStatusBean entries, all initially sold out,
     * for a window of dates around the given yyyy-MM-dd date.
     */
    private List<HashMap> initDateRequstHashMap(String date) {
        mRailList = new ArrayList<>();
        List<HashMap> hashMaps = new ArrayList<>();
        SimpleDateFormat SearchDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mCalendar = Calendar.getInstance();
        Date date1 = null;
        try {
            date1 = SearchDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mCalendar.setTime(date1);
        Date date2 = new Date(System.currentTimeMillis());
        // delta counts whole days from now to the end of the chosen date: today gives 0, tomorrow
        // 1, the day after 2, and today+28 gives 28.
        long delta = (date1.getTime() + 1000 * 60 * 60 * 24L - date2.getTime()) / (1000 * 60 * 60 * 24L);
        // Window offsets by delta: 0 gives days 0..+4, 1 gives -1..+3, 28 gives -3..+1, 29 or more
        // gives -4..0, and any other value gives -2..+2. For a date from the 30-day strip of
        // initSelectedDateList, the window therefore stays between today and today+29.
        if (delta < 1L) {
            for (int i = 0; i < 5; i++) {
                mCalendar.add(Calendar.DAY_OF_MONTH, i);
                String currentDate = SearchDateFormat.format(mCalendar.getTime());
                hashMaps.add(SetHashMapHelper.SearchParams(mFromStationCode, mToStationCode, mHighSpeedOnly, currentDate, null, null));
                RailStatusBean bean = new RailStatusBean();
                bean.sold_out = true;
                bean.date = currentDate;
                mRailList.add(bean);
                // Resetting to date1 makes each offset relative to the chosen date; without it the
                // adds would accumulate, giving 0, 1, 3, 6 and 10 in the first branch.
                mCalendar.setTime(date1);
            }
        } else if (delta >= 1L && delta < 2L) {
            for (int i = 0; i < 5; i++) {
                mCalendar.add(Calendar.DAY_OF_MONTH, i - 1);
                String currentDate = SearchDateFormat.format(mCalendar.getTime());
                hashMaps.add(SetHashMapHelper.SearchParams(mFromStationCode, mToStationCode, mHighSpeedOnly, currentDate, null, null));
                RailStatusBean bean = new RailStatusBean();
                bean.sold_out = true;
                bean.date = currentDate;
                mRailList.add(bean);
                mCalendar.setTime(date1);
            }
        } else if (delta == 28) {
            for (int i = 0; i < 5; i++) {
                mCalendar.add(Calendar.DAY_OF_MONTH, i - 3);
                String currentDate = SearchDateFormat.format(mCalendar.getTime());
                hashMaps.add(SetHashMapHelper.SearchParams(mFromStationCode, mToStationCode, mHighSpeedOnly, currentDate, null, null));
                RailStatusBean bean = new RailStatusBean();
                bean.sold_out = true;
                bean.date = currentDate;
                mRailList.add(bean);
                mCalendar.setTime(date1);
            }
        } else if (delta >= 29) {
            for (int i = 0; i < 5; i++) {
                mCalendar.add(Calendar.DAY_OF_MONTH, i - 4);
                String currentDate = SearchDateFormat.format(mCalendar.getTime());
                hashMaps.add(SetHashMapHelper.SearchParams(mFromStationCode, mToStationCode, mHighSpeedOnly, currentDate, null, null));
                RailStatusBean bean = new RailStatusBean();
                bean.sold_out = true;
                bean.date = currentDate;
                mRailList.add(bean);
                mCalendar.setTime(date1);
            }
        } else {
            for (int i = 0; i < 5; i++) {
                mCalendar.add(Calendar.DAY_OF_MONTH, i - 2);
                String currentDate = SearchDateFormat.format(mCalendar.getTime());
                hashMaps.add(SetHashMapHelper.SearchParams(mFromStationCode, mToStationCode, mHighSpeedOnly, currentDate, null, null));
                RailStatusBean bean = new RailStatusBean();
                bean.sold_out = true;
                bean.date = currentDate;
                mRailList.add(bean);
                mCalendar.setTime(date1);
            }
        }
        return hashMaps;
    }

    /**
     * Applies the stored preview result to the view, so FilterChangeRailList must have succeeded
     * first. Unlike getChinaRailList, it passes the match list even when empty and always uses
     * setMatchTrains.
     */
    public void resolveResultBean() {
        mPurcharseRule = mFilterRailInfoBean.result.purchase_rule;
        mRefund_rule = mFilterRailInfoBean.result.refund_rule;
        mView.setRuleUrl(mTrainDate, mPurcharseRule, mRefund_rule);
        if (mFilterRailInfoBean.result.match != null) {
            mView.setMatchTrains(mFilterRailInfoBean.result.match);
        }

        if (mFilterRailInfoBean.result.filter_term != null) {
            mView.setCurrentFilter(mFilterRailInfoBean.result.filter_term);
        }

    }
}
