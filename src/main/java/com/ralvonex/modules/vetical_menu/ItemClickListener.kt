package com.ralvonex.modules.vetical_menu

import android.content.Context
import com.ralvonex.modules.vetical_menu.bean.VerticalMenuBean
import com.ralvonex.utils.deeplink.DeepLinkManager

/**
 * Default click of a vertical-menu entry: opens the entry's deep link (as the vertical entrance
 * click does for its entries). Pages extend it to add their own tracking.
 */
open class ItemClickListener(val context: Context) : IVerticalMenuClickListener {
    override fun onClick(itemsBean: VerticalMenuBean.ItemsBean?, pos: Int) {
        DeepLinkManager.newInstance(context).linkTo(itemsBean?.deep_link)
    }
}
