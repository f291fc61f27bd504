/*
 * Defines the two sides of the train list screen. The presenter takes searches, filter previews,
 * the five-day sold-out check and the date strip, and it answers through the View setters. In
 * ChinaRailListPresenterImpl, a list response ends in one of setOtherTrains, setBindCityTrains or
 * setMatchTrains. The five-day check ends in setOtherDayRailStatus when any day has tickets, or in
 * setOtherDayRailReSelect when all five are sold out.
 */
package com.ralvonex.modules.china_rail.product.contract;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.IIndicatorView;
import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;
import com.ralvonex.modules.china_rail.product.model.RailStatusBean;
import com.ralvonex.modules.china_rail.product.model.SelectDayBean;

import java.util.List;

public interface ChinaRailListContract {
    interface View extends IBaseView{
        void setLoadingView();
        void setRefreshEnd();
        void setMatchTrains(List<ChinaRailInfoListBean.ResultBean.TrainItemInfo> trains);
        void setOtherTrains(List<ChinaRailInfoListBean.ResultBean.TrainItemInfo> trains);
        void setCurrentSort(List<ChinaRailInfoListBean.ResultBean.SortTermBean> sortTermBeans);
        void setCurrentFilter(List<ChinaRailInfoListBean.ResultBean.FilterTermBean> filterTermBeans);
        void setDataError();
        void setNoTrainData();
        /**
         * fromCities receives the searched stations and toCities the matched cities, each written
         * as "A→B".
         */
        void setBindCityTrains(List<ChinaRailInfoListBean.ResultBean.TrainItemInfo> trains,String fromCities,String toCities);
        void setDateSelectList(List<SelectDayBean> dataList);
        void setOtherDayRailStatus(List<RailStatusBean> railList);
        void setOtherDayRailLoading();
        void setOtherDayRailReSelect();
        void setRuleUrl(String date,String purcharseRule,String refund_rule);

        IIndicatorView getIIndicatorView();

    }
    interface  Presenter{
        void getChinaRailList(List<ChinaRailInfoListBean.ResultBean.FilterTermBean> currentFilters, List<ChinaRailInfoListBean.ResultBean.SortTermBean> currentSorts,boolean isPull);
        void FilterChangeRailList(List<ChinaRailInfoListBean.ResultBean.FilterTermBean> currentFilters, List<ChinaRailInfoListBean.ResultBean.SortTermBean> currentSorts);
        void getRailStatusWithFiveDay(String date);
        void initSelectedDateList();
    }

}
