/*
 * Places a plain voucher divider in the Epoxy list: it inflates model_voucher_divider, holds no
 * data, and only returns the holder's shadow_view through getShadowAndBackgroundView for the base
 * model's use.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder

@EpoxyModelClass
internal abstract class DividerModel : BaseVoucherModelWithHolder<DividerModel.ViewHolder>() {
    override fun getDefaultLayout(): Int = R.layout.model_voucher_divider

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? {
        return holder.shadowView
    }

    class ViewHolder : BaseEpoxyHolder() {
        val shadowView: View by bind<View>(R.id.shadow_view)
    }
}
