package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import android.view.ViewParent
import com.dravoro.R
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.ContainerHolder

/**
 * The concrete model of [HotelInfoDialogPoliciesCheckModel], as Epoxy's processor makes it: the layout whose check_bg the
 * model fills, a fresh holder, a checkList setter and equality over checkList (so a new list rebinds).
 */
class HotelInfoDialogPoliciesCheckModel_ : HotelInfoDialogPoliciesCheckModel() {

    override fun getDefaultLayout(): Int = R.layout.model_dialog_hotel_api_detail_policies_check

    override fun createNewHolder(parent: ViewParent): ContainerHolder = ContainerHolder()

    /** The list as last set, kept here for equality (the parent's lateinit field can't be asked by name: the setter shares it). */
    private var checkList_: List<Entity>? = null

    fun checkList(checkList: List<Entity>): HotelInfoDialogPoliciesCheckModel_ = apply {
        onMutation()
        this.checkList = checkList
        checkList_ = checkList
    }

    override fun id(id: CharSequence?): HotelInfoDialogPoliciesCheckModel_ = apply { super.id(id) }

    override fun equals(other: Any?): Boolean =
            other is HotelInfoDialogPoliciesCheckModel_ && super.equals(other) && checkList_ == other.checkList_

    override fun hashCode(): Int = 31 * super.hashCode() + (checkList_?.hashCode() ?: 0)
}
