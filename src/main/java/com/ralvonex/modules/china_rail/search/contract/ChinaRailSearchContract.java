/*
 * MVP contract for station search. The presenter loads cached history, runs station queries and
 * can cancel them, and the view receives either a history list or an empty history state. It also
 * gets loading, success, no-data or failed states for suggestions.
 */
package com.ralvonex.modules.china_rail.search.contract;

import com.dravoro.base_library.base.IBaseView;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailSuggestionStationBean;
import com.ralvonex.modules.china_rail.common.biz.ChinaRailSearchBiz;

import java.util.List;

public interface ChinaRailSearchContract {

    interface View extends IBaseView {
        void setHistoryDataHasData(List<ChinaRailSearchBiz.DoublePlaceSearchBean> historyData);

        void setHistoryDataNoData();

        void setSearchResultData(List<ChinaRailSuggestionStationBean.ResultBean.StationBean> stations);

        void setSuggestionDataLoading();

        void setSuggestionDataLoadSuccess();

        /**
         * Receives the keyword that returned no stations, so the empty state can show it.
         */
        void setSuggestionNoData(String keyword);

        void setSuggestionDataLoadFail();
    }

    interface Presenter {
        void doSearchStation(String reqStr);

        void initSearchHistoryViewFromCache();

        void cancelDoSearch();
    }
}
