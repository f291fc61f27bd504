/*
 * Builds the search result list as an Epoxy adapter by adding, inserting, hiding and removing row
 * models, most of them placed relative to a single filter row. Header rows such as the keyword
 * chips, the point-of-interest strip and the selected-destination tab go next to the keyword row
 * or above the filter when those exist, and are otherwise appended. Activity cards go below the
 * filter, and page 1 clears everything below it first. Destination cards and travel-service rows
 * are recorded in sectionModels so they can be taken off the list and put back as a block. The
 * cityBound and travelServiceBound flags stop those sections from being built a second time.
 */
package com.ralvonex.adapter.SearchActivity;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base.business.recycle_model.WhiteSectionModel;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.net.netbeans.TravelService;
import com.dravoro.base_library.views.LoadingMoreView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.R;
import com.ralvonex.adapter.GroupItemModel;
import com.ralvonex.adapter.GroupItemModel_;
import com.ralvonex.adapter.PopularDestinationHorizontalModel;
import com.ralvonex.bean.CityCardBean;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.bean.FilterTabBiz;
import com.ralvonex.search.bean.LocationSearchKeyWordBean;
import com.ralvonex.search.bean.SearchPoiInfo;
import com.ralvonex.search.bean.SearchResultBean;
import com.ralvonex.search.viewmodel.LoadingDataModel;
import com.ralvonex.search.viewmodel.PoiLineModel;
import com.ralvonex.search.viewmodel.SearchKeyWordModel;
import com.ralvonex.search.viewmodel.SearchPoiInfoTitleModel;
import com.ralvonex.search.viewmodel.SearchPoiItemModel;
import com.ralvonex.search.viewmodel.SearchPoiModel;
import com.ralvonex.search.viewmodel.TabSelectedDestinationModel;
import com.ralvonex.utils.deeplink.DeepLinkManager;

import java.util.ArrayList;
import java.util.List;

public class SearchReslutAdapter extends EpoxyAdapter {
    public Context context;
    public LoadingMoreView.ReloadListener reloadListener;
    /**
     * Set to the first card of page 1 in bindSearchActivitys and cleared by showFilterEmpty;
     * getFirstActivityItemPosition reports where it sits.
     */
    public GroupItemModel firstActivityItemModel;
    /**
     * Once true, bindCityDatas no longer builds rows and only removes and reinserts the rows
     * already recorded in sectionModels.
     */
    public boolean cityBound = false;
    /**
     * Set after bindTravelService adds its rows, so later calls return at once.
     */
    public boolean travelServiceBound = false;
    public SearchFilterModel filterModel;
    public SearchKeyWordModel keyWordModel;
    public ActivityCountsModel_ activityCountsModel;
    /**
     * Ordered record of the destination rows (title, card rows, white separator) and
     * travel-service rows; showLoadinModel takes them off the list, bindCityDatas puts them back,
     * and the insert and remove methods edit it in step with models.
     */
    public ArrayList<EpoxyModel<?>> sectionModels = new ArrayList<>();
    public SearchEmptyModel_ emptyModel;
    /**
     * Destination list from the last bindCityDatas call that built cards; its items are cast to
     * SearchResultBean.CityItem, and its size drives how many extra rows are shown or hidden.
     */
    public List destinations;
    /**
     * Selects the empty-state layout and whether the popular destinations row appears in
     * showNoResult, and is passed to the filter row unless the search is a model-type search.
     */
    public boolean isCityPage;
    /**
     * Null whenever no footer has been created since the last removeLoadMore.
     */
    public LoadMoreModel_ loadMoreModel;
    public PoiLineModel poiLineModel;
    public SearchPoiModel poiModel;
    public SearchPoiInfoTitleModel poiInfoTitleModel;
    public MatchOtherDestinationModel_ mMatchOtherDestinationModel;
    /**
     * Points at the last card row built by bindCityDatas; extra destination rows are inserted and
     * removed directly after it.
     */
    public CountryHotDestinationModel countryHotDestinationModel;
    public SearchDesTitleModel desTitleModel;

    /**
     * The context supplies strings and deep links, and the reload listener is handed to the
     * load-more footer.
     */
    public SearchReslutAdapter(Context context, LoadingMoreView.ReloadListener reloadListener, boolean isCityPage) {
        this.context = context;
        this.reloadListener = reloadListener;
        this.isCityPage = isCityPage;
    }

    /**
     * Clearing the field makes the next showLoadMore build a new footer with the mode it is given.
     */
    private void removeLoadMore() {
        if (loadMoreModel != null) {
            removeModel(loadMoreModel);
            loadMoreModel = null;
        }
    }

    /**
     * The model is built only when the field is null, so the city name and search word of later
     * calls are ignored until removeMatchOtherDestion clears it; each call appends the model at
     * the end of the list.
     */
    public void bindMatchOtherDestion(String searchWord, String cityName) {
        if(mMatchOtherDestinationModel == null){
            mMatchOtherDestinationModel = new MatchOtherDestinationModel_()
                    .mCityName(cityName)
                    .mSearchWord(searchWord);

        }
        addModel(mMatchOtherDestinationModel);
    }

    public void removeMatchOtherDestion(){
        if(mMatchOtherDestinationModel != null){
            removeModel(mMatchOtherDestinationModel);
            mMatchOtherDestinationModel = null;
        }
    }

    /**
     * Inserts a block of three rows, each built once: the title, the place strip right after the
     * title, and a line right after the strip; a null poiInfo adds nothing.
     */
    public void bindPoiModel(SearchPoiInfo poiInfo) {
        if (poiInfo != null) {
            if (poiInfoTitleModel == null) {
                poiInfoTitleModel = new SearchPoiInfoTitleModel(context, poiInfo);
                // The title goes right below the keyword row if there is one, otherwise above the
                // filter, otherwise at the end.
                if (keyWordModel != null) {
                    insertModelAfter(poiInfoTitleModel, keyWordModel);
                } else {
                    if (filterModel != null) {
                        insertModelBefore(poiInfoTitleModel, filterModel);
                    } else {
                        addModel(poiInfoTitleModel);
                    }
                }
            }
            if (poiModel == null) {
                poiModel = new SearchPoiModel(poiInfo.items, new SearchPoiItemModel.OnItemClickedListener() {
                    @Override
                    public void itemClickedListener(SearchPoiInfo.ItemsBean item) {
                        // A click opens the place's deep link with the adapter's context and sends
                        // an analytics event labelled "poi_" followed by the place id.
                        DeepLinkManager.newInstance(SearchReslutAdapter.getAdapterContext(SearchReslutAdapter.this)).linkTo(item.deep_link);
                        GTMUtils.pushEvent("Search Result Page (Activity)", "Top places to go Clicked", "poi_" + item.poi_id);
                    }
                });
                if (poiInfoTitleModel != null) {
                    insertModelAfter(poiModel, poiInfoTitleModel);
                }
            }
            if (poiLineModel == null) {
                poiLineModel = new PoiLineModel();
                if (poiModel != null) {
                    insertModelAfter(poiLineModel, poiModel);
                }
            }
        }
    }

    /**
     * Static accessor through which the anonymous click listener reaches the adapter's context.
     */
    public static Context getAdapterContext(SearchReslutAdapter searchReslutAdapter) {
        return searchReslutAdapter.context;
    }

    /**
     * The first call creates and appends the filter row, with city-page mode forced off for
     * model-type searches; later calls only change the filter type.
     */
    public void bindSearchFilter(boolean isModelTypeSearch,String filterModelType) {
        if (filterModel == null) {
            if (isModelTypeSearch) {
                filterModel = new SearchFilterModel(false,filterModelType);
            } else {
                filterModel = new SearchFilterModel(isCityPage,filterModelType);
            }
            addModel(filterModel);
        }else{
            updataFilterModelType(filterModelType);
        }
    }

    /**
     * The keyword row is shown only for searches that are not model-type and have at least one
     * keyword; it is built once and goes above the match-other-destination row, else above the
     * filter, else at the end.
     */
    public void bindSearchKeyWordModel(boolean isModelTypeSearch, List<LocationSearchKeyWordBean> keyWords) {
        if (!isModelTypeSearch && keyWords != null && !keyWords.isEmpty()) {
            if (keyWordModel == null) {
                keyWordModel = new SearchKeyWordModel(context, keyWords);
                if (mMatchOtherDestinationModel != null) {
                    insertModelBefore(keyWordModel, mMatchOtherDestinationModel);
                } else {
                    if (filterModel != null) {
                        insertModelBefore(keyWordModel, filterModel);
                    } else {
                        addModel(keyWordModel);
                    }
                }
            }
        }
    }

    /**
     * This and the next four methods pass the value to the filter row and do nothing before
     * bindSearchFilter has created it.
     */
    public void updateCategoryCount(int num) {
        if (filterModel != null) {
            filterModel.updateCategoryCount(num);
        }
    }

    public void updateDestinationCount(int num) {
        if (filterModel != null) {
            filterModel.updateDestinationCount(num);
        }
    }

    public void addSelectedCategories(List<FilterTabBiz> data) {
        if (filterModel != null) {
            filterModel.updateCategoreisLabsList(data);
        }
    }

    public void addSelectedCitys(List<FilterTabBiz> data) {
        if (filterModel != null) {
            filterModel.updateCitiesList(data);
        }
    }
    public void updataFilterModelType(String filterModetype){
        if(filterModel != null){
            filterModel.updataFilterModelType(filterModetype);
        }
    }

    public TabSelectedDestinationModel mTabSelectedDestinationModel;

    /**
     * The first call builds and appends the row; later calls only change its text and notify the
     * change. The click handler keeps the context from the first call and opens the bottom dialog
     * only when that context is a SearchReslutActivity.
     */
    public void addTabSelectedModel(Context context,String destinanMsg){
        if(mTabSelectedDestinationModel == null){
            // Final copy so the anonymous listener can capture it.
            final Context context1 = context;
            mTabSelectedDestinationModel = new TabSelectedDestinationModel(context,destinanMsg,new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if(context1 instanceof SearchReslutActivity){
                        ((SearchReslutActivity)context1).showSelectedBottomDialog();
                    }
                }
            });
            addModel(mTabSelectedDestinationModel);
        }else{
            mTabSelectedDestinationModel.notifySelectedContent(destinanMsg);
            notifyModelChanged(mTabSelectedDestinationModel);
        }
    }

    public String lastSearchWord;

    /**
     * The first call that has destinations appends a title row, up to two rows of two city cards
     * for the first four destinations, and a white separator, and records each in sectionModels.
     * Once cityBound is set, a call removes the recorded rows and, if the new result still has
     * destinations, puts the same rows back instead of building new ones.
     */
    public void bindCityDatas(SearchResultBean data, String searchWord) {
        lastSearchWord = searchWord;
        if (data.result == null || cityBound) {
            for (int i = 0; i < sectionModels.size(); i++) {
                removeModel(sectionModels.get(i));
            }
            // The first recorded row goes above the filter, or at the end without one, and each
            // later row goes right after the one before it, so the recorded order is kept.
            if (data.result.destinations != null && data.result.destinations.size() > 0 && sectionModels.size() > 0) {
                for (int j = 0; j < sectionModels.size(); j++) {
                    if(j == 0){
                        if(filterModel != null){
                            insertModelBefore( sectionModels.get(j),filterModel);
                        }else{
                            addModel(sectionModels.get(j));
                        }
                    }else{
                        insertModelAfter(sectionModels.get(j), sectionModels.get(j - 1));
                    }
                }
            }
            return;
        }
        if (data.result.destinations == null || data.result.destinations.size() <= 0) {
            return;
        }
        this.destinations = data.result.destinations;
        List<CityCardBean> cityCardBeans = toCityCardBeans(data.result.destinations);
        // With 5 destinations count is 4, giving rows at i = 0 (cards 0 and 1) and i = 2 (cards 2
        // and 3); card 4 waits for insertDestinationModels. With 3, the row at i = 2 holds card 2
        // and a null right card.
        int count = Math.min(cityCardBeans.size(), 4);
        desTitleModel = new SearchDesTitleModel_()
                .countryName(data.result.destinations.get(0).country_name)
                .countryCount(cityCardBeans.size());
        addModel(desTitleModel);

        sectionModels.add(desTitleModel);

        for (int i = 0; i < count; i += 2) {
            CityCardBean cityCardBeanLeft = cityCardBeans.get(i);
            CityCardBean cityCardBeanRight = null;
            if (i + 1 < count) {
                cityCardBeanRight = cityCardBeans.get(i + 1);
            }

            // After the loop the field points at the last row, which insertDestinationModels uses
            // as its anchor.
            countryHotDestinationModel =  new CountryHotDestinationModel(cityCardBeanLeft, cityCardBeanRight);
            addModel(countryHotDestinationModel);
            sectionModels.add(countryHotDestinationModel);
        }

        // Set only after rows were built; an empty destination list returns earlier, so a later
        // call can still build the section.
        cityBound = true;
        WhiteSectionModel whiteSectionModel = new WhiteSectionModel();
        addModel(whiteSectionModel);
        sectionModels.add(whiteSectionModel);

    }

    /**
     * Returns 0 when there is no filter row.
     */
    public int getFilterPosition() {
        if (filterModel != null) {
            return getModelPosition(filterModel);
        }
        return 0;
    }

    /**
     * One loading model is reused and placed right after the filter. The recorded section rows are
     * taken off the list, but sectionModels keeps them, so a later bindCityDatas can put them
     * back.
     */
    public void showLoadinModel() {
        if (loadingModel == null) {
            loadingModel = new LoadingDataModel();
        }
        insertModelAfter(loadingModel, filterModel);
        if (sectionModels.size() > 0) {
            for (int i = 0; i < sectionModels.size(); i++) {
                removeModel(sectionModels.get(i));
            }
        }
    }

    public LoadingDataModel loadingModel;

    /**
     * The field keeps the instance so the next showLoadinModel reuses it.
     */
    public void removeLoadingModel() {
        if (loadingModel != null) {
            removeModel(loadingModel);
        }
    }

    /**
     * Clears every row below the filter and replaces any earlier empty row with a new filter-empty
     * one. The counts row is hidden but kept in its field, so bindSearchActivitys can show it
     * again.
     */
    public void showFilterEmpty() {
        removeLoadMore();
        if (filterModel != null) {
            removeAllAfterModel(filterModel);
        }
        firstActivityItemModel = null;
        if (emptyModel != null) {
            removeModel(emptyModel);
        }
        if (activityCountsModel != null) {
            hideModel(activityCountsModel);
        }
        emptyModel = new SearchEmptyModel_().isFilterEmpty(true);
        addModel(emptyModel);
    }

    /**
     * Without a filter row, destinations count as hidden.
     */
    public boolean getIsHideDes(){
        if(filterModel != null){
           return filterModel.isHideDestination();
        }
        return true;
    }

    /**
     * 展示空布局
     */
    public void showNoResult(SearchResultBean resultBean, String searchWord, String cityId, String cityNam, ReferralStat referralStat, boolean isShowRegion) {
        // Exceptions from clearing the rows below the filter are ignored, and the empty view is
        // still added.
        if (filterModel != null) {
            try {
                removeAllAfterModel(filterModel);
            } catch (Exception e) {
            }
        }
        // City pages and region results get the destination empty view with referral data; other
        // pages get the generic one with type 2.
        if (isCityPage || isShowRegion) {
            addModel(new DestinationSearchEmptyModel_()
                    .mCityId(cityId)
                    .mCityName(cityNam)
                    .mSearchWord(searchWord)
                    .mReferralStat(referralStat)
                    .mIsCountry(isShowRegion)
                    .mContext(context));
        } else {
            addModel(new SearchEmptyModel_().isFromCity(isCityPage).type(2).mResult(searchWord));
        }
        addModel(new SearchSectionModel());
        addModel(new SearchSectionModel());
        addModel(new SearchSectionModel());
        // Related activities follow the three spacers; bindRelatedActivities adds nothing for a
        // null or empty list.
        bindRelatedActivities(searchWord, referralStat, resultBean.result.related_activities);
        if (!isCityPage) {
            addModel(new PopularDestinationHorizontalModel(resultBean.result.cities, resultBean.result.stat));
        }

        if (resultBean.result != null && !CommonUtil.checkListEmpty(resultBean.result.activities)) {
            addModel(new SearchSectionModel());
            addModel(new SearchTitleModel_()
                    .mTitleColor(R.color.discovertitle)
                    .mTitleTextSpSize(20)
                    .mTitle(context.getString(R.string.search_popular_activities_title))
                    .mBackgroundColor(R.color.gray_background));
            List<GroupItem> mData = resultBean.result.activities;
            for (int i = 0; i < mData.size(); i++) {
                GroupItemModel_ activityItemModel = new GroupItemModel_();
                // Cards in this list get an empty search key and no index or group size.
                activityItemModel.items(mData.get(i))
                        .searchKey("")
                        .itemType(GroupItemModel.SEARCH_ACTIVITY_CARD_TYPE)
                        .referralStat(resultBean.result.stat);
                addModel(activityItemModel);
            }
        }
    }


    /**
     * Maps each SearchResultBean.CityItem, in order, to a type-3 card with its id, name, and image
     * name appended to a fixed image path; an item of any other type throws ClassCastException at
     * the cast.
     */
    public final List toCityCardBeans(List destinations) {
        List result = new ArrayList<>();
        for (int i = 0; i < destinations.size(); i++) {
            CityCardBean card = new CityCardBean();
            card.type = 3;
            card.cityId = ((SearchResultBean.CityItem) destinations.get(i)).id;
            card.cityName = ((SearchResultBean.CityItem) destinations.get(i)).city_name;
            card.imageUrl = "https://images.example/image/upload/fl_lossy.progressive,q_65/c_fill,w_800,h_448/cities/" + ((SearchResultBean.CityItem) destinations.get(i)).image;
            result.add(card);
        }
        return result;
    }

    /**
     * 展示更多目的地的数据
     */
    public void insertDestinationModels() {
        // Adds card rows for destinations past the first four right after the anchor row, at
        // matching positions in sectionModels. With 9 destinations the loop runs for i = 4, 6, 8,
        // giving rows of cards 4 and 5, cards 6 and 7, and card 8 with a null right card.
        int index = getModelPosition(countryHotDestinationModel);
        int sectionIndex = sectionModels.indexOf(countryHotDestinationModel);
        if (index != -1 && destinations != null) {
            List<CityCardBean> cityCardBeans = toCityCardBeans(destinations);

            int count = destinations.size();
            int k = 1;
            for (int i = 4; i < count; i += 2, k++) {
                CityCardBean cityCardBeanLeft = cityCardBeans.get(i);
                CityCardBean cityCardBeanRight = null;
                if (i + 1 < count) {
                    cityCardBeanRight = cityCardBeans.get(i + 1);
                }

                CountryHotDestinationModel newModel = new CountryHotDestinationModel(cityCardBeanLeft, cityCardBeanRight);
                // Writes into models directly instead of calling insertModelAfter, so the one
                // range notification below is what updates the view.
                models.add(index + k, newModel);
                sectionModels.add(sectionIndex + k, newModel);
            }
            // The final increment leaves k one more than the number of rows inserted, so k - 1 is
            // passed. In the 9-destination case, 3 rows are added and 3 is reported.
            notifyItemRangeInserted(index + 1, k - 1);
        }
    }

    /**
     * 移除更多的目的地数据
     */
    public void removeDestinationModels() {
        // Each pass removes the row now right after the anchor, because the next row shifts into
        // that index. With 6 destinations there is one pass and one row is removed.
        int index = getModelPosition(countryHotDestinationModel);
        int sectionIndex = sectionModels.indexOf(countryHotDestinationModel);
        if (index != -1 && destinations != null) {
            int count = destinations.size();
            for (int i = 4; i < count; i += 2) {
                models.remove(index + 1);
                sectionModels.remove(sectionIndex + 1);
            }
            // The count passed is the number of rows removed, one per pair of cards past the
            // first four. With 9 destinations, 3 rows are removed and 3 is reported.
            notifyItemRangeRemoved(index + 1, (count - 3) / 2);
        }
    }

    /**
     * The footer is built once; if it is not in the list it is updated and appended, otherwise
     * only its mode is updated.
     */
    public void showLoadMore(int loadmoreMode) {
        if (loadMoreModel == null) {
            loadMoreModel = new LoadMoreModel_();
            loadMoreModel.mode(loadmoreMode)
                    .mReloadListener(reloadListener);
        }

        if (-1 == getModelPosition(loadMoreModel)) {
            loadMoreModel.update(loadmoreMode);
            addModel(loadMoreModel);
        } else {
            loadMoreModel.update(loadmoreMode);
        }
    }


    /**
     * Page 1 clears every row below the filter and forgets the counts row, so a new one is added
     * with two spacers above it; later pages append below the existing cards.
     */
    public void bindSearchActivitys(SearchResultBean resultBean, String searchWord, int currentPage, int groupSize) {
        removeLoadMore();
        if (emptyModel != null) {
            removeModel(emptyModel);
            emptyModel = null;
        }
        if (currentPage == 1 && filterModel != null) {
            try {
                // Any exception here is ignored; the counts row is cleared only if the removal
                // succeeds.
                removeAllAfterModel(filterModel);
                activityCountsModel = null;
            } catch (Exception e) {
            }
        }
        if (resultBean.result != null) {
            List<GroupItem> mData = resultBean.result.activities;
            if (activityCountsModel == null) {
                activityCountsModel = new ActivityCountsModel_().counts("" + resultBean.result.total);
                addModel(new SearchSectionModel());
                addModel(new SearchSectionModel());
                addModel(activityCountsModel);
            } else {
                // Reached on later pages or after showFilterEmpty hid the row; it is shown again
                // with the new total.
                showModel(activityCountsModel);
                activityCountsModel.updateCount("" + resultBean.result.total);
            }
            if (mData != null && mData.size() > 0) {
                for (int i = 0; i < mData.size(); i++) {
                    GroupItemModel_ activityItemModel = new GroupItemModel_();
                    if (i == 0 && currentPage == 1) {
                        firstActivityItemModel = activityItemModel;
                    }
                    activityItemModel.items(mData.get(i))
                            .searchKey(searchWord)
                            .itemType(GroupItemModel.SEARCH_ACTIVITY_CARD_TYPE)
                            .referralStat(resultBean.result.stat)
                            .index(groupSize - mData.size() + i)
                            .groupSize(groupSize);
                    addModel(activityItemModel);
                }
            }
        }

    }

    /**
     * Returns -1 when page 1 had no cards or the model was cleared.
     */
    public int getFirstActivityItemPosition() {
        if (firstActivityItemModel != null) {
            return getModelPosition(firstActivityItemModel);
        } else {
            return -1;
        }
    }

    /**
     * 根据position获取ActivityBean
     */
    public GroupItem getActivityBean(int position) {
        if (position < 0) {
            return null;
        }
        // The position is an index into models; titles, spacers and other rows that are not
        // activity cards return null.
        if (position < models.size() && models.get(position) instanceof GroupItemModel) {
            return ((GroupItemModel) models.get(position)).getActivityBean();
        }
        return null;
    }

    /**
     * Group type given to every card added by bindRelatedActivities.
     */
    private static final String RELATED_ACTIVITY_GROUP_TYPE = "10";

    /**
     * Does nothing when there is no result, the service list is empty, or the section was already
     * built. Services of unsupported types are removed from the result's own list, and each
     * remaining service has fromPage set, so the bean passed in is changed. The title row uses the
     * adapter's context, while the service rows get the context passed in.
     */
    public void bindTravelService(SearchResultBean resultBean, Context context, String searchKey) {
        if (resultBean.result == null || resultBean.result.travel_services == null || resultBean.result.travel_services.size() <= 0 || travelServiceBound) {
            return;
        }
        List<TravelService> travelServices = resultBean.result.travel_services;
        // Unsupported items are collected first and removed after the loop, so the list is not
        // changed while it is being walked.
        List<TravelService> removed = new ArrayList();
        for (int i = 0; i < travelServices.size(); i++) {
            if (!TravelServiceModel.isSupportService(travelServices.get(i).type)) {
                removed.add(travelServices.get(i));
            }
        }
        travelServices.removeAll(removed);
        int size = travelServices.size();
        if (size == 0) {
            return;
        }
        // A single service takes a span of 2; with two or more, each takes 1.
        int spanSize = size == 1 ? 2 : 1;
        SearchTitleModel_ titleModel = new SearchTitleModel_()
                .mTitle(this.context.getString(R.string.travel_service_title))
                .mBackgroundColor(R.color.white);
        addModel(titleModel);
        sectionModels.add(titleModel);

        for (int i = 0; i < size; i++) {
            TravelService travelService = travelServices.get(i);
            travelService.fromPage = "country_page";
            TravelServiceModel travelServiceModel = new TravelServiceModel(travelService, i, spanSize, context, R.color.white);
            addModel(travelServiceModel);
            sectionModels.add(travelServiceModel);
        }
        // The title, the service rows and this spacer are all recorded in sectionModels, so they
        // leave and return with the destination rows.
        SearchSectionModel searchSectionModel = new SearchSectionModel();
        addModel(searchSectionModel);
        sectionModels.add(searchSectionModel);

        travelServiceBound = true;
    }

    /**
     * Adds a title and one card per item, indexed 0 to n-1 with group size n; a null or empty list
     * adds nothing.
     */
    public void bindRelatedActivities(String searchKey, ReferralStat stat, @Nullable List<GroupItem> mData) {
        if (mData != null && mData.size() > 0) {
            addModel(new SearchTitleModel_()
                    .mTitleColor(R.color.discovertitle)
                    .mTitleTextSpSize(20)
                    .mTitle(context.getString(R.string.search_result_related_activities))
                    .mBackgroundColor(R.color.gray_background));
            for (int i = 0; i < mData.size(); i++) {
                GroupItemModel_ activityItemModel = new GroupItemModel_();
                activityItemModel.items(mData.get(i))
                        .searchKey(searchKey)
                        .itemType(GroupItemModel.SEARCH_ACTIVITY_CARD_TYPE)
                        .referralStat(stat)
                        .groupType(RELATED_ACTIVITY_GROUP_TYPE) // 推荐活动的  group type为10
                        .index(i)
                        .groupSize(mData.size());
                addModel(activityItemModel);
            }
        }
    }
}
