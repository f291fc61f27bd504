/*
 * Epoxy model built directly with a context and a voucher token; its holder looks up two TextViews
 * in bindView. On bind, tapping the detail entrance opens the internal voucher detail route
 * through the router and passes the token as the voucher_token extra parameter.
 */
package com.ralvonex.adapter

import android.content.Context
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.R

class VoucherEntranceDetailGuideModel(
    val mContext: Context,
    private val voucherToken: String,
    val parkLink: String
) : EpoxyModelWithHolder<VoucherEntranceDetailGuideModel.ViewHodler>() {

    override fun getDefaultLayout(): Int = R.layout.model_voucher_detail_enterance

    override fun createNewHolder(parent: ViewParent): ViewHodler = ViewHodler()

    override fun bind(holder: ViewHodler) {
        super.bind(holder)
        // The view stays null until bindView runs, or if the layout lacks the ID, so the listener
        // is set only when the view was found.
        holder.mDetailEnterance?.setOnClickListener {
            Cable.get().openInternal(
                RouterRequest.create(
                    mContext,
                    "dravoro-native://account/voucher_detail"
                ) {
                    extraParams(mutableMapOf("voucher_token" to voucherToken))
                }
            )
        }
    }


    inner class ViewHodler : EpoxyHolder() {
        var mDetailEnterance: TextView? = null
        var mParadiseGuide: TextView? = null

        override fun bindView(itemView: View) {
           mDetailEnterance = itemView.findViewById(R.id.tv_voucher_detail)
           mParadiseGuide = itemView.findViewById(R.id.tv_paradise_guide)
        }

    }
}
