/*
 * Epoxy model that shows one title/value pair from a ParticipateNoticeResult.Content in a two-text
 * row.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.order_external.order_detail.bean.ParticipateNoticeResult
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

@EpoxyModelClass
abstract class PersonInfoModel : EpoxyModelWithHolder<PersonInfoModel.ViewHolder>() {

    @EpoxyAttribute
    lateinit var personInfo: ParticipateNoticeResult.Content

    override fun getDefaultLayout(): Int {
        return R.layout.model_order_person_info
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.titleTv.text = personInfo.title
        holder.contentTv.text = personInfo.value
    }

    class ViewHolder : BaseEpoxyHolder() {
        val titleTv: TextView by bind(R.id.title_tv)
        val contentTv: TextView by bind(R.id.content_tv)
    }
}
