package com.ralvonex.modules.hotel.white_label.view.widget.epoxy_model

import android.view.View
import android.view.ViewParent
import com.dravoro.R
import com.ralvonex.modules.hotel.white_label.model.bean.PackageSaleBean

/**
 * Counterpart of the class Epoxy's processor generates for [ActivityModel] (this build runs no
 * annotation processing): layout, holder and the chained attribute setters.
 */
class ActivityModel_ : ActivityModel() {
    override fun getDefaultLayout(): Int = R.layout.model_hotel_white_label_activity

    override fun createNewHolder(parent: ViewParent): ViewHolder = ViewHolder()

    override fun id(vararg ids: Number?): ActivityModel_ = apply { super.id(*ids) }

    fun activity(activity: PackageSaleBean.Activities?): ActivityModel_ = apply { onMutation(); this.activity = activity }

    fun clickListener(clickListener: View.OnClickListener?): ActivityModel_ = apply { onMutation(); this.clickListener = clickListener }
}
