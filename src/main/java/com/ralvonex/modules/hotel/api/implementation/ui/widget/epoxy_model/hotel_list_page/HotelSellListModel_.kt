/*
 * Gives the sell-list section model its layout, a ContainerHolder whose views are read through the
 * extension properties in ModelHotelSellListViews, and one chained setter per attribute, each
 * calling onMutation before it stores the value. equals and hashCode cover the title, description,
 * both lists and the selected position only, so the three callbacks can be new lambdas on every
 * build without the diff treating the section as changed.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page

import android.view.ViewParent
import com.dravoro.R
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.dravoro.hotel_external.bean.XSellCityDate
import com.dravoro.hotel_external.bean.XSellRecommend
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.ContainerHolder

/**
 * Counterpart of the class Epoxy's processor generates for [HotelSellListModel] (this build runs
 * no annotation processing): layout, holder, the chained attribute setters and equality over the
 * hashed attributes (the three listeners are DoNotHash).
 */
class HotelSellListModel_ : HotelSellListModel() {
    override fun getDefaultLayout(): Int = R.layout.model_hotel_sell_list

    override fun createNewHolder(parent: ViewParent): ContainerHolder = ContainerHolder()

    override fun id(vararg ids: Number?): HotelSellListModel_ = apply { super.id(*ids) }

    override fun id(key: CharSequence?): HotelSellListModel_ = apply { super.id(key) }

    fun headTitle(headTitle: String?): HotelSellListModel_ = apply { onMutation(); this.headTitle = headTitle }

    fun headDesc(headDesc: String?): HotelSellListModel_ = apply { onMutation(); this.headDesc = headDesc }

    fun xsellList(xsellList: List<XSellRecommend>?): HotelSellListModel_ = apply { onMutation(); this.xsellList = xsellList }

    fun hotelList(hotelList: List<HotelSimpleInfo>?): HotelSellListModel_ = apply { onMutation(); this.hotelList = hotelList }

    fun selectedPosition(selectedPosition: Int): HotelSellListModel_ = apply { onMutation(); this.selectedPosition = selectedPosition }

    /**
     * The three callback setters take non-null functions, and unlike the other attributes their
     * values never reach equals or hashCode.
     */
    fun onItemListener(onItemListener: (HotelSimpleInfo, XSellCityDate?) -> Unit): HotelSellListModel_ =
        apply { onMutation(); this.onItemListener = onItemListener }

    fun onSelectCity(onSelectCity: (Int) -> Unit): HotelSellListModel_ = apply { onMutation(); this.onSelectCity = onSelectCity }

    fun onViewAllListener(onViewAllListener: (XSellCityDate?) -> Unit): HotelSellListModel_ =
        apply { onMutation(); this.onViewAllListener = onViewAllListener }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotelSellListModel_ || !super.equals(other)) return false
        // A changed selectedPosition, say from 0 to 1, is enough on its own to make two otherwise
        // equal models differ, so the section is rebound.
        return headTitle == other.headTitle && headDesc == other.headDesc && xsellList == other.xsellList &&
            hotelList == other.hotelList && selectedPosition == other.selectedPosition
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Nulls add 0; the selected position is folded in last as its plain Int value.
        for (value in listOf(headTitle, headDesc, xsellList, hotelList)) {
            result = 31 * result + (value?.hashCode() ?: 0)
        }
        return 31 * result + selectedPosition
    }
}
