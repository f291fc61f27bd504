/*
 * Acts as a (String) -> Unit that hands each URL to a new DeepLinkManager built from the recycler
 * view's context.
 */
package com.ralvonex.modules.activity_detail.view

import com.airbnb.epoxy.EpoxyRecyclerView
import com.ralvonex.utils.deeplink.DeepLinkManager

internal class DeepLinkUrlHandler(private val recyclerView: EpoxyRecyclerView) : (String) -> Unit {
    override fun invoke(url: String) {
        DeepLinkManager.newInstance(recyclerView.context).linkTo(url)
    }

}
