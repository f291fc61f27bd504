/*
 * Fills a service staff card with a title chosen by language and one ServiceStaffView per person.
 * On each bind the card's first two container children stay in place. Everything after them is
 * removed and rebuilt from serviceStaffResult.people.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ServiceStaffResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.ServiceStaffView

@EpoxyModelClass
abstract class ServiceStaffModel : BaseVoucherModelWithHolder<ServiceStaffModel.ViewHolder>() {

    @EpoxyAttribute
    lateinit var serviceStaffResult: ServiceStaffResult

    @EpoxyAttribute
    lateinit var language: String

    override fun getDefaultLayout(): Int = R.layout.model_service_staff
    override fun getShadowAndBackgroundView(holder: ViewHolder): View? = holder.shadowView

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        //set tv
        holder.titleTv.text =

         if(VoucherBiz.isEnglish(language)){
            serviceStaffResult.title_en
        }else{
             serviceStaffResult.title
        }

        //fill container, to prevent from adding repeatly when rebind
        holder.containerLayout.removeViews(2, holder.containerLayout.childCount-2)

        // The removeViews call above keeps children 0 and 1 and drops the rest. For example, with
        // 5 children it removes 3, starting at index 2. A null people list then adds nothing, so
        // only those two remain.
        serviceStaffResult.people?.onEachIndexed { index, item ->
            holder.containerLayout.addView(ServiceStaffView(holder.containerLayout.context).apply {
                // The flag is true for every person except the last. Three people give true, true,
                // false. The list is read again inside the lambda, and the !! relies on it being
                // non-null there, which onEachIndexed on a null list never reaches.
                showServiceStaffInfo(item, index < serviceStaffResult.people!!.size -1)
            })
        }
    }


    class ViewHolder : BaseEpoxyHolder() {
        val titleTv by bind<TextView>(R.id.title_tv)
        val containerLayout by bind<LinearLayout>(R.id.container_layout)
        val shadowView by bind<View>(R.id.shadow_view)
    }

}
