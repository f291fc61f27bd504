/*
 * Keeps a list page's filter and sort state and passes it back and forth through three option
 * pages. Subclasses store the option lists with the setters, and each show method then opens its
 * page with a request code. onActivityResult picks the branch by that code, replaces the matching
 * state, calls the subclass tracking hook, refreshes the bar count for dishes and location, and
 * finally calls reSetCondition. Subclasses supply the current request, the tracking bean and the
 * hooks, and can read or restore the state through the getters and setters.
 */
package com.ralvonex.modules.fnb_module.vertical.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.google.gson.Gson;
import com.ralvonex.modules.fnb_module.constants.FnbConstants;
import com.ralvonex.modules.fnb_module.external.FnbRouterPathKt;
import com.ralvonex.modules.fnb_module.filter_sort.FnbDishesFilterPageResultParams;
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView;
import com.ralvonex.modules.fnb_module.filter_sort.FnbLocationFilterPageResultParams;
import com.ralvonex.modules.fnb_module.filter_sort.FnbLocationFilterPageStartParams;
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean;
import com.ralvonex.modules.fnb_module.filter_sort.utils.FilterMixPanelBean;
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbFilterUtils;
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Common base of the FNB list pages (vertical home, nearby, dish lists, reservation list): holds the
 * filter and sort state shown in the page's {@link FnbFilterAndSortBarView} (category ids, location
 * area/metro/place, sort value, the option lists of the last option response), opens the dishes,
 * location and sort option pages and applies what they return, then asks the page to query again
 * ({@link #reSetCondition()}).
 */
public abstract class AbsFnbFragment extends BaseFragment {

    /**
     * onActivityResult tells the three results apart only by these codes, so they must differ from
     * each other or a result would land in the wrong branch.
     */
    private static final int REQUEST_DISHES_FILTER = 201;
    private static final int REQUEST_LOCATION_FILTER = 202;
    private static final int REQUEST_SORT = 203;

    /** the page's filter and sort bar; each page finds it in its own layout */
    protected FnbFilterAndSortBarView filterAndSortBar;

    /**
     * Null or empty means no choice at that level; subclasses read these through the getters when
     * they build their next query.
     */
    private String categoryIds;
    private String locationArea;
    private String locationMetro;
    private String locationPlace;
    private String sortValue;
    /**
     * Set to true only by a sort result or by setSortApplied, and isAllNoFilter checks it instead
     * of sortValue, so a returned sort counts as a filter even when its value is null.
     */
    private boolean sortApplied;
    /**
     * These are the option lists of the last option response, stored by subclasses through the
     * setters; each show method does nothing while its list is null or empty.
     */
    private Map<String, FnbVerticalOptionPageBean.Result.FnbLocation> locationMap;
    private ArrayList<FnbVerticalOptionPageBean.Result.Category> categories;
    private List<FnbVerticalOptionPageBean.Result.SortType> sortTypes;
    /** result count of the last list response */
    private Integer resultCount;

    /** the request the page's list was loaded with; the option pages query with it */
    public abstract FnbActivityCardListParamsBean getFnbActivityCardListParamsBean();

    /** tracking bean of the page, for the option pages' events */
    public abstract FilterMixPanelBean getFilterPageMixPanelBean();

    public abstract void locationFilterResultTrack(@Nullable String locationTypeSelected, @Nullable List<String> locationSelectedList);

    public abstract void dishesFilterResultTrack(@Nullable List<String> cuisineSelectedList);

    public abstract void sortFilterResultTrack(@Nullable String sort);

    /** queries the list again with the current filter and sort state */
    public abstract void reSetCondition();

    /** no location (area, metro or place) is chosen */
    public boolean isNoLocationFilter() {
        // TextUtils.isEmpty treats null and "" alike, so a level cleared to either one reads as no
        // location.
        return TextUtils.isEmpty(locationArea) && TextUtils.isEmpty(locationMetro) && TextUtils.isEmpty(locationPlace);
    }

    /** no dishes, location or sort choice is applied ("0" is the no-category value) */
    public boolean isAllNoFilter() {
        // For example, categoryIds "0" or null gives noDishes true, while "3,7" gives false, which
        // makes the whole method return false.
        boolean noDishes = TextUtils.isEmpty(categoryIds) || TextUtils.equals(categoryIds, "0");
        return noDishes && isNoLocationFilter() && !sortApplied;
    }

    public void showDishesFilter() {
        // Without a context no page can be opened, and without categories there is nothing to
        // offer, so the call returns without any effect.
        if (getContext() == null || categories == null || categories.isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        HashMap<String, Object> params = new HashMap<>();
        // A new Gson serializes the request bean and the category list into strings, so the extras
        // map holds only String values.
        params.put("query_params", gson.toJson(getFnbActivityCardListParamsBean()));
        params.put("category_list_str", gson.toJson(categories));
        // The request code set here is what onActivityResult matches the returned result against.
        Cable.get().openInternal(new RouterRequest.Builder(getContext(), FnbRouterPathKt.PAGE_PATH_FNB_DISHES_FILTER_PAGE, this)
                .extraParams(params).requestCode(REQUEST_DISHES_FILTER).build());
    }

    public void showLocationsFilter() {
        if (getContext() == null || locationMap == null || locationMap.isEmpty()) {
            return;
        }
        RouterRequest.Builder builder = new RouterRequest.Builder(getContext(), FnbRouterPathKt.PAGE_PATH_FNB_LOCATION_FILTER_PAGE, this);
        // Unlike the other two pages, this one gets a single Parcelable start-params object in the
        // extra bundle instead of JSON strings in the extras map.
        builder.getExtraBundle().putParcelable(FnbConstants.FNB_PAGE_START_PARAM_KEY,
                new FnbLocationFilterPageStartParams(null, getFnbActivityCardListParamsBean(), locationMap, null, false));
        Cable.get().openInternal(builder.requestCode(REQUEST_LOCATION_FILTER).build());
    }

    public void showSort() {
        if (getContext() == null || sortTypes == null || sortTypes.isEmpty()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("sort_type_list", new Gson().toJson(sortTypes));
        // The selection is added only when sortValue is non-null, so the map never carries a null
        // selection.
        if (sortValue != null) {
            params.put("selected", sortValue);
        }
        Cable.get().openInternal(new RouterRequest.Builder(getContext(), FnbRouterPathKt.PAGE_PATH_FNB_SORT_FILTER_PAGE, this)
                .extraParams(params).requestCode(REQUEST_SORT).build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled page or a missing Intent leaves every filter as it was and starts no new
        // query.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_DISHES_FILTER) {
            FnbDishesFilterPageResultParams result = data.getParcelableExtra(FnbConstants.FNB_PAGE_RESULT_DATA_KEY);
            if (result == null) {
                return;
            }
            // A result that lacks its result or condition sets categoryIds to null, which
            // isAllNoFilter treats as no dishes filter.
            FnbVerticalOptionPageBean.Result.Condition condition = result.getResult() != null ? result.getResult().getCondition() : null;
            categoryIds = condition != null ? condition.getCategoryIds() : null;
            // State is updated first, then the hook is called, then the bar count is set, then the
            // query runs, so the bar and the new query both see the new categoryIds.
            dishesFilterResultTrack(result.getCuisineSelected());
            // The bar may still be null; the state is kept and the query runs anyway.
            if (filterAndSortBar != null) {
                filterAndSortBar.setDishesFilterCount(FnbFilterUtils.INSTANCE.getDishesFilterCount(categoryIds));
            }
            reSetCondition();
        } else if (requestCode == REQUEST_LOCATION_FILTER) {
            FnbLocationFilterPageResultParams result = data.getParcelableExtra(FnbConstants.FNB_PAGE_RESULT_DATA_KEY);
            if (result == null) {
                return;
            }
            FnbVerticalOptionPageBean.Result.Condition condition = result.getResult() != null ? result.getResult().getCondition() : null;
            // All three levels are replaced together, so a new choice at one level clears any
            // other level that the condition does not carry.
            locationArea = condition != null ? condition.getLocationArea() : null;
            locationMetro = condition != null ? condition.getLocationMetro() : null;
            locationPlace = condition != null ? condition.getLocationPlace() : null;
            // The pair carries the location type and the chosen names; without it the hook is
            // still called, with nulls, so it runs on every location result.
            if (result.getLocationSelectedPair() != null) {
                locationFilterResultTrack(result.getLocationSelectedPair().getFirst(), result.getLocationSelectedPair().getSecond());
            } else {
                locationFilterResultTrack(null, null);
            }
            if (filterAndSortBar != null) {
                filterAndSortBar.setLocationFilterCount(FnbFilterUtils.INSTANCE.getLocationFilterCount(locationArea, locationMetro, locationPlace));
            }
            reSetCondition();
        } else if (requestCode == REQUEST_SORT) {
            // The sort page returns the chosen SortType itself, not a result params object.
            FnbVerticalOptionPageBean.Result.SortType sortType = data.getParcelableExtra(FnbConstants.FNB_PAGE_RESULT_DATA_KEY);
            if (sortType == null) {
                return;
            }
            sortValue = sortType.getValue();
            // Unlike the other two branches, no bar count is updated for a sort.
            sortApplied = true;
            sortFilterResultTrack(sortType.getValue());
            reSetCondition();
        }
    }

    /** keeps the result count of the last list response */
    public void setResultCount(@Nullable Integer count) {
        resultCount = count;
    }

    /** the dish/nearby lists name the same count setPageType */
    public void setPageType(@Nullable Integer count) {
        setResultCount(count);
    }

    @Nullable
    public Integer getResultCount() {
        return resultCount;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getLocationArea() {
        return locationArea;
    }

    public void setLocationArea(String locationArea) {
        this.locationArea = locationArea;
    }

    public String getLocationMetro() {
        return locationMetro;
    }

    public void setLocationMetro(String locationMetro) {
        this.locationMetro = locationMetro;
    }

    public String getLocationPlace() {
        return locationPlace;
    }

    public void setLocationPlace(String locationPlace) {
        this.locationPlace = locationPlace;
    }

    public String getSortValue() {
        return sortValue;
    }

    public void setSortValue(String sortValue) {
        this.sortValue = sortValue;
    }

    public boolean isSortApplied() {
        return sortApplied;
    }

    public void setSortApplied(boolean sortApplied) {
        this.sortApplied = sortApplied;
    }

    public Map<String, FnbVerticalOptionPageBean.Result.FnbLocation> getLocationMap() {
        return locationMap;
    }

    public void setLocationMap(Map<String, FnbVerticalOptionPageBean.Result.FnbLocation> locationMap) {
        this.locationMap = locationMap;
    }

    public ArrayList<FnbVerticalOptionPageBean.Result.Category> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<FnbVerticalOptionPageBean.Result.Category> categories) {
        this.categories = categories;
    }

    public List<FnbVerticalOptionPageBean.Result.SortType> getSortTypes() {
        return sortTypes;
    }

    public void setSortTypes(List<FnbVerticalOptionPageBean.Result.SortType> sortTypes) {
        this.sortTypes = sortTypes;
    }
}
