package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import android.view.ViewParent
import com.dravoro.R
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.ContainerHolder

/**
 * The concrete model of [HotelPlaceOrderDialogPoliciesCheckModel], as Epoxy's processor makes it: its layout, a fresh holder,
 * a checkList setter and equality over checkList (so a new list rebinds).
 */
class HotelPlaceOrderDialogPoliciesCheckModel_ : HotelPlaceOrderDialogPoliciesCheckModel() {

    override fun getDefaultLayout(): Int = R.layout.model_dialog_hotel_api_detail_policies_check

    override fun createNewHolder(parent: ViewParent): ContainerHolder = ContainerHolder()

    private var checkList_: List<Entity>? = null

    fun checkList(checkList: List<Entity>): HotelPlaceOrderDialogPoliciesCheckModel_ = apply {
        onMutation()
        this.checkList = checkList
        checkList_ = checkList
    }

    override fun id(id: CharSequence?): HotelPlaceOrderDialogPoliciesCheckModel_ = apply { super.id(id) }

    override fun equals(other: Any?): Boolean =
            other is HotelPlaceOrderDialogPoliciesCheckModel_ && super.equals(other) && checkList_ == other.checkList_

    override fun hashCode(): Int = 31 * super.hashCode() + (checkList_?.hashCode() ?: 0)
}
