/*
 * Shows the select-all row: a radio button whose checked state and label come from
 * offlineSelectParam. Clicks are forwarded to listener.onSelectAllChange. The model keeps no
 * selection state of its own, so the checked state only follows offlineSelectParam when the model
 * is rebuilt and rebound.
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model

import android.widget.RadioButton
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.offline_redeem.OfflineRedeemEvent
import com.ralvonex.modules.voucher.offline_redeem.bean.OfflineSelectParam

@EpoxyModelClass
abstract class OfflineSelectAllModel : EpoxyModelWithHolder<OfflineSelectAllModel.ViewHolder>() {


    @EpoxyAttribute
    lateinit var offlineSelectParam: OfflineSelectParam

    /**
     * Not an EpoxyAttribute, so it is left out of Epoxy's equals and hashCode; when it is null, a
     * click only changes the radio button's own state.
     */
    var listener: OfflineRedeemEvent? = null

    override fun getDefaultLayout(): Int {
        return R.layout.model_offline_select_all
    }

    override fun bind(holder: OfflineSelectAllModel.ViewHolder) {
        super.bind(holder)
        holder.button.isChecked = offlineSelectParam.selectAll
        holder.selectAllTv.text = offlineSelectParam.title

        holder.button.setOnClickListener {
            listener?.onSelectAllChange()
        }
    }

    class ViewHolder : BaseEpoxyHolder() {
        val button: RadioButton by bind(R.id.vouncher_rbtn_select_all)
        val selectAllTv: TextView by bind(R.id.vouncher_tv_select_all)
    }
}
