/*
 * Builds the Epoxy model list for the vertical page: activity cards, an optional campaign model
 * after the first cards, clear-filter and no-result models, and a load-more footer. The isInit
 * flag lets the clear-filter, no-result, card and no-more calls wipe existing models once, on
 * whichever of them runs first; later calls append. Card clicks pass the card's current adapter
 * position and its activity id to OnCallback, and the footer calls onLoadMore. The footer is one
 * reused model whose mode is switched, then added or refreshed.
 */
package com.ralvonex.modules.fnb_module.vertical.view.adapter

import android.view.View
import com.airbnb.epoxy.EpoxyAdapter
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.fnb_module.filter_sort.epoxy_model.FnbClearFiltersModel_
import com.ralvonex.modules.fnb_module.filter_sort.epoxy_model.FnbNoResultModel_
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean.Result.ActivityCard
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean.Result.Articles
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.FnbActivityCardModel
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.FnbVerticalCampaignModel_
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.LoadMoreModel

/**
 * The adapter of the activity card list on the vertical page.
 * @property callback Receives card clicks and load-more requests.
 * @property isInit Set as false, together with clearing all models, before the first models are added.
 * @property reservationUtc The reservation time passed to each activity card.
 * @property campaignClickListener The click listener of the campaign model.
 * @property tag The tags used in logs.
 * @property loadMoreModel Load more button
 * @property cityName The city name shown in the campaign model.
 */
class FnbVerticalCardAdapter(private val callback: OnCallback,
                             var isInit: Boolean = true,
                             private val reservationUtc: String,
                             private val campaignClickListener: View.OnClickListener? = null) : EpoxyAdapter() {
    private val tag = "FnbVerticalCardAdapter"
    /**
     * One instance is kept for the adapter's life, so setLoadMoreMode can find it with indexOf and
     * removeLoadMore can remove it.
     */
    private var loadMoreModel = LoadMoreModel { callback.onLoadMore() }

    interface OnCallback {
        fun onCardClick(position: Int, activityId: Int)
        fun onLoadMore()
    }

    /**
     * Read only when a campaign model is built, so it must be set before initModels or
     * addFnbVerticalCampaignModel to show up.
     */
    var cityName: String? = ""

    fun addFnbClearFilterModel(listener: (() -> Unit)? = null) {
        if (isInit) {
            isInit = false
            removeAllModels()
        }
        addModel(FnbClearFiltersModel_().listener(listener))
    }

    fun addFnbNoResultModel(noResultTip: String? = null, listener: View.OnClickListener? = null) {
        if (isInit) {
            isInit = false
            removeAllModels()
        }
        addModel(FnbNoResultModel_().noResultTip(noResultTip).listener(listener))
    }

    fun addFnbVerticalCampaignModel(articles: List<Articles>) {
        addModel(FnbVerticalCampaignModel_().articles(articles).cityName(cityName).listener(campaignClickListener))
    }

    /**
     * Does nothing for a null or empty card list, so no campaign model is added either, even when
     * articles are given.
     */
    fun initModels(activityCards: ArrayList<ActivityCard>? = null, articles: List<Articles>? = null) {
        if (!activityCards.isNullOrEmpty()) {
            if (isInit) {
                isInit = false
                removeAllModels()
            }
            activityCards.forEachIndexed { index, activityCard ->
                val cardModel = FnbActivityCardModel(activityCard, reservationUtc)
                cardModel.setCardClickListener { view: View ->
                    if (models.indexOf(cardModel) == -1) {
                        LogUtil.w(tag, "models is empty in FnbVerticalCardAdapter")
                    } else {
                        if (activityCard.activity_id == null) {
                            LogUtil.w(tag, "activityCard.activity_id is null in FnbVerticalCardAdapter")
                        } else {
                            callback.onCardClick(models.indexOf(cardModel), activityCard.activity_id!!)
                        }
                    }
                }
                addModel(cardModel)
                // The campaign goes after the card at MAX_INDEX, or after the last card when there
                // are at most MAX_INDEX cards. For 8 cards it follows index 4; for 3 cards it
                // follows index 2. For exactly 5 cards only the first test matches, so it is added
                // once.
                if ((index == MAX_INDEX || (index == activityCards.size - 1 && activityCards.size <= MAX_INDEX)) &&
                        articles != null) {
                    addFnbVerticalCampaignModel(articles)
                }
            }
        }
    }

    fun removeLoadMore() {
        removeModel(loadMoreModel)
    }

    fun showLoadMore() = setLoadMoreMode(1)

    fun showLoadMoreFailed() = setLoadMoreMode(2)

    fun showLoadNoMore() {
        if (isInit) {
            isInit = false
            removeAllModels()
        }
        setLoadMoreMode(3)
    }

    /**
     * The first call, or the first call after removeLoadMore, appends the footer at the current
     * end of the list. Later calls notify the adapter, so the bound view is redrawn with the new
     * mode.
     */
    private fun setLoadMoreMode(mode: Int) {
        loadMoreModel.mode = mode
        if (models.indexOf(loadMoreModel) == -1) {
            addModel(loadMoreModel)
        } else {
            notifyModelChanged(loadMoreModel)
        }
    }

    companion object {
        /**
         * A card index, not a count: the campaign follows the fifth card.
         */
        const val MAX_INDEX = 4
    }
}
