package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.hotel_external.bean.HotelRoomInfo

/**
 * The model of the @ModelView [HotelApiRoomCardView] (one room of the detail page's room list), as Epoxy's processor makes
 * it: the view built in code at full width, the props set in bind and then its @AfterPropsSet; getters for the sticky room
 * card, which the page's behaviour fills from the opened room's model. Equality over the props (callback excluded).
 */
class HotelApiRoomCardViewModel_ : EpoxyModel<HotelApiRoomCardView>() {

    private var roomInfo_: HotelRoomInfo? = null
    private var isSpecialOffer_: Boolean = false
    private var isLastItem_: Boolean = false
    private var packagesExpanded_: Boolean = false
    private var callback: HotelApiRoomCardView.RoomCardCallback? = null

    fun roomInfo(roomInfo: HotelRoomInfo): HotelApiRoomCardViewModel_ = apply { onMutation(); this.roomInfo_ = roomInfo }
    fun roomInfo(): HotelRoomInfo = roomInfo_!!

    fun isSpecialOffer(isSpecialOffer: Boolean): HotelApiRoomCardViewModel_ = apply { onMutation(); this.isSpecialOffer_ = isSpecialOffer }
    fun isSpecialOffer(): Boolean = isSpecialOffer_

    fun isLastItem(isLastItem: Boolean): HotelApiRoomCardViewModel_ = apply { onMutation(); this.isLastItem_ = isLastItem }
    fun isLastItem(): Boolean = isLastItem_

    fun packagesExpanded(packagesExpanded: Boolean): HotelApiRoomCardViewModel_ = apply { onMutation(); this.packagesExpanded_ = packagesExpanded }
    fun packagesExpanded(): Boolean = packagesExpanded_

    fun callback(callback: HotelApiRoomCardView.RoomCardCallback?): HotelApiRoomCardViewModel_ = apply { onMutation(); this.callback = callback }
    fun callback(): HotelApiRoomCardView.RoomCardCallback? = callback

    override fun id(id: CharSequence?): HotelApiRoomCardViewModel_ = apply { super.id(id) }

    override fun id(id: CharSequence?, vararg otherIds: CharSequence?): HotelApiRoomCardViewModel_ = apply { super.id(id, *otherIds) }

    /** Never inflated: [buildView] makes the view. */
    override fun getDefaultLayout(): Int = R.layout.view_hotel_api_room_card

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): HotelApiRoomCardView = HotelApiRoomCardView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: HotelApiRoomCardView) {
        super.bind(view)
        view.roomInfo = roomInfo_!!
        view.isSpecialOffer = isSpecialOffer_
        view.isLastItem = isLastItem_
        view.packagesExpanded = packagesExpanded_
        view.callback = callback
        view.doUpdateByProps()
    }

    override fun unbind(view: HotelApiRoomCardView) {
        super.unbind(view)
        view.callback = null
    }

    override fun equals(other: Any?): Boolean = other is HotelApiRoomCardViewModel_ && super.equals(other) &&
            roomInfo_ == other.roomInfo_ &&
            isSpecialOffer_ == other.isSpecialOffer_ && isLastItem_ == other.isLastItem_ && packagesExpanded_ == other.packagesExpanded_

    override fun hashCode(): Int = 31 * super.hashCode() +
            listOf(roomInfo_, isSpecialOffer_, isLastItem_, packagesExpanded_).hashCode()
}
