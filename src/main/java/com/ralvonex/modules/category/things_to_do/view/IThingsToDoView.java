/*
 * Declares what a things-to-do result screen must offer. It has accessors for the current result,
 * source type, search key and source id, and callbacks for loading, empty, failed and paged
 * results. It also covers updates to filters, selected cities and counts.
 */
package com.ralvonex.modules.category.things_to_do.view;

import com.dravoro.base_library.base.IBaseView;
import com.ralvonex.bean.FilterListEvent;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.bean.FilterTabBiz;
import com.ralvonex.search.bean.TTDResultBean;
import com.ralvonex.view.SearchFilterView;

import java.util.List;

public interface IThingsToDoView extends IBaseView {

    void receiveFilterData(FilterListEvent filterListEvent);

    void setTTDResultBean(TTDResultBean ttdResultBean);

    /**
     * Returns the result held by the view and is the counterpart of setTTDResultBean.
     */
    TTDResultBean getTTDResultBean();

    int curFromType();

    String curSearchKey();

    String curSrcId();

    void removeLoadingView();

    void removewLoadingMore();

    /**
     * 初始化筛选选中框
     */
    void initFilterText(SearchReslutActivity.Filter filter);

    /**
     * 数据加载失败
     */
    void loadingFailView();

    /**
     * 筛选结果为空
     */
    void loadSuccessHasNoReslutView();

    /**
     * 加载数据成功，没有更多数据
     */
    void loadSuccessHasNoMoreView(TTDResultBean ttdResultBean);

    /**
     * 数据加载成功，仍然有数据
     */
    void loadSuccessHasMoreView(TTDResultBean ttdResultBean);

    /**
     * 更新选中的城市
     */
    void updateSelectedCities(SearchReslutActivity.City event);

    /**
     * 更新筛选选项
     */
    void updateSearchFilterTab(List<FilterTabBiz> filterTabBizs);
    /**
     * Destination-side counterpart of updateSearchFilterTab, taking the same list type of filter
     * tabs.
     */
    void updateDestinationFilterTab(List<FilterTabBiz> filterTabBizs);
    /**
     * 更新目的地数量计数
     */
    void updateDestinationCount(SearchFilterView.DestinationCount destinationCount);

    void updateSearchFilterTabCount(SearchFilterView.CategoryCount categoryCount);

    void postFilterTotal(int filterTotal);

    /**
     * 初始化正在加载状态填充页
     */
    void loadingView();
}
