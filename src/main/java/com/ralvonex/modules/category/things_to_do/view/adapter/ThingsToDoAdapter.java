/*
 * Builds an Epoxy list of things-to-do search results. bindActivitys appends one page of activity
 * cards after a header of two section models and a count model. The load-more and no-result
 * methods add or remove their single models around those cards. activityItemCount and the header
 * are reset only by clearAllmodels, so pages bound without it continue the numbering of the
 * earlier ones.
 */
package com.ralvonex.modules.category.things_to_do.view.adapter;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.views.LoadingMoreView;
import com.ralvonex.adapter.GroupItemModel;
import com.ralvonex.adapter.GroupItemModel_;
import com.ralvonex.adapter.SearchActivity.ActivityCountsModel_;
import com.ralvonex.adapter.SearchActivity.LoadMoreModel_;
import com.ralvonex.adapter.SearchActivity.SearchSectionModel;
import com.ralvonex.search.bean.SearchResultBean;
import com.ralvonex.search.bean.TTDResultBean;

import java.util.List;

public class ThingsToDoAdapter extends EpoxyAdapter {
    public String searchKey;
    /**
     * Running count of cards added across pages, used as the index offset for the next page.
     */
    public int activityItemCount;

    public LoadingMoreView.ReloadListener reloadListener;
    public LoadMoreModel_ loadMoreModel;
    public ThingsToDoNoResultModel noResultModel;
    public ActivityCountsModel_ activityCountsModel;
    /**
     * First card of the most recently bound non-empty page, because bindActivitys overwrites it on
     * each such call.
     */
    public EpoxyModel firstActivityModel;



    public ThingsToDoAdapter(String search_key, LoadingMoreView.ReloadListener loadMoreClick) {

        this.searchKey = search_key;
        this.reloadListener = loadMoreClick;
    }


    public void bindActivitys(TTDResultBean ttdResultBean ) {
        SearchResultBean.Result result = ttdResultBean.result;
        if(null != result) {

            List<GroupItem> activity_list  =  result.activities;

            // The header is added only once; later pages re-show the existing count model and
            // update its total.
            if(null == activityCountsModel) {
                activityCountsModel = new ActivityCountsModel_().counts(ttdResultBean.result.total + "");
                SearchSectionModel searchSectionModel = new SearchSectionModel();
                SearchSectionModel searchSectionModel1 = new SearchSectionModel();
                addModel(searchSectionModel);
                addModel(searchSectionModel1);
                addModel(activityCountsModel);
            } else {
                showModel(activityCountsModel);
                activityCountsModel.updateCount(ttdResultBean.result.total + "");
            }

            // Example: a first page of 10 cards gets indexes 0–9 with groupSize 10; a second page
            // of 10 gets indexes 10–19 with groupSize 20, while the earlier cards keep groupSize
            // 10.
            if(null != activity_list && activity_list.size()>0 ) {
                for(int i = 0; i < activity_list.size(); i++) {
                    GroupItemModel_ groupItemModel_ = new GroupItemModel_();
                    groupItemModel_.items(activity_list.get(i))
                            .searchKey(searchKey)
                            .itemType(GroupItemModel.SEARCH_ACTIVITY_CARD_TYPE)
                            .referralStat(ttdResultBean.result.stat)
                            .mIsCountryActivityListing(true)
                            .groupSize(activityItemCount + activity_list.size())
                            .index(activityItemCount + i);
                    if(i == 0) {
                        firstActivityModel = groupItemModel_;
                    }
                    addModel(groupItemModel_);
                }
                activityItemCount = activityItemCount + activity_list.size();
            }
        }
    }

    public void clearAllmodels() {
        removeAllModels();
        activityCountsModel = null;
        activityItemCount = 0;
    }

    /**
     * Returns the adapter position of firstActivityModel, or -1 when no page has added a card yet.
     */
    public int getFirstActivityItemPosition() {
            if(null != firstActivityModel) {
                return getModelPosition(firstActivityModel);
            } else {
                return -1;
            }
    }

    /**
     * Replaces every model with the single no-result model, which is created once and reused
     * afterwards.
     */
    public void noReslutData() {
        removeAllModels();

        if(null == noResultModel) {
            noResultModel = new ThingsToDoNoResultModel();
        }

        addModel(noResultModel);
    }

    public void removeLoadMore() {
        if(null != loadMoreModel) {
            removeModel(loadMoreModel);
            loadMoreModel = null;
        }
    }

    /**
     * Creates the load-more model lazily with the reload listener, then sets the given status; it
     * is appended only when not already in the adapter, so repeated calls change its status
     * instead of adding duplicates.
     */
    public void showLoadMore(int status) {


            if (null == loadMoreModel) {
                loadMoreModel = new LoadMoreModel_();
                loadMoreModel.mode(status).mReloadListener(reloadListener);
            }
            if (-1 != getModelPosition(loadMoreModel)) {
                loadMoreModel.update(status);
            } else {
                loadMoreModel.update(status);
                addModel(loadMoreModel);
            }


    }


}
