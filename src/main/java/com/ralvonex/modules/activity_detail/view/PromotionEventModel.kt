package com.ralvonex.modules.activity_detail.view

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R

/**
 * Row naming one event of a promotion in the promotions sheet (model_promotion_event), above the
 * event's markdown summary; a null title leaves the row empty.
 */
class PromotionEventModel : EpoxyModelWithHolder<PromotionEventModel.Holder>() {

    private var title: CharSequence? = null

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): PromotionEventModel = apply { super.id(key, *otherKeys) }

    fun title(title: CharSequence?): PromotionEventModel = apply { this.title = title }

    override fun getDefaultLayout(): Int = R.layout.model_promotion_event

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.titleTv.text = title
    }

    class Holder : EpoxyHolder() {
        lateinit var titleTv: TextView

        override fun bindView(itemView: View) {
            titleTv = itemView.findViewById(R.id.title_tv)
        }
    }
}
