/*
 * Builds the hotel voucher activity list as Epoxy models: two section models, a count indicator
 * showing the result total and the first city's country name, one model per activity, and an
 * optional load-more footer at the end. initModels must run before addActivities or
 * updateActivityIndication, because it sets the indicator model and the first activity position
 * that both depend on. Activity clicks and footer reload taps are passed to the OnCallback given
 * at construction.
 */
package com.ralvonex.modules.hotel_voucher.view.adapter;

import androidx.annotation.NonNull;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base_library.views.LoadingMoreView;
import com.ralvonex.adapter.SearchActivity.SearchSectionModel;
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean;
import com.ralvonex.modules.hotel_voucher.view.widget.recycler_model.HotelVoucherActivityIndicationModel_;
import com.ralvonex.modules.hotel_voucher.view.widget.recycler_model.HotelVoucherActivityModel_;
import com.dravoro.base.business.recycle_model.LoadMoreModel_;

import java.util.List;

public class HotelVoucherAdapter extends EpoxyAdapter {

    public interface OnCallback {
        void onLoadMore();

        void onActivityClick(int activityId);
    }

    private OnCallback mOnCallback;

    private LoadMoreModel_ mLoadMoreModel;
    private HotelVoucherActivityIndicationModel_ mActivityIndicationModel;
    /**
     * Set by initModels to the number of models ahead of the activities. With the two section
     * models and the indicator, this is 3.
     */
    private int mFirstActivityModelPosition; // first activity model position index.

    public HotelVoucherAdapter(@NonNull OnCallback onCallback) {
        mOnCallback = onCallback;

        // A reload tap on the footer asks the caller to load the next page.
        mLoadMoreModel = new LoadMoreModel_().reloadListener(new LoadingMoreView.ReloadListener() {
            @Override
            public void reload() {
                mOnCallback.onLoadMore();
            }
        });
    }

    /**
     * Init the data
     *
     * @param resultBean result data
     */
    public void initModels(HotelVoucherBean.ResultBean resultBean) {
        // Clearing first means a second initModels call replaces the header instead of adding
        // another copy.
        if (models.size() > 0) {
            removeAllModels();
        }

        mActivityIndicationModel = new HotelVoucherActivityIndicationModel_()
                .count(resultBean.total)
                .countryName(resultBean.cities.get(0).country_name);
        models.add(new SearchSectionModel());
        models.add(new SearchSectionModel());
        models.add(mActivityIndicationModel);

        mFirstActivityModelPosition = models.size();

        addActivitiesWithoutUpdated(resultBean.activities);

        // Models are added straight to the list, so one range insertion covers the header and the
        // activities together.
        notifyItemRangeInserted(0, models.size());
    }

    /**
     * Appends one model per activity without notifying, so callers can report the whole range at
     * once.
     */
    private void addActivitiesWithoutUpdated(List<HotelVoucherBean.ResultBean.ActivityBean> activities) {
        for (final HotelVoucherBean.ResultBean.ActivityBean activity : activities) {
            models.add(new HotelVoucherActivityModel_()
                    .activity(activity)
                    .listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each listener captures its own final activity, so a click reports
                            // that activity's id.
                            mOnCallback.onActivityClick(activity.id);
                        }
                    })
            );
        }
    }


    /**
     * Add activities
     *
     * @param activities activities
     * @param isReset    if need to reset list
     */
    public void addActivities(List<HotelVoucherBean.ResultBean.ActivityBean> activities, boolean isReset) {
        if (isReset) {
            // Drops every model after the indicator, including the load-more footer if it is
            // showing.
            removeAllAfterModel(mActivityIndicationModel);
        }

        addActivitiesWithoutUpdated(activities);

        // For a reset, the new items start at 3. For an append, with 10 models after the add and 4
        // new activities, they start at 10 - 4 = 6.
        int positionStart = isReset ? mFirstActivityModelPosition : models.size() - activities.size();
        notifyItemRangeInserted(positionStart, activities.size());
    }


    /**
     * Update counts
     *
     * @param count count
     */
    public void updateActivityIndication(int count) {
        mActivityIndicationModel.count(count);
        notifyModelChanged(mActivityIndicationModel);
    }

    /**
     * Show load more
     */
    public void showLoadMore() {
        setLoadMoreMode(1);
    }

    /**
     * Show load more failed
     */
    public void showLoadMoreFailed() {
        setLoadMoreMode(2);
    }

    /**
     * Show load no more
     */
    public void showLoadNoMore() {
        setLoadMoreMode(3);
    }

    public void removeLoadMore() {
        removeModel(mLoadMoreModel);
    }

    /**
     * Modes 1, 2 and 3 come from showLoadMore, showLoadMoreFailed and showLoadNoMore. The footer
     * is added once, and later mode changes only rebind it.
     */
    private void setLoadMoreMode(int mode) {
        mLoadMoreModel.mode(mode);

        if (models.indexOf(mLoadMoreModel) == -1) {
            addModel(mLoadMoreModel);
        } else {
            notifyModelChanged(mLoadMoreModel);
        }
    }

}
