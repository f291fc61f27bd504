/*
 * Binds supplier details into a single custom SupplierInfoView. It picks the title by language and
 * passes it along with the image URL and the content. That same view also serves as the model's
 * shadow and background view, so the base model styles the supplier view itself.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.SupplierInfoResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.SupplierInfoView

@EpoxyModelClass
abstract class SupplierInfoModel : BaseVoucherModelWithHolder<SupplierInfoModel.ViewHolder>() {

    @EpoxyAttribute
    lateinit var supplierInfoResult: SupplierInfoResult

    @EpoxyAttribute
    lateinit var language:String

    override fun getDefaultLayout(): Int = R.layout.model_supplier_info
    /**
     * No separate shadow view exists in this layout, so the supplier view is returned and gets
     * whatever the base model applies there.
     */
    override fun getShadowAndBackgroundView(holder: ViewHolder): View? = holder.supplierView

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // title_en is chosen only when VoucherBiz.isEnglish(language) is true, and title is used
        // otherwise. All three values are passed as they are, and setSupplierInfo decides what to
        // do with them.
        holder.supplierView.setSupplierInfo(if(VoucherBiz.isEnglish(language)){
            supplierInfoResult.title_en
        }else{
            supplierInfoResult.title
        }, supplierInfoResult.image_url, supplierInfoResult.content)
    }

    class ViewHolder : BaseEpoxyHolder() {
        val supplierView by bind<SupplierInfoView>(R.id.view_supplier_info)
    }

}
