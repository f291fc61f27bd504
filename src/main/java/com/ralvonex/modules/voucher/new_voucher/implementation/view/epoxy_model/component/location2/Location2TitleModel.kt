/*
 * Shows one localized title row. Epoxy sets the language and both title texts, and bind shows
 * titleEn when VoucherBiz.isEnglish accepts the language, otherwise title. The same TextView is
 * given to the base model as its shadow and background view.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.location2

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz

@EpoxyModelClass
abstract class Location2TitleModel : BaseVoucherModelWithHolder<Location2TitleModel.ViewHolder>() {

    /**
     * The language must be set before bind. Only the chosen title is read, so the other one may
     * stay unset without an error.
     */
    @EpoxyAttribute lateinit var language: String

    @EpoxyAttribute lateinit var title: String

    @EpoxyAttribute lateinit var titleEn: String

    override fun getDefaultLayout(): Int = R.layout.model_location_2_title

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? {
        return holder.titleTv
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)

        holder.titleTv.setText(if (VoucherBiz.isEnglish(language)) titleEn else title)
    }

    class ViewHolder : BaseEpoxyHolder() {
        val titleTv  by bind<TextView>(R.id.title_tv)
    }
}
