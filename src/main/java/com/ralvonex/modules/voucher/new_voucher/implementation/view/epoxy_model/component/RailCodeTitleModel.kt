/*
 * Shows a section title in one of two languages, with an optional description line under it. bind
 * sets visibility and text together, so a recycled holder never keeps an earlier description.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz

@EpoxyModelClass
abstract class RailCodeTitleModel : BaseVoucherModelWithHolder<RailCodeTitleModel.ViewHolder>(){

    @EpoxyAttribute
    lateinit var title:String

    @EpoxyAttribute
    lateinit var titleEn:String
    /**
     * This is a plain property, not an Epoxy attribute, so it is the only field here that needs no
     * setup before bind. Null or empty hides the description view.
     */
    var desc:String? = null
    @EpoxyAttribute
    lateinit var language:String

    override fun getDefaultLayout(): Int = R.layout.model_rail_code_title
    override fun getShadowAndBackgroundView(holder: ViewHolder): View? = holder.shadowView

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        //set tv
        holder.descTv.also {
            // Visibility is set on both branches, so a view hidden for one model is shown again
            // when the next model has text.
            it.visibility = if(desc.isNullOrEmpty()){
                View.GONE
            }else{
                View.VISIBLE
            }
            it.text = desc
        }

        // titleEn is used only when VoucherBiz.isEnglish(language) returns true, and title is used
        // in every other case. Both are lateinit and must be set before bind.
        holder.titleTv.text =  if(VoucherBiz.isEnglish(language)){
            titleEn
        }else{
            title
        }

    }

    class ViewHolder : BaseEpoxyHolder() {
        val titleTv by bind<TextView>(R.id.title_tv)
        val descTv by bind<TextView>(R.id.desc_tv)
        val shadowView by bind<View>(R.id.shadow_view)
    }

}
