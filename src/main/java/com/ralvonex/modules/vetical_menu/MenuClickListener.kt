package com.ralvonex.modules.vetical_menu

import com.ralvonex.modules.local.bean.MenuItemBean

/**
 * Clicks in the home business-layer menu, one callback per level: L1 the menu's own title row,
 * L2 a second-level entry, L3 an entry under a second-level group.
 */
interface MenuClickListener {
    fun onL1Click(data: MenuItemBean?, position: Int)

    fun onL2Click(data: MenuItemBean?, position: Int)

    fun onL3Click(data: MenuItemBean?, position: Int)
}
