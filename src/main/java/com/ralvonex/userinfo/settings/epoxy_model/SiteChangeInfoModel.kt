/*
 * This Epoxy model shows a text line and an action button. bind binds the holder's container view
 * through view binding, then sets the text from content and attaches clickListener.
 */
package com.ralvonex.userinfo.settings.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.adapter.BaseEpoxyHolder2
import com.ralvonex.databinding.ItemSiteChangeInfoBinding

internal abstract class SiteChangeInfoModel : EpoxyModelWithHolder<BaseEpoxyHolder2>() {

    /**
     * This is not an EpoxyAttribute, so changing it neither changes model equality nor triggers a
     * rebind.
     */
    var clickListener: View.OnClickListener? = null

    @EpoxyAttribute
    lateinit var content: String

    override fun bind(holder: BaseEpoxyHolder2) {
        super.bind(holder)
        with(ItemSiteChangeInfoBinding.bind(holder.containerView)) {
            description.text = content
            actionChange.setOnClickListener(clickListener)
        }
    }

}
