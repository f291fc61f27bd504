/*
 * An Epoxy model whose layout is only a Space. It exposes the container's index and a
 * language-dependent anchor title through IVoucherNavigationModel.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container

import androidx.legacy.widget.Space
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.ralvonex.R
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.IVoucherNavigationModel
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherContainer

@EpoxyModelClass
abstract class VoucherNavigationModel : EpoxyModel<Space>(), IVoucherNavigationModel {

    override fun getDefaultLayout(): Int {
        return R.layout.model_space_hidden
    }

    /**
     * Unlike language, this field is not an EpoxyAttribute, and neither is anchor. Changing only
     * this field therefore does not count as a model change in Epoxy's diffing.
     */
    var containerIndex: Int = 0

    override val index: Int
        get() = containerIndex

    /**
     * Null when no anchor is set. Otherwise it is title_en when VoucherBiz.isEnglish accepts
     * language and title when it does not, so language must be set before this is read.
     */
    override val navigationTitleText: String?
        get() = if (anchor != null) {
            if (VoucherBiz.isEnglish(language)) anchor?.title_en else anchor?.title
        } else null


    @EpoxyAttribute
    lateinit var language: String
    var anchor: VoucherContainer.ContainerAnchor? = null

}
