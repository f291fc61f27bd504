/*
 * This Epoxy model has no attributes and only inflates the site change indication layout; Epoxy
 * generates its concrete subclass.
 */
package com.ralvonex.userinfo.settings.epoxy_model

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder2

@EpoxyModelClass
internal abstract class SiteChangIndicationModel : EpoxyModelWithHolder<BaseEpoxyHolder2>() {

    override fun getDefaultLayout() = R.layout.item_site_change_indication

}
