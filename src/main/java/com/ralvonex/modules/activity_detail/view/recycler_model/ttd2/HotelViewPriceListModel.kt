/*
 * Epoxy inflates the layout and calls bind each time the model is bound, and bind refills every
 * view from the bean, rebuilding the rate rows from scratch. The model does not keep the expanded
 * state itself: the owner passes it in through expandedAll. The expand control only reports the
 * opposite state back, so the owner must store that state and build a new model. Equality covers
 * the bean and the expanded state, so a change in either makes Epoxy rebind.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.ralvonex.bean.HotelExploreBean
import com.ralvonex.databinding.ModelHotelViewPriceItemBinding
import com.ralvonex.databinding.ModelHotelViewPriceListBinding

/**
 * Hotel explore block of the things-to-do detail page (model_hotel_view_price_list): title,
 * description, the lowest rate per provider (model_hotel_view_price_item: provider icon + price in
 * its colour; only show_min rows until expanded), the expand control (reports the wanted expanded
 * state to viewAllClickListener, which stores it and rebuilds), the tips icon (remind text to
 * onTipsClickListener) and the visit button (deeplink to onClickListener).
 */
class HotelViewPriceListModel : EpoxyModel<View>() {

    private var bean: HotelExploreBean.HotelAssociatedBean? = null
    private var expandedAll = false
    private var viewAllClickListener: ((Boolean) -> Unit)? = null
    private var onClickListener: ((String) -> Unit)? = null
    private var onTipsClickListener: ((String) -> Unit)? = null

    override fun id(id: CharSequence?): HotelViewPriceListModel = apply { super.id(id) }
    fun hotelAssociatedBean(bean: HotelExploreBean.HotelAssociatedBean) = apply { this.bean = bean }
    fun expandedAll(expandedAll: Boolean) = apply { this.expandedAll = expandedAll }
    fun viewAllClickListener(l: (Boolean) -> Unit) = apply { viewAllClickListener = l }
    fun onClickListener(l: (String) -> Unit) = apply { onClickListener = l }
    fun onTipsClickListener(l: (String) -> Unit) = apply { onTipsClickListener = l }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_view_price_list

    override fun bind(view: View) {
        super.bind(view)
        // Without a bean nothing is set, so a reused view keeps what an earlier bind put in it.
        val data = bean ?: return
        val binding = ModelHotelViewPriceListBinding.bind(view)
        binding.txtExploreTitle.text = data.title
        binding.txtExploreDesc.text = data.description
        binding.txtExploreDesc.visibility = if (data.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.imgExploreTips.visibility = if (data.remind.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.imgExploreTips.setOnClickListener { onTipsClickListener?.invoke(data.remind.orEmpty()) }

        val rates = data.lowestRateList.orEmpty()
        // A null showMin shows every rate and hides the expand control. Example: 5 rates and
        // showMin 2 give 2 rows collapsed and 5 expanded.
        val showMin = data.showMin ?: rates.size
        val shown = if (expandedAll) rates else rates.take(showMin)
        // Rows are added again on every bind. Without clearing, a reused view would stack the
        // previous bind's rows under the new ones.
        binding.llayoutList.removeAllViews()
        val inflater = LayoutInflater.from(view.context)
        shown.forEachIndexed { index, rate ->
            val item = ModelHotelViewPriceItemBinding.inflate(inflater, binding.llayoutList, false)
            // The dashed separator sits above each row except the first, so it only appears
            // between rows.
            item.dashLineView.visibility = if (index == 0) View.GONE else View.VISIBLE
            item.imgProvider.load(rate.iconUrl)
            item.txtPrice.text = rate.formatPrice
            // An unparsable colour makes parseColor throw. runCatching drops the error and the
            // price keeps the layout's colour.
            rate.textColor?.let { color -> runCatching { Color.parseColor(color) }.onSuccess { item.txtPrice.setTextColor(it) } }
            binding.llayoutList.addView(item.root)
        }

        // The control shows whenever there are more rates than showMin, in both states, so the
        // user can collapse the list again.
        binding.txtExpandMore.visibility = if (rates.size > showMin) View.VISIBLE else View.GONE
        binding.txtExpandMore.setText(if (expandedAll) R.string.main_destination_show_less else R.string.main_destination_show_more)
        // Reports the wanted state. The label set above only changes after the owner rebuilds the
        // model with that state.
        binding.txtExpandMore.setOnClickListener { viewAllClickListener?.invoke(!expandedAll) }

        binding.txtVisitHotel.text = data.btnTitle
        binding.txtVisitHotel.visibility = if (data.deeplink.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.txtVisitHotel.setOnClickListener { onClickListener?.invoke(data.deeplink.orEmpty()) }
    }

    override fun equals(other: Any?): Boolean =
        other is HotelViewPriceListModel && super.equals(other) && bean == other.bean && expandedAll == other.expandedAll

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + (bean?.hashCode() ?: 0)) + expandedAll.hashCode()
}
