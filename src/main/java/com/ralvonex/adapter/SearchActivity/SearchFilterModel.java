/*
 * Full-width list item that binds a SearchFilterView with destination and category counts and, for
 * the two city filter types, can hide its destination part. The counts and filterModelType are
 * only copied into the view during bind. The selected-list updates go straight into the view
 * remembered from the last bind, so list updates made before any bind are dropped.
 */
package com.ralvonex.adapter.SearchActivity;

import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.constants.CountryConstants;
import com.ralvonex.R;
import com.ralvonex.search.bean.FilterTabBiz;
import com.ralvonex.view.SearchFilterView;

import java.util.List;

public class SearchFilterModel extends EpoxyModel<SearchFilterView> {
    public int destinationCount = 0;
    public int categoryCount = 0;
    public SearchFilterView mSearchFilterView;
    public boolean hideDestination;
    public String filterModelType;

    public SearchFilterModel(boolean hideDestination, String filterModelType) {
        this.hideDestination = hideDestination;
        this.filterModelType = filterModelType;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_search_filter;
    }

    //是否隐藏destination,未绑定视图时默认隐藏
    public boolean isHideDestination(){
        return mSearchFilterView != null ? mSearchFilterView.isHideDestination() : true;
    }

    public void updataFilterModelType(String filterModelType){
        this.filterModelType = filterModelType;
    }

    /**
     * 更新操作类型数量值
     */
    public void updateCategoryCount(int categoryCount) {
        // Takes effect only on the next bind; the view that is currently bound is not updated.
        this.categoryCount = categoryCount;
    }

    /**
     * 更新目的地数量的值
     */
    public void updateDestinationCount(int destinationCount) {
        this.destinationCount = destinationCount;
    }

    /**
     * 更新列表选中操作类型数据
     */
    public void updateCategoreisLabsList(List<FilterTabBiz> typeList) {
        if (mSearchFilterView != null){
            mSearchFilterView.updateSelectedCategories(typeList);
        }
    }

    /**
     * 更新列表选中最新的destination数据
     */
    public void updateCitiesList(List<FilterTabBiz> destinationList) {
        if (mSearchFilterView != null){
            mSearchFilterView.updateSelectedDestination(destinationList);
        }
    }

    @Override
    public void bind(SearchFilterView searchFilterView) {
        super.bind(searchFilterView);
        searchFilterView.bindDataOnView( destinationCount, categoryCount);
        // TextUtils.equals is null-safe, so a null filterModelType matches neither city type and
        // nothing is hidden.
        boolean isCityMoreThanOneChannel = TextUtils.equals(filterModelType, CountryConstants.CITY_CURRENT_AND_OTHER_CHANNEL);
        boolean isCityOnlySelfChannel = TextUtils.equals(filterModelType, "city_current");
        // Hiding needs both the constructor flag and one of the two city types. Otherwise no hide
        // call is made, and the view keeps whatever destination state it already had.
        if (hideDestination && (isCityOnlySelfChannel || isCityMoreThanOneChannel)){
            SearchFilterView.HidenDestion hidenDestion = new SearchFilterView.HidenDestion();
            hidenDestion.isHide = true;
            searchFilterView.hidenDestion(hidenDestion);
        }
        // From here on the update methods write into this view; unbind leaves the reference in
        // place, so they keep reaching it after unbind.
        this.mSearchFilterView = searchFilterView;
        searchFilterView.setRcvData();
    }

    @Override
    public void unbind(SearchFilterView object) {
        super.unbind(object);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the item fill a full row in a grid; with 3 spans it
        // returns 3.
        return totalSpanCount;
    }
}
