/*
 * Drives a paged activity list: the current query (city, country, category tree ids, sort,
 * keyword, template, deeplink tags, filter) lives in mutable fields, is turned into request params
 * by HasMapHelper.SearchParams, and is sent to one of three endpoints chosen by
 * mView.curFromType() (1 city, 2 country, anything else all). getThingsToDoData loads one page and
 * passes it to handleLoadedResult, which updates counts, picks the view state, rebuilds filter
 * tabs and advances mCurPageIndex. Selection changes reset paging to page 1, clear cached filter
 * state with resetFilter and reload. getFilterResult runs a separate page-1 preview, and
 * applyFilter later shows the cached preview without another request.
 */
package com.ralvonex.modules.category.things_to_do.presenter;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.base.BasePresenter;
import com.dravoro.base_library.views.LoadingMoreView;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.widget.treelist.Node;
import com.ralvonex.fragment.SearchDestinationFragment;
import com.ralvonex.modules.category.things_to_do.api.ThingsToDoApi;
import com.ralvonex.modules.category.things_to_do.common.HasMapHelper;
import com.ralvonex.modules.category.things_to_do.view.IThingsToDoView;
import com.ralvonex.search.FrontTreeUtil;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.SearchReslutActivity.Category;
import com.ralvonex.search.SearchReslutActivity.City;
import com.ralvonex.search.SearchReslutActivity.Filter;
import com.ralvonex.search.bean.DelectedEvent;
import com.ralvonex.search.bean.FilterTabBiz;
import com.ralvonex.search.bean.SearchResultBean;
import com.ralvonex.search.bean.TTDResultBean;
import com.ralvonex.view.SearchFilterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class IThingsToDoPresenter extends BasePresenter {

    public BaseActivity mActivity;
    public IThingsToDoView mView;

    public String mTagId;
    /**
     * One-based page number to request next; handleLoadedResult increments it after each page, so
     * it already points past the page just shown.
     */
    public int mCurPageIndex = 1;
    /**
     * Activities loaded so far across pages; compared with mTotalCount to decide whether more
     * pages exist.
     */
    public int mCurrentCount = 0;
    public int mTotalCount = 0;
    /**
     * Comma-separated city ids; it is split on "," in applyCityList and removeCityFromFilter.
     */
    public String mCityId;
    public String mCountryId;
    public String mSort;
    public String mKeyword;
    public String mFrontTreeIds;
    public String mUnShowFrontTreeIds;
    public String mTemplateId;
    public Filter mFilter;

    /**
     * Checked category tree nodes; null means no category selection, which also stops
     * updateFilterTabs from rebuilding category tabs.
     */
    public List<Node> mCheckedNodes;
    public List<Node> mCheckedDestinationNodes;
    /**
     * Filter used by the last preview that returned results; it is set and cleared together with
     * mResultBean.
     */
    public Filter mCacheFilter;
    public int mSortSelectPosition;
    public String mSrvDeeplinkTag;
    public String mNswDeeplinkTag;

    public City mCity;
    /**
     * Preview result kept so applyFilter can render it as page 1 without a new request.
     */
    public TTDResultBean mResultBean;
    /**
     * Last LiveData created by either load method; both methods overwrite it.
     */
    public LiveData mRequestData;
    /**
     * Preview observer and its LiveData are kept because observeForever is not tied to a lifecycle
     * and the observer must be removed by hand.
     */
    public AbstractObserver mFilterObserver;
    private LiveData mFilterRequestData;

    public IThingsToDoPresenter(BaseActivity activity,IThingsToDoView view) {
        this.mActivity = activity;
        this.mView = view;
    }

    /**
     * Fetches the next page only while fewer activities are loaded than the server total.
     */
    public LoadingMoreView.ReloadListener mReloadMoreListener = new LoadingMoreView.ReloadListener() {

        @Override
        public void reload() {
            if (mCurrentCount < mTotalCount) {
                getThingsToDoData();
            }
        }
    };

    /**
     * Resets paging, city, category and destination selections to empty and then reloads page 1
     * with no filters.
     */
    private void clearAllFilters() {
        mCurPageIndex = 1;
        mCurrentCount = 0;
        City city = new City();
        city.cityId = "";
        city.cityName = "";
        city.count = 0;
        // An empty city id makes mCityId "", so the next request carries no city filter.
        setCity(city);
        mView.updateSelectedCities(null);
        resetFilter();
        Category category = new Category();
        category.tagId = "";
        category.tagName = "";
        category.count = 0;
        applyCategotyFilter(null);
        mView.updateSearchFilterTab(null);   //更新类型过滤标签

        mCheckedDestinationNodes = null;
        applyDestinationFilter(null);   //更新选择目的地数
        mView.updateDestinationFilterTab(null);    //更新目的地过滤标签
        mView.updateDestinationCount(new SearchFilterView.DestinationCount(0));       //更新目的地Tab 圆点引导数目

        getThingsToDoData();
    }

    /**
     * Only stores the selection and updates the badge count; it does not reload. A null list
     * clears the ids to "" and sets the count to 0.
     */
    public void applyCategotyFilter(List<Node> nodes) {
        if (nodes != null) {
            mCheckedNodes = nodes;
            mFrontTreeIds = FilterTabBiz.getCheckedFrontTreeIds(nodes);
            mView.updateSearchFilterTabCount(new SearchFilterView.CategoryCount(
                FilterTabBiz.nodeFilterToCount(nodes)));
        } else {
            mCheckedNodes = null;
            mFrontTreeIds = "";
            mView.updateSearchFilterTabCount(new SearchFilterView.CategoryCount(0));
        }
    }

    /**
     * Derives city and country id strings from the checked destination nodes; null clears both to
     * "" and sets the dot count to 0. It does not reload.
     */
    public void applyDestinationFilter(List<Node> nodes) {
        if (nodes != null) {
            mCheckedDestinationNodes = nodes;
            mCityId = FilterTabBiz.nodeDestinationsToCityIds(nodes);
            mCountryId = FilterTabBiz.nodeDestinationsToCountryIds(nodes);
            mView.updateDestinationCount(new SearchFilterView.DestinationCount(
                FilterTabBiz.nodeDestinationToCount(nodes)));
        } else {
            mCheckedDestinationNodes = null;
            mCityId = "";
            mCountryId = "";
            mView.updateDestinationCount(new SearchFilterView.DestinationCount(0));
        }
    }

    /**
     * Does nothing unless a preview with results is cached. Otherwise it resets paging and renders
     * the cached result as page 1 (which moves mCurPageIndex to 2). It then adopts mCacheFilter,
     * which was set in the same step as mResultBean.
     */
    public void applyFilter(SearchReslutActivity.ApplyFilter filter) {
        if(mResultBean != null){
            mCurPageIndex = 1;
            mCurrentCount = 0;
            handleLoadedResult(mResultBean);
            mFilter = mCacheFilter;
            mCacheFilter.isCalendarShow = filter.mIsCalendarShow;
            mView.initFilterText(mCacheFilter);
        }
    }

    /**
     * Null is ignored; otherwise mCityId follows the given city's id string.
     */
    public final void setCity(City city) {
        if(city != null){
            mCityId = city.cityId;
            mCity = city;
        }
    }

    /**
     * Deleting all tabs clears everything. Otherwise nature 1 edits the category nodes, nature 2
     * edits the destination nodes, and nature 0 edits the comma lists of mCity; each path reloads.
     */
    public void delectFilterTab(DelectedEvent event) {

        if (event.delectAll) {
            clearAllFilters();
            return;
        }
        if (event.filterTabBean.nature == 1) {
            mCheckedNodes = FilterTabBiz.notifyDetelNodeList(mCheckedNodes, event);
            doNotiyFitlerData(mCheckedNodes);
        } else if (event.filterTabBean.nature == 2) {
            mCheckedDestinationNodes = FilterTabBiz.notifyDetelNodeDestinationList(
                mCheckedDestinationNodes, event);
            doNotiyDestinationData(mCheckedDestinationNodes);
        } else if (event.filterTabBean.nature == 0) {
            // The first call yields the new id list and mutates mCity.cityId. The second call only
            // uses the name part, which is still computed from the unchanged cityName.
            mCity.cityId = removeCityFromFilter(event, mCity)[0];
            mCity.cityName = removeCityFromFilter(event, mCity)[1];
            // Removing the last city leaves an empty id, so the dot count drops to 0.
            if (TextUtils.isEmpty(mCity.cityId)) {
                mCity.count = 0;
            }
            doCitySelected(mCity);
        }
    }

    /**
     * Null is ignored. Otherwise it restarts at page 1, shows the city and its count on the
     * destination tab, drops the cached filter and reloads.
     */
    public void doCitySelected(City city) {
        if (city != null) {
            mCurPageIndex = 1;
            mCurrentCount = 0;
            setCity(city);
            mView.updateSelectedCities(city);
            mView.updateDestinationCount(
                new SearchFilterView.DestinationCount(city.count));   //更新目的地Tab 圆点引导数目

            resetFilter();
            getThingsToDoData();
        }
    }

    /**
     * Rebuilds the destination tabs from the new selection, applies it, drops the cached filter
     * and reloads from page 1.
     */
    public void doNotiyDestinationData(List<Node> checkedNodes) {

        mCurPageIndex = 1;
        mCurrentCount = 0;
        List<FilterTabBiz> tabList = FilterTabBiz.nodeDestinationToTab(checkedNodes);
        mView.updateDestinationFilterTab(tabList);
        applyDestinationFilter(checkedNodes);

        resetFilter();
        getThingsToDoData();
    }

    /**
     * Same flow as the destination version, but for category nodes and the search filter tab.
     */
    public void doNotiyFitlerData(List<Node> checkedNodes) {

        mCurPageIndex = 1;
        mCurrentCount = 0;
        List<FilterTabBiz> tabList = FilterTabBiz.nodeFilterToTab(checkedNodes);
        mView.updateSearchFilterTab(tabList);
        applyCategotyFilter(checkedNodes);

        resetFilter();
        getThingsToDoData();
    }

    /**
     * 判断结果集是否为空
     *
     * @param bean bean
     * @return boolean
     */
    public final boolean isResultEmpty(TTDResultBean bean) {
        // Treats a null or empty activities list as empty.
        return (bean.result.activities == null || bean.result.activities.isEmpty());
    }


    /**
     * Removes the first entry equal to the tab's id and name from the comma lists. For example, id
     * "12,34,56" minus "34" gives "12,56", and name "A,B,C" minus "B" gives "A,C". When the value
     * is not in its list, that part comes back as "".
     */
    public final String[] removeCityFromFilter(DelectedEvent event, City city) {
        String[] cityNameAndId = new String[2];

        StringBuffer cityIdBuffer = new StringBuffer();
        List<String> cityIdList = Arrays.asList(city.cityId.split(","));
        if (cityIdList.contains(event.filterTabBean.id)) {
            cityIdList = new ArrayList<>(cityIdList);
            cityIdList.remove(event.filterTabBean.id);

            for (int i = 0; i < cityIdList.size(); i++) {
                cityIdBuffer.append(cityIdList.get(i));
                if (i != cityIdList.size() - 1) {
                    cityIdBuffer.append(",");
                }
            }
        }
        cityNameAndId[0] = cityIdBuffer.toString();

        StringBuffer cityNameBuffer = new StringBuffer();
        List<String> cityNameList = Arrays.asList(city.cityName.split(","));
        if (cityNameList.contains(event.filterTabBean.name)) {
            cityNameList = new ArrayList<>(cityNameList);
            cityNameList.remove(event.filterTabBean.name);
            for (int i = 0; i < cityNameList.size(); i++) {
                cityNameBuffer.append(cityNameList.get(i));
                if (i != cityNameList.size() - 1) {
                    cityNameBuffer.append(",");
                }
            }
        }
        cityNameAndId[1] = cityNameBuffer.toString();
        return cityNameAndId;
    }

    /**
     * 选中的所有nodes
     *
     * @param nodes nodes
     * @return List<Node>
     */
    public List<Node> getAllCheckNodes(List<Node> nodes) {
        List<Node> checkedNodes = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isChecked()) {

                checkedNodes.add(node);
            }
        }
        return checkedNodes;
    }

    /**
     * 获得过滤条件后的列表结果
     */
    public void getFilterResult(final SearchReslutActivity.Filter filter) {
        removeFilterAbstractObserver();
        HashMap options = HasMapHelper.SearchParams(mView.curFromType(), mTemplateId, mTagId,
                                                                mCityId, 1, mSort, filter,
                                                                mKeyword, mFrontTreeIds,
                                                                mUnShowFrontTreeIds, mSrvDeeplinkTag,
                                                                mNswDeeplinkTag);
        mFilterObserver = new AbstractObserver<TTDResultBean>(mActivity) {
            @Override
            public boolean dealFailed(Resource<TTDResultBean> res) {
                // On any failure the view gets -1 as the total and the cached preview is dropped,
                // so applyFilter does nothing.
                mView.postFilterTotal(-1);
                mResultBean = null;
                return super.dealFailed(res);
            }

            @Override
            public boolean dealNotLogin(Resource<TTDResultBean> res) {
                mView.postFilterTotal(-1);
                mResultBean = null;
                return super.dealNotLogin(res);
            }

            @Override
            public boolean dealOtherError(Resource<TTDResultBean> res) {
                mView.postFilterTotal(-1);
                mResultBean = null;
                return super.dealOtherError(res);
            }

            @Override
            public void dealSuccess(TTDResultBean data) {
                super.dealSuccess(data);

                // Only a preview with at least one result is cached; a total of 0 clears the
                // cache, but the 0 is still posted to the view.
                if(data.result.total > 0){
                    mCacheFilter = filter;
                    mResultBean = data;
                }else{
                    mCacheFilter = null;
                    mResultBean = null;
                }
                mView.postFilterTotal(data.result.total);
            }
        };
        if(mView.curFromType() == 1){
            mRequestData = HttpServiceCreator.create(ThingsToDoApi.class).getCityActiviesAData(mView.curSrcId(), options);
        }else if(mView.curFromType() == 2){
            mRequestData = HttpServiceCreator.create(ThingsToDoApi.class).getCountryActiviesData(mView.curSrcId(), options);
        }else{
            mRequestData = HttpServiceCreator.create(ThingsToDoApi.class).getAllActiviesData(options);
        }
        mFilterRequestData = mRequestData;
        // observeForever keeps this observer alive beyond the activity lifecycle until
        // removeFilterAbstractObserver detaches it.
        mFilterRequestData.observeForever(mFilterObserver);
    }

    /**
     * 获取列表数据
     */
    public void getThingsToDoData() {
        HashMap options = HasMapHelper.SearchParams(mView.curFromType(), mTemplateId, mTagId,
                                                                mCityId, mCurPageIndex, mSort, mFilter,
                                                                mKeyword, mFrontTreeIds,
                                                                mUnShowFrontTreeIds, mSrvDeeplinkTag,
                                                                mNswDeeplinkTag);
        if(mView.curFromType() == 1){
            mRequestData = HttpServiceCreator.create(ThingsToDoApi.class).getCityActiviesAData(mView.curSrcId(), options);
        }else if(mView.curFromType() == 2){
            mRequestData = HttpServiceCreator.create(ThingsToDoApi.class).getCountryActiviesData(mView.curSrcId(), options);
        }else{
            mRequestData = HttpServiceCreator.create(ThingsToDoApi.class).getAllActiviesData(options);
        }
        mRequestData.observe(mActivity, new AbstractObserver<TTDResultBean>(mActivity) {
            @Override
            public boolean dealFailed(Resource<TTDResultBean> res) {
                // Shows the failure view and returns true without calling the superclass handler.
                mView.loadingFailView();
                return true;
            }

            @Override
            public void dealLoading() {
                super.dealLoading();
                // Only the first page shows the full loading view.
                if (mCurPageIndex == 1) {
                    mView.loadingView();
                }
            }

            @Override
            public void dealSuccess(TTDResultBean data) {
                super.dealSuccess(data);
                handleLoadedResult(data);

                // 处理筛选滤项的显示问题
                SearchResultBean.Result.SrvFilterOption srvOption = data.result.srv_filter_option;
                if (srvOption != null) {
                    String content = srvOption.srv_act_content;
                    if (content != null && !TextUtils.isEmpty(content)) {
                        if (mFilter == null) {
                            mFilter = new SearchReslutActivity.Filter();
                        }
                        mFilter.is_srv_checked = srvOption.is_selected == 1;
                        mFilter.is_srv_filter_visible = true;
                        mFilter.srv_filter_content = srvOption.srv_act_content;
                    }
                }
                mView.initFilterText(mFilter);

                // NSW
                SearchResultBean.Result.NswFilterOption nswFilterOption = data.result.nsw_filter_option;
                if (nswFilterOption != null) {
                    String content = nswFilterOption.nsw_act_content;
                    if (content != null && !TextUtils.isEmpty(content)) {
                        if (mFilter == null) {
                            mFilter = new SearchReslutActivity.Filter();
                        }
                        mFilter.is_nsw_checked = nswFilterOption.is_selected == 1;
                        mFilter.is_nsw_filter_visible = true;
                        mFilter.nsw_filter_content = nswFilterOption.nsw_act_content;
                    }
                }
                mView.initFilterText(mFilter);
            }
        });
    }

    /**
     * Rebuilds city nodes from the response, marking each one checked if its id is in mCityId and
     * taking the disable flag into account. The checked nodes give the shown ids, names and count.
     * Only the view changes; mCityId and mCity stay as they are.
     */
    public final void applyCityList(List cities) {
        String[] mSelectCityIds = mCityId.split(",");

        List<Node> checkedNodes = new ArrayList<>();
        if (cities != null) {
            for (SearchResultBean.CityItem item : (List<SearchResultBean.CityItem>) cities) {
                checkedNodes.add(
                    new Node.Builder(item.city_name).bean(item)
                        .isChecked(
                            SearchDestinationFragment.findNodeIsCheck(item.id, mSelectCityIds,
                                                                      item.disable)).disable(
                        item.disable).build());
            }
        }
        City city = new City();
        city.cityId = SearchDestinationFragment.getAllCheckCitiesId(getAllCheckNodes(checkedNodes));
        city.count = getAllCheckNodes(checkedNodes).size();
        city.cityName = SearchDestinationFragment.getAllCheckCitiesName(
            getAllCheckNodes(checkedNodes));

        mView.updateSelectedCities(city);
        mView.updateDestinationCount(new SearchFilterView.DestinationCount(city.count));
    }

    /**
     * Runs once after initCheckedNodes: it rebuilds category nodes from the server tree mapping
     * using mFrontTreeIds, then clears the flag so later page-1 loads skip it.
     */
    public final void applyFrontTreeFromResult(TTDResultBean data) {
        if (firstHasSelectedTemplateId) {
            mCheckedNodes = FrontTreeUtil.frontTreeToNode(data.result.frontend_tree_mapping, null,
                                                          mFrontTreeIds);
            firstHasSelectedTemplateId = false;
            applyCategotyFilter(mCheckedNodes);

            resetFilter();
        }
    }

    public boolean firstHasSelectedTemplateId = false;

    public void initCheckedNodes() {
        firstHasSelectedTemplateId = true;
    }

    /**
     * For example, with a total of 25, page 1 returning 20 gives 20 < 25, so the view shows more.
     * Page 2 returning 5 gives 25, which is not < 25, so it shows no more. An empty page shows
     * no-result on page 1 and no-more after that.
     */
    public final void handleLoadedResult(TTDResultBean data) {
        mTotalCount = data.result.total;
        mView.setTTDResultBean(data);
        mView.removewLoadingMore();

        if (isResultEmpty(data)) {
            if (mCurPageIndex > 1) {
                mView.loadSuccessHasNoMoreView(data);
            } else {
                mView.loadSuccessHasNoReslutView();
            }
        } else {
            mCurrentCount = mCurrentCount + data.result.activities.size();
            if (mCurrentCount < mTotalCount && !isResultEmpty(data)) {
                mView.loadSuccessHasMoreView(data);
            } else {
                mView.loadSuccessHasNoMoreView(data);
            }
        }

        // Page-1-only steps; the loading view is removed 500 ms later through a Handler.
        if (mCurPageIndex == 1) {
            applyFrontTreeFromResult(data);
            new Handler().postDelayed(() -> mView.removeLoadingView(), 500);
        }

        SearchResultBean.Result result = data.result;
        updateFilterTabs(result.frontend_tree_mapping, result.cities, result.ranges);

        // Incremented last, so every check above still sees the page just loaded.
        mCurPageIndex++;
    }

    /**
     * Category tabs are rebuilt from the fresh tree mapping only while a category selection
     * exists.
     */
    public final void updateFilterTabs(ArrayList frontTrees, List cities, List ranges) {
        if (mCheckedNodes != null) {
            mCheckedNodes = FrontTreeUtil.frontTreeToNode(frontTrees, null, mFrontTreeIds);
            List<FilterTabBiz> tabList = FilterTabBiz.nodeFilterToTab(mCheckedNodes);
            mView.updateSearchFilterTab(tabList);
            mView.updateSearchFilterTabCount(new SearchFilterView.CategoryCount(
                FilterTabBiz.nodeFilterToCount(mCheckedNodes)));
        }

        // Type 2 with chosen city ids refreshes the city selection; type 0 leaves the destination
        // UI untouched; any other case clears the selected cities and the dot count.
        if (mView.curFromType() == 2 && !TextUtils.isEmpty(mCityId)) {
            applyCityList(cities);
        } else if (mView.curFromType() == 0) {
            return;
        } else {
            mView.updateSelectedCities(null);
            mView.updateDestinationCount(new SearchFilterView.DestinationCount(0));
        }
    }

    public void removeFilterAbstractObserver() {
        if (mFilterRequestData != null && mFilterObserver != null) {
            mFilterRequestData.removeObserver(mFilterObserver);
        }
    }

    /**
     * Drops the preview cache and the active filter so a stale preview cannot be applied; it is
     * called before each reload caused by a selection change.
     */
    public void resetFilter(){
        mCacheFilter = null;
        mResultBean = null;
        mFilter = null;
        mView.initFilterText(null);
    }
}
