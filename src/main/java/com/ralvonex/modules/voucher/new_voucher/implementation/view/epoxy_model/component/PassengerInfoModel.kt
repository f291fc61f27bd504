/*
 * Lists a voucher's passengers under a title. The title is title_en or title, depending on whether
 * VoucherBiz reports the language as English. Each bind rebuilds one PassengerInfoView per
 * passenger inside containerLayout.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.PassengerInfoResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.PassengerInfoView

@EpoxyModelClass
abstract class PassengerInfoModel : BaseVoucherModelWithHolder<PassengerInfoModel.ViewHolder>() {

    class ViewHolder : BaseEpoxyHolder() {
        val titleTv: TextView by bind(R.id.title_tv)
        val containerLayout: LinearLayout by bind(R.id.container_layout)
        val shadowView: View by bind(R.id.shadow_view)
    }

    @EpoxyAttribute
    lateinit var language: String

    @EpoxyAttribute
    lateinit var passengerInfoResult: PassengerInfoResult

    override fun getDefaultLayout(): Int = R.layout.model_passenger_info

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? = holder.shadowView

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.titleTv.text = if (VoucherBiz.isEnglish(language)) passengerInfoResult.title_en else passengerInfoResult.title
        // The first two children come from the layout and are kept. Everything after them was
        // added by an earlier bind, and removing it stops a recycled holder from stacking
        // duplicate rows. The layout must supply at least two children.
        holder.containerLayout.removeViews(2, holder.containerLayout.childCount - 2)
        // A null passengers list adds no rows. The flag passed to showPassengerInfo is false only
        // for the first passenger.
        passengerInfoResult.passengers?.forEachIndexed { index, passenger ->
            holder.containerLayout.addView(PassengerInfoView(holder.containerLayout.context).apply {
                showPassengerInfo(passenger, index != 0)
            })
        }
    }
}
