/*
 * Drives the station search screen through the view contract and the model. History is read
 * through ChinaRailSearchBiz, and the view gets either the list or the empty state. Each station
 * query replaces the one before it: the earlier live data is cancelled, the new one is kept, and
 * it is observed on the view's lifecycle owner. The observer turns loading, success and failure
 * into the view's suggestion states, and an empty station list counts as no data. cancelDoSearch
 * stops whatever query is current.
 */
package com.ralvonex.modules.china_rail.search.presenter;

import androidx.annotation.NonNull;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.network.http.Resource;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.dravoro.network.common.AbstractObserver;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailSuggestionStationBean;
import com.ralvonex.modules.china_rail.common.biz.ChinaRailSearchBiz;
import com.ralvonex.modules.china_rail.search.contract.ChinaRailSearchContract;
import com.ralvonex.modules.china_rail.search.model.ChinaRailSearchModelImpl;

import java.util.ArrayList;

public class ChinaRailSearchPresenter implements ChinaRailSearchContract.Presenter {

    /**
     * Replaced each time history is loaded from the cache.
     */
    private ArrayList<ChinaRailSearchBiz.DoublePlaceSearchBean> mSearchRecord;

    private ChinaRailSearchContract.View mView;
    private ChinaRailSearchModelImpl mModel;
    /**
     * The query now being observed; kept so that a new query or cancelDoSearch can cancel it.
     */
    private CancelableWithResourceLiveData<ChinaRailSuggestionStationBean> mCurrentSuggestionStationLiveData;

    public ChinaRailSearchPresenter(ChinaRailSearchContract.View _view) {
        mView = _view;
        mModel = new ChinaRailSearchModelImpl();
    }

    @Override
    public void doSearchStation(String reqStr) {
        doQuery(reqStr);
    }

    @Override
    public void initSearchHistoryViewFromCache() {
        // A new ChinaRailSearchBiz is built with 5 on each call and reads the history using the
        // view's context.
        mSearchRecord = new ChinaRailSearchBiz(5).getSearchRecord(mView.getContext());
        if (CommonUtil.checkListEmpty(mSearchRecord)) {
            mView.setHistoryDataNoData();
        } else {
            mView.setHistoryDataHasData(mSearchRecord);
        }
    }

    @Override
    public void cancelDoSearch() {
        if (mCurrentSuggestionStationLiveData != null) {
            mCurrentSuggestionStationLiveData.cancel();
        }
    }

    private void doQuery(String reqStr) {
        // Cancelled before being replaced, so only the latest keyword's request stays observed.
        if (mCurrentSuggestionStationLiveData != null) {
            mCurrentSuggestionStationLiveData.cancel();
        }
        mCurrentSuggestionStationLiveData = mModel.doQueryStation(reqStr);
        // The observer is tied to the view's lifecycle owner, and the base observer gets the
        // network error view.
        mCurrentSuggestionStationLiveData.observe(mView.getLifecycleOwner(), new AbstractObserver<ChinaRailSuggestionStationBean>(mView.getNetworkErrorView()) {
            @Override
            public void dealLoading() {
                super.dealLoading();
                mView.setSuggestionDataLoading();
            }

            @Override
            public void dealSuccess(@NonNull ChinaRailSuggestionStationBean data) {
                super.dealSuccess(data);
                // A non-empty list marks success and then passes the stations on. An empty list
                // reports no data with the keyword from this call.
                if (!CommonUtil.checkListEmpty(data.result.station)) {
                    mView.setSuggestionDataLoadSuccess();
                    mView.setSearchResultData(data.result.station);
                } else {
                    mView.setSuggestionNoData(reqStr);
                }
            }

            @Override
            public boolean dealFailed(Resource<ChinaRailSuggestionStationBean> resource) {
                // The view shows the failure first, then the base observer's result is returned.
                mView.setSuggestionDataLoadFail();
                return super.dealFailed(resource);
            }
        });
    }
}
