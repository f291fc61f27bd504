package com.ralvonex.modules.fnb_module.vertical.view.adapter

import android.util.SparseArray
import android.view.View
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.R
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean.Result.ActivityCard
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.FnbMapActivityCardModel

class FnbMapActivityAdapter(onClicklistener: FnbMapActivityCardClickListener) : EpoxyAdapter() {

    // Map Activity Card Click Listener
    private val clickListener: FnbMapActivityCardClickListener = onClicklistener
    /**
     * Keeps the card model of each activity id so a position can be looked up by id; it is only
     * added to, so entries from earlier lists remain.
     */
    private var modelsByActivityId: SparseArray<FnbMapActivityCardModel> = SparseArray()

    interface FnbMapActivityCardClickListener {
        fun onMapCardClick(activityId: Int?)
    }

    /**
     * Returns the model's current position, which counts the transparent header at position 0.
     */
    fun getItemPositionByActivityId(activityId: Int): Int = getModelPosition(modelsByActivityId.get(activityId))

    /**
     * Clears all models from this adapter
     */
    private fun clearAllModel() = removeAllModels()

    /**
     * Initialises models for activity cards.
     * Cards without an activity id are skipped; the others are indexed by their activity id.
     */
    fun initModel(activityCardList: List<ActivityCard>) {
        // An empty list is ignored, so the models already shown stay in place rather than being
        // cleared.
        if (activityCardList.isNotEmpty()) {
            clearAllModel()

            // transparent header as the first item
            addModel(TransparentDividerModel())

            activityCardList.forEach { activityCard ->
                val button = FnbMapActivityCardModel(activityCard) { view ->
                    clickListener.onMapCardClick(activityCard.activity_id)
                }

                // A card with no activity id gets a model built, but it is never added or indexed;
                // with a duplicate id, only the later model is kept in the index.
                if (activityCard.activity_id != null) {
                    addModel(button)
                    modelsByActivityId.put(activityCard.activity_id, button)
                }

            }
        }
    }

    /**
     * view that provides the transparent header item
     */
    class TransparentDividerModel : EpoxyModel<View>() {
        override fun getDefaultLayout(): Int = R.layout.model_fnb_map_item_activity_header
    }

}
