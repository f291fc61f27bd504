/*
 * Renders a list of themes as a nested Epoxy list inside one row of the outer list. On each bind
 * it picks the layout manager from horizontal and replaces the holder's size listener, so every
 * card attached afterwards gets itemWidth and itemHeight. It then rebuilds the inner models with
 * withModels, and each inner card's tap passes its own theme to itemClickListener. Inner card ids
 * are modelId plus the theme's index, so a position keeps its id across rebinds and the inner diff
 * can reuse its card.
 */
package com.ralvonex.modules.fnb_module.search.epoxy_model

import android.view.ViewParent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.FnbVerticalRecommendItemModel_

/**
 * The recommended dish themes shown when a search found nothing: one row that scrolls sideways
 * (horizontal) or a two-column grid, each theme drawn as the vertical page's theme card and sized
 * itemWidth x itemHeight px (itemWidth 0 keeps the card's own width).
 */
class RecommendThemesModel : EpoxyModelWithHolder<RecommendThemesModel.Holder>() {

    private var modelId: String = ""
    private var horizontal: Boolean = false
    /**
     * Values of 0 or less leave the card's layout height as it is (see ItemSizeListener); the same
     * holds for itemWidth.
     */
    private var itemHeight: Int = 0
    private var itemWidth: Int = 0
    private var recommendedList: List<FnbVerticalPageBean.Result.Themes> = emptyList()
    private var itemClickListener: ((FnbVerticalPageBean.Result.Themes) -> Unit)? = null

    override fun id(id: CharSequence?): RecommendThemesModel {
        super.id(id)
        return this
    }

    /** prefix of the ids of the theme cards inside */
    fun modelId(modelId: String): RecommendThemesModel {
        this.modelId = modelId
        return this
    }

    fun horizontal(horizontal: Boolean): RecommendThemesModel {
        this.horizontal = horizontal
        return this
    }

    fun itemHeight(itemHeight: Int): RecommendThemesModel {
        this.itemHeight = itemHeight
        return this
    }

    fun itemWidth(itemWidth: Int): RecommendThemesModel {
        this.itemWidth = itemWidth
        return this
    }

    fun recommendedList(recommendedList: List<FnbVerticalPageBean.Result.Themes>): RecommendThemesModel {
        this.recommendedList = recommendedList
        return this
    }

    fun itemClickListener(itemClickListener: (FnbVerticalPageBean.Result.Themes) -> Unit): RecommendThemesModel {
        this.itemClickListener = itemClickListener
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.model_fnb_search_recommend_themes

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        val recyclerView = holder.epoxyRecyclerView
        // A new layout manager is set on every bind, so changing horizontal on a reused view takes
        // effect. With horizontal false the themes fill two columns.
        recyclerView.layoutManager = if (horizontal) {
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        } else {
            GridLayoutManager(recyclerView.context, 2)
        }
        // Removes the listener from an earlier bind before adding the new one. Without this, a
        // reused holder would collect listeners, and each would apply its own, possibly outdated,
        // size on every attach.
        holder.sizeListener?.let { recyclerView.removeOnChildAttachStateChangeListener(it) }
        holder.sizeListener = ItemSizeListener(itemWidth, itemHeight).also { recyclerView.addOnChildAttachStateChangeListener(it) }
        // Copied to locals so the model-building block uses the values of this bind, even if it
        // runs after bind returns.
        val themes = recommendedList
        val click = itemClickListener
        recyclerView.withModels {
            themes.forEachIndexed { index, theme ->
                FnbVerticalRecommendItemModel_().id(modelId, index.toLong()).theme(theme).apply {
                    // With a null itemClickListener, a tap on the card does nothing.
                    clickListener = { click?.invoke(theme) }
                }.addTo(this)
            }
        }
    }

    /**
     * Takes every span of the outer grid, so the themes row is full width.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    /** gives every theme card the model's item size once it is attached */
    private class ItemSizeListener(private val width: Int, private val height: Int) : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            view.layoutParams?.let {
                // Example: itemWidth 0 and itemHeight 300 keep the card's own width and set its
                // height to 300 px.
                if (width > 0) it.width = width
                if (height > 0) it.height = height
                view.layoutParams = it
            }
        }

        /**
         * Nothing is undone on detach; the size stays on the view for its next attach.
         */
        override fun onChildViewDetachedFromWindow(view: View) {
        }
    }

    class Holder : BaseEpoxyHolder() {
        val epoxyRecyclerView by bind<EpoxyRecyclerView>(R.id.epoxyRecyclerView)
        /**
         * Kept on the holder so the next bind of the same view can remove it.
         */
        var sizeListener: RecyclerView.OnChildAttachStateChangeListener? = null
    }
}
