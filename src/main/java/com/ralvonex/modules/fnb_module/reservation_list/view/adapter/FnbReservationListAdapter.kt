package com.ralvonex.modules.fnb_module.reservation_list.view.adapter

import android.view.View
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.dravoro.R
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.fnb_module.filter_sort.epoxy_model.FnbClearFiltersModel_
import com.ralvonex.modules.fnb_module.filter_sort.epoxy_model.FnbNoResultModel_
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean.Result.ActivityCard
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.FnbActivityCardModel
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.LoadMoreModel
import java.util.IdentityHashMap

/**
 * Restaurant cards of the reservation list: a tap on the card opens the restaurant, a tap on its
 * reservation row (earliest bookable time) opens the reservation of that package. A footer shows
 * loading / failed / no more; a clear-filter or no-result row appears when filters leave no cards.
 */
class FnbReservationListAdapter(private val listener: CardActionListener) : EpoxyAdapter() {
    private val tag = "FnbReservationListAdapter"
    private val loadMoreModel = LoadMoreModel { listener.onLoadMore() }
    private val cardsByModel = IdentityHashMap<EpoxyModel<*>, ActivityCard>()

    interface CardActionListener {
        fun onCardClick(activityId: Int, packageId: Int)
        fun onReserveClick(activityId: Int, packageId: Int)
        fun onLoadMore()
    }

    /** replaces the list with these cards; the people count is the one the list was queried for */
    fun initModels(activityCards: List<ActivityCard>?, peopleCount: String) {
        removeAllModels()
        cardsByModel.clear()
        appendModels(activityCards, peopleCount)
    }

    fun appendModels(activityCards: List<ActivityCard>?, peopleCount: String) {
        LogUtil.d(tag, "append ${activityCards?.size ?: 0} cards for $peopleCount people")
        removeModel(loadMoreModel)
        activityCards?.forEach { card ->
            val cardModel = FnbActivityCardModel(card, "")
            cardModel.setCardClickListener(View.OnClickListener {
                val activityId = card.activity_id ?: return@OnClickListener
                listener.onCardClick(activityId, card.reservation_info?.package_id ?: 0)
            })
            cardsByModel[cardModel] = card
            addModel(cardModel)
        }
    }

    override fun onModelBound(holder: EpoxyViewHolder, model: EpoxyModel<*>, position: Int, payloads: MutableList<Any>?) {
        super.onModelBound(holder, model, position, payloads)
        val card = cardsByModel[model] ?: return
        holder.itemView.findViewById<View>(R.id.reservationLayout)?.setOnClickListener {
            val activityId = card.activity_id ?: return@setOnClickListener
            val packageId = card.reservation_info?.package_id ?: return@setOnClickListener
            if (card.reservation_info.sold_out != true) {
                listener.onReserveClick(activityId, packageId)
            }
        }
    }

    /** a clear-filters row after the cards (or in place of them when [clearModels]) */
    fun addFnbClearFilterModel(clearModels: Boolean, clearListener: () -> Unit) {
        if (clearModels) {
            removeAllModels()
            cardsByModel.clear()
        }
        removeModel(loadMoreModel)
        addModel(FnbClearFiltersModel_().listener(clearListener))
    }

    fun addFnbNoResultModel(clickListener: View.OnClickListener?) {
        removeModel(loadMoreModel)
        addModel(FnbNoResultModel_().listener(clickListener))
    }

    fun removeLoadMore() {
        removeModel(loadMoreModel)
    }

    fun showLoadMore() = setLoadMoreMode(1)

    fun showLoadMoreFailed() = setLoadMoreMode(2)

    fun showLoadNoMore() = setLoadMoreMode(3)

    /** 1 loading, 2 failed, 3 no more; the one footer model is added once, then refreshed */
    private fun setLoadMoreMode(mode: Int) {
        loadMoreModel.mode = mode
        if (models.indexOf(loadMoreModel) == -1) {
            addModel(loadMoreModel)
        } else {
            notifyModelChanged(loadMoreModel)
        }
    }
}
